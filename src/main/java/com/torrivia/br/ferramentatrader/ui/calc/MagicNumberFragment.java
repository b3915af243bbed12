/*
 * Sets up the magic-number form. onCreateView inflates the layout and stores the calculate button,
 * the two text inputs and the result view in public fields. It then gives the button an
 * ActionClickListener built with this fragment, so the listener can reach those fields; no
 * calculation happens in this class.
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

import app.expiry.ActionClickListener;

import app.ui.MessageDisplay;

public class MagicNumberFragment extends Fragment {
    public static final int ZERO_VALUE = 0;
    public MaterialButton calcButton;

    public TextInputEditText pCotaInput, divMInput;
    public TextView resultView;
    public double cota;
    public MessageDisplay messageDisplay;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calc_magic_number, container, false);

        FragmentActivity activity = getActivity();
        // Built from getActivity(), which returns the hosting activity while onCreateView runs.
        messageDisplay = new MessageDisplay(activity);

        calcButton = view.findViewById(R.id.btn_calc);

        pCotaInput = view.findViewById(R.id.editText_p_cota);
        divMInput = view.findViewById(R.id.editText_div_m);

        resultView = view.findViewById(R.id.res_magic_number);

        calcButton.setOnClickListener(new ActionClickListener(this));
        return view;
    }
}
