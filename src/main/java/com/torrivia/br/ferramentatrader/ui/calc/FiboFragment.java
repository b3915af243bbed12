/*
 * Fibonacci level calculator screen. The user picks an up or down trend and enters a high and a
 * low, plus a third point C when the projection switch is on; the fragment then writes retracement
 * and projection prices into eight fixed rows each. updateTrend relabels the inputs and the row
 * percentages for the chosen trend, resets every price to "-" and swaps the illustration.
 * calculateLevels reads the inputs, checks their order and fills the rows. Both read the toggle
 * group's checked button and the switch state, and the percent labels set in updateTrend must
 * match the factors calculateLevels uses, row for row.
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
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torrivia.br.ferramentatrader.R;

import java.text.DecimalFormat;
import java.util.Objects;

import app.expiry.ActionClickListener;
import app.expiry.CheckedChangeListener;
import app.expiry.FiboClickListener;
import app.expiry.InputColorHelper;

import app.ui.MessageDisplay;

public class FiboFragment extends Fragment {
    /**
     * Shows the illustration that updateTrend picks for the current trend and switch state.
     */
    public ImageView canvasImage;

    /**
     * Drawable id chosen by updateTrend; it keeps its last value when updateTrend receives a view
     * that is neither trend button.
     */
    public int imageResId;

    public MaterialButton altaButton;
    public MaterialButton baixaButton;
    public MaterialButton calcButton;

    /**
     * Checked means projections are measured from point C, which must then be entered; unchecked
     * means they are measured from point B and C is not read.
     */
    public SwitchCompat projectionSwitch;

    /**
     * Its checked button decides the branch in calculateLevels; with neither trend button checked,
     * calculateLevels returns without reading or writing anything.
     */
    public MaterialButtonToggleGroup buttonGroup;

    public TextInputLayout highLayout;
    public TextInputLayout lowLayout;
    public TextInputLayout customLayout;

    /**
     * Price inputs are read as text, so an empty or non-numeric field makes parsing throw instead
     * of showing a message.
     */
    public TextInputEditText highEdit;
    public TextInputEditText lowEdit;
    public TextInputEditText customEdit;

    /**
     * projection1-6 followed by extensionValue1 and extensionValue2 form the eight projection
     * price rows, labeled by extensionPercent1-8 in that order.
     */
    public TextView projection1;
    public TextView projection2;
    public TextView projection3;
    public TextView projection4;
    public TextView projection5;
    public TextView projection6;
    public TextView extensionValue1;
    public TextView extensionValue2;
    /**
     * Eight retracement price rows, labeled by retracementPercent1-8 in the same order.
     */
    public TextView retracementPrice1;
    public TextView retracementPrice2;
    public TextView retracementPrice3;
    public TextView retracementPrice4;
    public TextView retracementPrice5;
    public TextView retracementPrice6;
    public TextView retracementPrice7;
    public TextView retracementPrice8;
    /**
     * The label order flips with the trend so that, in both trends, row 1 holds the highest price
     * and row 8 the lowest.
     */
    public TextView extensionPercent1;
    public TextView extensionPercent2;
    public TextView extensionPercent3;
    public TextView extensionPercent4;
    public TextView extensionPercent5;
    public TextView extensionPercent6;
    public TextView extensionPercent7;
    public TextView extensionPercent8;
    public TextView retracementPercent1;
    public TextView retracementPercent2;
    public TextView retracementPercent3;
    public TextView retracementPercent4;
    public TextView retracementPercent5;
    public TextView retracementPercent6;
    public TextView retracementPercent7;
    public TextView retracementPercent8;

    public TextView resultText;

    /**
     * Shows the toast used for every rejected point order in calculateLevels.
     */
    public MessageDisplay messenger;

    /**
     * Parsed inputs of the last calculation: firstPoint is A and secondPoint is B, read from the
     * low and high fields in an up trend and the reverse in a down trend; customPoint is refreshed
     * only while the switch is on.
     */
    public double firstPoint;
    public double secondPoint;
    public double customPoint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_calc_fibo, container, false);

        Activity activity = getActivity();

        messenger = new MessageDisplay(activity);

        imageResId = 0;

        canvasImage = layout.findViewById(R.id.lyt_canvas_risco);

        buttonGroup = layout.findViewById(R.id.bt_group);
        altaButton = layout.findViewById(R.id.bt_alta);
        baixaButton = layout.findViewById(R.id.bt_baixa);
        calcButton = layout.findViewById(R.id.btn_calc);

        projectionSwitch = layout.findViewById(R.id.switch_fibo);

        highLayout = layout.findViewById(R.id.editText_lyt_high);
        lowLayout = layout.findViewById(R.id.editText_lyt_low);
        customLayout = layout.findViewById(R.id.editText_lyt_custom);

        highEdit = layout.findViewById(R.id.editText_high);
        lowEdit = layout.findViewById(R.id.editText_low);
        customEdit = layout.findViewById(R.id.editText_custom);

        projection1 = layout.findViewById(R.id.ve1);
        projection2 = layout.findViewById(R.id.ve2);
        projection3 = layout.findViewById(R.id.ve3);
        projection4 = layout.findViewById(R.id.ve4);
        projection5 = layout.findViewById(R.id.ve5);
        projection6 = layout.findViewById(R.id.ve6);
        extensionValue1 = layout.findViewById(R.id.ve7);
        extensionValue2 = layout.findViewById(R.id.ve8);

        extensionPercent1 = layout.findViewById(R.id.ne1);
        extensionPercent2 = layout.findViewById(R.id.ne2);
        extensionPercent3 = layout.findViewById(R.id.ne3);
        extensionPercent4 = layout.findViewById(R.id.ne4);
        extensionPercent5 = layout.findViewById(R.id.ne5);
        extensionPercent6 = layout.findViewById(R.id.ne6);
        extensionPercent7 = layout.findViewById(R.id.ne7);
        extensionPercent8 = layout.findViewById(R.id.ne8);

        retracementPrice1 = layout.findViewById(R.id.vr1);
        retracementPrice2 = layout.findViewById(R.id.vr2);
        retracementPrice3 = layout.findViewById(R.id.vr3);
        retracementPrice4 = layout.findViewById(R.id.vr4);
        retracementPrice5 = layout.findViewById(R.id.vr5);
        retracementPrice6 = layout.findViewById(R.id.vr6);
        retracementPrice7 = layout.findViewById(R.id.vr7);
        retracementPrice8 = layout.findViewById(R.id.vr8);

        retracementPercent1 = layout.findViewById(R.id.nr1);
        retracementPercent2 = layout.findViewById(R.id.nr2);
        retracementPercent3 = layout.findViewById(R.id.nr3);
        retracementPercent4 = layout.findViewById(R.id.nr4);
        retracementPercent5 = layout.findViewById(R.id.nr5);
        retracementPercent6 = layout.findViewById(R.id.nr6);
        retracementPercent7 = layout.findViewById(R.id.nr7);
        retracementPercent8 = layout.findViewById(R.id.nr8);

        resultText = layout.findViewById(R.id.appCompatTextView5);

        altaButton.setOnClickListener(new FiboClickListener(this, 0));

        baixaButton.setOnClickListener(new ActionClickListener(this));

        // Set before the change listener is attached below, so this initial check does not fire
        // CheckedChangeListener.
        projectionSwitch.setChecked(true);

        calcButton.setOnClickListener(new FiboClickListener(this, 1));

        projectionSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));

        // Simulates a tap so the up-trend button's listener runs once during view creation, after
        // the switch has already been set.
        altaButton.performClick();

        return layout;
    }

    /**
     * Static and given the fragment explicitly. It checks the given button in the group, relabels
     * the inputs and rows for that trend, and blanks every price to "-" so results from the other
     * trend are not shown. It then picks the illustration and caption from the switch. Any other
     * view leaves the labels and imageResId unchanged and sets an empty caption.
     */
    public static void updateTrend(FiboFragment fiboFragment, View view) {
        fiboFragment.buttonGroup.check(view.getId());
        String text = "";
        // Up trend: the low field is A and the high field is B. Each letter keeps the same suffix
        // color in both trends, so the colors move with the letters.
        if (view == fiboFragment.altaButton) {
            fiboFragment.highLayout.setSuffixText("[ B ]");
            InputColorHelper.setSuffixColor("#1565C0", fiboFragment.highLayout);

            fiboFragment.lowLayout.setSuffixText("[ A ]");
            InputColorHelper.setSuffixColor("#2E7D32", fiboFragment.lowLayout);

            fiboFragment.customLayout.setSuffixText("[ C ]");
            InputColorHelper.setSuffixColor("#EF6C00", fiboFragment.customLayout);

            // Prices shown were computed for the previous trend or inputs, so calculateLevels has
            // to run again to refill them.
            fiboFragment.projection1.setText("-");
            fiboFragment.projection2.setText("-");
            fiboFragment.projection3.setText("-");
            fiboFragment.projection4.setText("-");
            fiboFragment.projection5.setText("-");
            fiboFragment.projection6.setText("-");
            fiboFragment.extensionValue1.setText("-");
            fiboFragment.extensionValue2.setText("-");
            fiboFragment.retracementPrice1.setText("-");
            fiboFragment.retracementPrice2.setText("-");
            fiboFragment.retracementPrice3.setText("-");
            fiboFragment.retracementPrice4.setText("-");
            fiboFragment.retracementPrice5.setText("-");
            fiboFragment.retracementPrice6.setText("-");
            fiboFragment.retracementPrice7.setText("-");
            fiboFragment.retracementPrice8.setText("-");

            // Largest ratio first, because the up-trend projections written to row 1 lie furthest
            // above B.
            fiboFragment.extensionPercent1.setText("200%");
            fiboFragment.extensionPercent2.setText("161.8%");
            fiboFragment.extensionPercent3.setText("138.2%");
            fiboFragment.extensionPercent4.setText("100%");
            fiboFragment.extensionPercent5.setText("61.8%");
            fiboFragment.extensionPercent6.setText("50%");
            fiboFragment.extensionPercent7.setText("38.2%");
            fiboFragment.extensionPercent8.setText("23.6%");

            // 0% is B itself and 100% is A; 138.2% falls below A.
            fiboFragment.retracementPercent1.setText("0%");
            fiboFragment.retracementPercent2.setText("23.6%");
            fiboFragment.retracementPercent3.setText("38.2%");
            fiboFragment.retracementPercent4.setText("50%");
            fiboFragment.retracementPercent5.setText("61.8%");
            fiboFragment.retracementPercent6.setText("76.4%");
            fiboFragment.retracementPercent7.setText("100%");
            fiboFragment.retracementPercent8.setText("138.2%");

            // The switch is read only at this moment: unchecked selects the price illustration and
            // caption, checked the projection ones.
            if (!fiboFragment.projectionSwitch.isChecked()) {
                fiboFragment.imageResId = R.drawable.img_fiboaltapreco;
                text = fiboFragment.getString(R.string.preco_fibonacci);
            } else {
                fiboFragment.imageResId = R.drawable.img_fiboaltaprojecao;
                text = fiboFragment.getString(R.string.projecao_fibonacci);
            }
        } else if (view == fiboFragment.baixaButton) {
            fiboFragment.highLayout.setSuffixText("[ A ]");
            InputColorHelper.setSuffixColor("#2E7D32", fiboFragment.highLayout);

            fiboFragment.lowLayout.setSuffixText("[ B ]");
            InputColorHelper.setSuffixColor("#1565C0", fiboFragment.lowLayout);

            fiboFragment.customLayout.setSuffixText("[ C ]");
            InputColorHelper.setSuffixColor("#EF6C00", fiboFragment.customLayout);

            fiboFragment.projection1.setText("-");
            fiboFragment.projection2.setText("-");
            fiboFragment.projection3.setText("-");
            fiboFragment.projection4.setText("-");
            fiboFragment.projection5.setText("-");
            fiboFragment.projection6.setText("-");
            fiboFragment.extensionValue1.setText("-");
            fiboFragment.extensionValue2.setText("-");
            fiboFragment.retracementPrice1.setText("-");
            fiboFragment.retracementPrice2.setText("-");
            fiboFragment.retracementPrice3.setText("-");
            fiboFragment.retracementPrice4.setText("-");
            fiboFragment.retracementPrice5.setText("-");
            fiboFragment.retracementPrice6.setText("-");
            fiboFragment.retracementPrice7.setText("-");
            fiboFragment.retracementPrice8.setText("-");

            // Smallest ratio first, because in a down trend row 1 holds the projection nearest to
            // B, which is the highest one.
            fiboFragment.extensionPercent1.setText("23.6%");
            fiboFragment.extensionPercent2.setText("38.2%");
            fiboFragment.extensionPercent3.setText("50%");
            fiboFragment.extensionPercent4.setText("61.8%");
            fiboFragment.extensionPercent5.setText("100%");
            fiboFragment.extensionPercent6.setText("138.2%");
            fiboFragment.extensionPercent7.setText("161.8%");
            fiboFragment.extensionPercent8.setText("200%");

            // Row 8 is B itself at 0%; row 1 at 138.2% lies above A.
            fiboFragment.retracementPercent1.setText("138.2%");
            fiboFragment.retracementPercent2.setText("100%");
            fiboFragment.retracementPercent3.setText("76.4%");
            fiboFragment.retracementPercent4.setText("61.8%");
            fiboFragment.retracementPercent5.setText("50%");
            fiboFragment.retracementPercent6.setText("38.2%");
            fiboFragment.retracementPercent7.setText("23.6%");
            fiboFragment.retracementPercent8.setText("0%");

            if (!fiboFragment.projectionSwitch.isChecked()) {
                fiboFragment.imageResId = R.drawable.img_fibobaixapreco;
                text = fiboFragment.getString(R.string.preco_fibonacci);
            } else {
                fiboFragment.imageResId = R.drawable.img_fibobaixaprojecao;
                text = fiboFragment.getString(R.string.projecao_fibonacci);
            }
        }
        fiboFragment.canvasImage.setImageResource(fiboFragment.imageResId);
        fiboFragment.resultText.setText(text);
    }

    /**
     * Reads A and B, plus C when the switch is on, for the checked trend. It writes prices with
     * two decimals into the rows and shows msg_erro_fibo_1 when the points are out of order. A
     * null Editable throws from requireNonNull, and empty text throws from parsing.
     */
    public final void calculateLevels() {
        // Uses the default locale's grouping and decimal symbols with two fixed decimals; 1234.5
        // prints as 1,234.50 with English symbols.
        final DecimalFormat df = new DecimalFormat("#,##0.00");
        if (buttonGroup.getCheckedButtonId() == altaButton.getId()) {
            // Parsed as float and then widened to double, so the inputs carry only float precision
            // into the math.
            firstPoint = Float.parseFloat(Objects.requireNonNull(Objects.requireNonNull(lowEdit.getText()).toString()));
            secondPoint = Float.parseFloat(Objects.requireNonNull(Objects.requireNonNull(highEdit.getText()).toString()));
            if (projectionSwitch.isChecked()) {
                customPoint = Float.parseFloat(Objects.requireNonNull(Objects.requireNonNull(customEdit.getText()).toString()));
            }
            // diff is B minus A and is non-negative in the accepted branch; A equal to B gives
            // diff 0, so every retracement row shows B.
            double diff = secondPoint - firstPoint;
            if (firstPoint <= secondPoint) {
                // Retracements step down from B by each ratio of diff: with A=10 and B=20, diff is
                // 10, row 2 is 20-2.36=17.64, row 7 is 10.00 and row 8 is 20-13.82=6.18.
                retracementPrice1.setText(df.format(secondPoint));
                retracementPrice2.setText(df.format(secondPoint - (0.236 * diff)));
                retracementPrice3.setText(df.format(secondPoint - (0.382 * diff)));
                retracementPrice4.setText(df.format(secondPoint - (0.500 * diff)));
                retracementPrice5.setText(df.format(secondPoint - (0.618 * diff)));
                retracementPrice6.setText(df.format(secondPoint - (0.764 * diff)));
                retracementPrice7.setText(df.format(secondPoint - (1.000 * diff)));
                retracementPrice8.setText(df.format(secondPoint - (1.382 * diff)));
                // Switch off: projections extend above B; with A=10 and B=20, row 1 is
                // 20+2*10=40.00 and extensionValue2 is 22.36.
                if (!projectionSwitch.isChecked()) {
                    projection1.setText(df.format(secondPoint + (2.000 * diff)));
                    projection2.setText(df.format(secondPoint + (1.618 * diff)));
                    projection3.setText(df.format(secondPoint + (1.382 * diff)));
                    projection4.setText(df.format(secondPoint + (1.000 * diff)));
                    projection5.setText(df.format(secondPoint + (0.618 * diff)));
                    projection6.setText(df.format(secondPoint + (0.500 * diff)));
                    extensionValue1.setText(df.format(secondPoint + (0.382 * diff)));
                    extensionValue2.setText(df.format(secondPoint + (0.236 * diff)));
                } else {
                    // C must lie strictly between A and B; with A=10, B=20 and C=15, projection4
                    // is 15+10=25.00. On failure only the toast appears, the retracement rows
                    // written above stay filled, and the projection rows keep their previous text.
                    if (firstPoint < customPoint && secondPoint > customPoint) {
                        projection1.setText(df.format(customPoint + (2.000 * diff)));
                        projection2.setText(df.format(customPoint + (1.618 * diff)));
                        projection3.setText(df.format(customPoint + (1.382 * diff)));
                        projection4.setText(df.format(customPoint + (1.000 * diff)));
                        projection5.setText(df.format(customPoint + (0.618 * diff)));
                        projection6.setText(df.format(customPoint + (0.500 * diff)));
                        extensionValue1.setText(df.format(customPoint + (0.382 * diff)));
                        extensionValue2.setText(df.format(customPoint + (0.236 * diff)));
                    } else {
                        messenger.showToast(getString(R.string.msg_erro_fibo_1));
                    }
                }
            } else {
                // A above B in an up trend: nothing is written, so every row keeps what it showed
                // before.
                messenger.showToast(getString(R.string.msg_erro_fibo_1));
            }
        } else if (buttonGroup.getCheckedButtonId() == baixaButton.getId()) {
            firstPoint = Float.parseFloat(Objects.requireNonNull(Objects.requireNonNull(highEdit.getText()).toString()));
            secondPoint = Float.parseFloat(Objects.requireNonNull(Objects.requireNonNull(lowEdit.getText()).toString()));
            if (projectionSwitch.isChecked()) {
                customPoint = Float.parseFloat(Objects.requireNonNull(Objects.requireNonNull(customEdit.getText()).toString()));
            }
            // diff is A minus B, non-negative when accepted, so the factors are added above B and
            // subtracted below it.
            double diff = firstPoint - secondPoint;
            if (firstPoint >= secondPoint) {
                // Filled from row 8 upward: with A=20 and B=10, row 8 is 10.00, row 2 is 20.00 and
                // row 1 is 10+13.82=23.82.
                retracementPrice8.setText(df.format(secondPoint));
                retracementPrice7.setText(df.format(secondPoint + (0.236 * diff)));
                retracementPrice6.setText(df.format(secondPoint + (0.382 * diff)));
                retracementPrice5.setText(df.format(secondPoint + (0.500 * diff)));
                retracementPrice4.setText(df.format(secondPoint + (0.618 * diff)));
                retracementPrice3.setText(df.format(secondPoint + (0.764 * diff)));
                retracementPrice2.setText(df.format(secondPoint + (1.000 * diff)));
                retracementPrice1.setText(df.format(secondPoint + (1.382 * diff)));
                // Projections fall below B and can go negative: with A=20 and B=10, projection1 is
                // 10-2.36=7.64 and extensionValue2 is 10-20=-10.00.
                if (!projectionSwitch.isChecked()) {
                    extensionValue2.setText(df.format(secondPoint - (2.000 * diff)));
                    extensionValue1.setText(df.format(secondPoint - (1.618 * diff)));
                    projection6.setText(df.format(secondPoint - (1.382 * diff)));
                    projection5.setText(df.format(secondPoint - (1.000 * diff)));
                    projection4.setText(df.format(secondPoint - (0.618 * diff)));
                    projection3.setText(df.format(secondPoint - (0.500 * diff)));
                    projection2.setText(df.format(secondPoint - (0.382 * diff)));
                    projection1.setText(df.format(secondPoint - (0.236 * diff)));
                } else {
                    // C must lie strictly between B and A; with A=20, B=10 and C=15, projection5
                    // is 15-10=5.00. On failure the retracements written above stay filled.
                    if (firstPoint > customPoint && secondPoint < customPoint) {
                        extensionValue2.setText(df.format(customPoint - (2.000 * diff)));
                        extensionValue1.setText(df.format(customPoint - (1.618 * diff)));
                        projection6.setText(df.format(customPoint - (1.382 * diff)));
                        projection5.setText(df.format(customPoint - (1.000 * diff)));
                        projection4.setText(df.format(customPoint - (0.618 * diff)));
                        projection3.setText(df.format(customPoint - (0.500 * diff)));
                        projection2.setText(df.format(customPoint - (0.382 * diff)));
                        projection1.setText(df.format(customPoint - (0.236 * diff)));
                    } else {
                        messenger.showToast(getString(R.string.msg_erro_fibo_1));
                    }
                }
            } else {
                messenger.showToast(getString(R.string.msg_erro_fibo_1));
            }
        } else {
            // Neither trend button is checked, so nothing is read or written.
            return;
        }
    }

    /**
     * Reports whether Double.parseDouble accepts str; only NumberFormatException is caught, so a
     * null str throws NullPointerException instead of returning false.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }
}
