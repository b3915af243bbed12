/*
 * Drives a calculator screen where a preset toggle group and a side toggle group (buyButton or
 * sellButton) together choose a gain and risk pair. The screen shows the pair as two numbers and
 * swaps in a matching drawable. onCreateView looks up every view, seeds gain 2 and risk 1,
 * attaches listeners from app.expiry with numeric codes, and then calls resetSelection.
 * updateResult maps the tapped button and the other group's checked button to gainValue,
 * riskValue, an image and the description text. onToggleClick checks a preset and passes the tap
 * to updateResult. All state lives in public fields written directly by these methods.
 */
package com.torrivia.br.ferramentatrader.ui.calc;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;

import com.torrivia.br.ferramentatrader.R;

import app.expiry.RiskGainActionListener;
import app.expiry.RiskGainClickListener;

import app.ui.MessageDisplay;

public class RiskGainFragment extends Fragment {

    /**
     * updateResult compares preGroup's checked id only with the three line buttons, and
     * sideGroup's checked id only with buyButton and sellButton.
     */
    public MaterialButtonToggleGroup preGroup;
    public MaterialButtonToggleGroup sideGroup;
    public MaterialButton line11Button;
    public MaterialButton line21Button;
    public MaterialButton line31Button;
    public MaterialButton buyButton;
    public MaterialButton sellButton;
    public MaterialButton gainSubButton;
    public MaterialButton gainAddButton;
    public MaterialButton riskAddButton;
    public MaterialButton riskSubButton;
    public MaterialButton invertButton;
    public MaterialButton calcButton;
    public ImageView canvasImage;
    public SwitchCompat switchProp;
    public TextInputEditText entryInput;
    public TextInputEditText stopInput;
    public TextView gainProportionText;
    public TextView riskProportionText;
    public TextView targetLineResult;
    public TextView gainResult;
    public TextView stopLineResult;
    public TextView riskResult;
    public TextView subtitle;
    public TextView descriptionText;
    public MessageDisplay messenger;
    public NestedScrollView scrollView;
    /**
     * riskValue and gainValue are the whole-number pair shown in the two proportion texts.
     * updateResult overwrites both only when one of its branches matches.
     */
    public int riskValue;
    public int gainValue;
    public float entryPrice;
    public float stopPrice;
    public float gainRatio;
    public float riskRatio;
    public float riskPoints;
    public float gainPoints;
    public float targetPrice;

    /**
     * Marks the tapped view as checked in preGroup, then recomputes through updateResult with that
     * same view. The line branches of updateResult read sideGroup, so the side picked earlier
     * decides which drawable and which order of numbers result.
     */
    public static void onToggleClick(RiskGainFragment fragment, View view) {
        fragment.preGroup
                .check(view.getId());
        fragment.updateResult(view);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attach is false because the fragment manager adds the returned view to container itself.
        View rootView = inflater.inflate(R.layout.fragment_calc_risk_gain, container, false);

        Activity activity = getActivity();
        messenger = new MessageDisplay(activity);

        scrollView = rootView.findViewById(R.id.nested_scroll_view);
        canvasImage = rootView.findViewById(R.id.lyt_canvas_risco);
        switchProp = rootView.findViewById(R.id.switch_prop);

        // The switch starts unchecked on every creation, before any click listener is attached to
        // it.
        switchProp.setChecked(false);
        /* -- Chain buttons --- */
        preGroup = rootView.findViewById(R.id.bt_group_pre);
        sideGroup = rootView.findViewById(R.id.bt_group_side);
        line11Button = rootView.findViewById(R.id.bt_1_1);
        line21Button = rootView.findViewById(R.id.bt_2_1);
        line31Button = rootView.findViewById(R.id.bt_3_1);
        buyButton = rootView.findViewById(R.id.bt_compra);
        sellButton = rootView.findViewById(R.id.bt_venda);
        gainSubButton = rootView.findViewById(R.id.bt_ganho_sub);
        gainAddButton = rootView.findViewById(R.id.bt_ganho_add);
        riskAddButton = rootView.findViewById(R.id.bt_risco_add);
        riskSubButton = rootView.findViewById(R.id.bt_risco_sub);
        invertButton = rootView.findViewById(R.id.bt_linha_inverter);
        calcButton = rootView.findViewById(R.id.btn_calc);
        /* ---  Input entry price ---*/
        entryInput = rootView.findViewById(R.id.editText_entrada);
        stopInput = rootView.findViewById(R.id.editText_stop);
        gainProportionText = rootView.findViewById(R.id.textView_ganho_prop);
        riskProportionText = rootView.findViewById(R.id.textView_risco_prop);
        /* ---   Labels of results ---  */
        targetLineResult = rootView.findViewById(R.id.textView_res_linha_alvo);
        gainResult = rootView.findViewById(R.id.textView_res_ganho);
        stopLineResult = rootView.findViewById(R.id.textView_res_linha_stop);
        riskResult = rootView.findViewById(R.id.textView_res_risco);
        subtitle = rootView.findViewById(R.id.subtitle);
        descriptionText = rootView.findViewById(R.id.appCompatTextView3);
        descriptionText.setText(getString(
                R.string.risco_ganho_descricao));


        // Starting pair before any selection is gain 2, risk 1, written to the texts at once;
        // resetSelection below may replace it when buyButton's listener runs.
        gainValue = 2;
        riskValue = 1;
        gainProportionText.setText(String.valueOf(gainValue));
        riskProportionText.setText(String.valueOf(riskValue));


        // Codes repeat across the two listener classes, so a code only means something together
        // with its class. For example, RiskGainActionListener 3 is on buyButton while
        // RiskGainClickListener 3 is on sellButton, and code 0 appears on both switchProp and
        // invertButton.
        switchProp.setOnClickListener(new RiskGainActionListener(this, 0));
        line11Button.setOnClickListener(new RiskGainClickListener(this, 1));
        line21Button.setOnClickListener(new RiskGainActionListener(this, 2));
        line31Button.setOnClickListener(new RiskGainClickListener(this, 2));
        buyButton.setOnClickListener(new RiskGainActionListener(this, 3));
        sellButton.setOnClickListener(new RiskGainClickListener(this, 3));
        gainAddButton.setOnClickListener(new RiskGainActionListener(this, 4));
        gainSubButton.setOnClickListener(new RiskGainClickListener(this, 4));
        riskAddButton.setOnClickListener(new RiskGainActionListener(this, 5));
        riskSubButton.setOnClickListener(new RiskGainClickListener(this, 5));
        invertButton.setOnClickListener(new RiskGainClickListener(this, 0));
        calcButton.setOnClickListener(new RiskGainActionListener(this, 1));


        // Must come last, because it changes enabled state on the views found above and fires
        // buyButton's listener, which is attached only on the preceding lines.
        resetSelection();

        return rootView;
    }

    /**
     * Restores the default description, disables the three line buttons, and enables both add and
     * subtract pairs and both proportion texts. It then simulates a tap on buyButton, so whatever
     * listener is attached to it runs as if the user had chosen that side.
     */
    public final void resetSelection() {

        descriptionText.setText(
                this.getString(
                        R.string.risco_ganho_descricao));

        line11Button.setEnabled(false);
        line21Button.setEnabled(false);
        line31Button.setEnabled(false);
        gainSubButton.setEnabled(true);
        gainAddButton.setEnabled(true);
        riskAddButton.setEnabled(true);
        riskSubButton.setEnabled(true);
        gainProportionText.setEnabled(true);
        riskProportionText.setEnabled(true);

        buyButton.performClick();

    }

    /**
     * Chooses one branch by the identity of v: a line button reads sideGroup, and buyButton or
     * sellButton reads preGroup. A matching branch sets the pair, picks the drawable and clears
     * the description. Example: with sell checked, tapping line21Button gives gain 1, risk 2,
     * img_venda12 and texts "1" and "2"; with buy checked the same tap gives gain 2, risk 1 and
     * img_compra21.
     */
    public void updateResult(View v) {

        // 0 stands for no drawable chosen; the image is left untouched if it stays 0.
        int imgId = 0;
        String description = getString(
                R.string.risco_ganho_descricao);

        if (v == line11Button) {

            // getCheckedButtonId returns View.NO_ID when nothing in the group is checked, so
            // neither side matches and the pair keeps its previous values.
            if (sideGroup.getCheckedButtonId() == buyButton.getId()) {
                imgId = R.drawable.img_compra11;
                gainValue = 1;
                riskValue = 1;
                description = "";

            } else if (sideGroup.getCheckedButtonId() == sellButton.getId()) {
                imgId = R.drawable.img_venda11;
                gainValue = 1;
                riskValue = 1;
                description = "";

            }
        } else if (v == line21Button) {

            if (sideGroup.getCheckedButtonId() == buyButton.getId()) {
                imgId = R.drawable.img_compra21;
                gainValue = 2;
                riskValue = 1;
                description = "";

            } else if (sideGroup.getCheckedButtonId() == sellButton.getId()) {
                imgId = R.drawable.img_venda12;
                gainValue = 1;
                riskValue = 2;
                description = "";
            }

        } else if (v == line31Button) {

            if (sideGroup.getCheckedButtonId() == buyButton.getId()) {
                imgId = R.drawable.img_compra31;
                gainValue = 3;
                riskValue = 1;
                description = "";

            } else if (sideGroup.getCheckedButtonId() == sellButton.getId()) {
                imgId = R.drawable.img_venda13;
                gainValue = 1;
                riskValue = 3;
                description = "";
            }
        } else if (v == buyButton) {

            if (preGroup.getCheckedButtonId() == line11Button.getId()) {
                imgId = R.drawable.img_compra11;
                gainValue = 1;
                riskValue = 1;
                description = "";

            } else if (preGroup.getCheckedButtonId() == line21Button.getId()) {
                imgId = R.drawable.img_compra21;
                gainValue = 2;
                riskValue = 1;
                description = "";

            } else if (preGroup.getCheckedButtonId() == line31Button.getId()) {
                imgId = R.drawable.img_compra31;
                gainValue = 3;
                riskValue = 1;
                description = "";

            }
        } else if (v == sellButton) {


            if (preGroup.getCheckedButtonId() == line11Button.getId()) {
                imgId = R.drawable.img_venda11;
                gainValue = 1;
                riskValue = 1;
                description = "";


            } else if (preGroup.getCheckedButtonId() == line21Button.getId()) {
                imgId = R.drawable.img_venda12;
                gainValue = 1;
                riskValue = 2;
                description = "";


            } else if (preGroup.getCheckedButtonId() == line31Button.getId()) {
                imgId = R.drawable.img_venda13;
                gainValue = 1;
                riskValue = 3;
                description = "";
            }
        }

        // Both texts are rewritten even when no branch matched, so they simply re-show the
        // unchanged pair.
        gainProportionText.setText(String.valueOf(gainValue));
        riskProportionText.setText(String.valueOf(riskValue));
        if (imgId != 0)
            canvasImage.setImageResource(imgId);
        // When no branch matched, description is still the default string, so the screen reverts
        // to it; otherwise it becomes empty.
        descriptionText.setText(description);
    }
}
