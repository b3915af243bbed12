/*
 * Builds the monthly income form: it binds three inputs and a result view to public fields, and
 * gives the calculate button a FragmentClickListener that holds this fragment. isNumeric is a
 * parse check that calling code can apply to input text.
 */
package com.torrivia.br.ferramentatrader.ui.calc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.torrivia.br.ferramentatrader.R;

import ui.listeners.FragmentClickListener;
import app.ui.MessageDisplay;

public class MonthlyIncomeFragment extends Fragment {
    public static final int ZERO_VALUE = 0;
    public MaterialButton calcButton;

    public TextInputEditText rmdInput, pCotaInput, divMInput;
    public TextView resultView;
    public double quotaPrice, monthlyDividend;
    public MessageDisplay messenger;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calc_monthly_income, container, false);

        FragmentActivity activity = getActivity();
        messenger = new MessageDisplay(activity);

        calcButton = view.findViewById(R.id.btn_calc);

        rmdInput = view.findViewById(R.id.editText_rmd);
        pCotaInput = view.findViewById(R.id.editText_p_cota);
        divMInput = view.findViewById(R.id.editText_div_m);

        resultView = view.findViewById(R.id.res_monthly_income);

        calcButton.setOnClickListener(new FragmentClickListener(this));
        return view;
    }

    /**
     * Accepts anything Double.parseDouble accepts, such as "12.5", " 7 " (outer whitespace is
     * trimmed), "1e3" or "NaN". It rejects "12,5" and "". A null argument throws
     * NullPointerException, because only NumberFormatException is caught.
     */
    public final boolean isNumeric(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
