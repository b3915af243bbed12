/*
 * Drives the calculator screens end to end in Robolectric: open() starts a fresh MainActivity and
 * taps a home tile, type() fills fields, a click on the calculate button runs the screen, and
 * text() or the fragment's own fields read the outcome back. Every helper acts on the activity
 * field, so each test must call open() first; the helpers then see only that activity. Error paths
 * go through toastOf(), which reads the custom toast the screen shows in place of a result. Native
 * graphics mode lets drawables report the resource they were created from, and the image checks
 * rely on that.
 */
package com.torrivia.br.ferramentatrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.torrivia.br.ferramentatrader.ui.calc.FiboFragment;
import com.torrivia.br.ferramentatrader.ui.calc.MagicNumberFragment;
import com.torrivia.br.ferramentatrader.ui.calc.MonthlyIncomeFragment;
import com.torrivia.br.ferramentatrader.ui.calc.RiskGainFragment;
import com.torrivia.br.ferramentatrader.ui.study.OrderTypesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Each calculator opened from its home tile, input typed, button clicked, result read back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalculatorsTest {
    /**
     * Set by open() and read by every other helper; each open() replaces it with a new activity.
     */
    private MainActivity activity;

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T open(int tile) {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the tile is clicked.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(tile).performClick();
        // The navigation to the tile's screen is posted to the main looper; without idling here
        // the host would still show home.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment is the destination being shown. The cast is unchecked,
        // so the caller's variable type must match the screen the tile opens, or a
        // ClassCastException follows at the assignment.
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the button and returns the text of the toast it shows. */
    private String toastOf(int button) {
        // Clears earlier toasts so the one read below comes from this click. If the click shows
        // none, getLatestToast() returns null and the next line fails.
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        // The toast uses a custom layout, so its message sits in that layout's text view rather
        // than in the default toast text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_layout_custom_toast)).getText().toString();
    }

    /**
     * Expected messages come from resources, so the assertions hold whichever translation is
     * active.
     */
    private String s(int id) {
        return activity.getString(id);
    }

    @Test
    public void fibonacci() {
        FiboFragment f = open(R.id.btn_9);
        // Up move, projection from C (the switch is on when the screen opens): A 10, B 20, C 15.
        type(R.id.editText_low, "10");
        type(R.id.editText_high, "20");
        type(R.id.editText_custom, "15");
        activity.findViewById(R.id.btn_calc).performClick();
        // Levels are taken off the 10-point range A..B: 17.64 is 20 − 0.236 × 10 and 6.18 is 10 −
        // 0.382 × 10, while vr1 and vr7 are B and A themselves.
        assertEquals("20.00 17.64 10.00 6.18", text(R.id.vr1) + " " + text(R.id.vr2) + " " + text(R.id.vr7) + " " + text(R.id.vr8));
        // Extensions start at C: ve1 is 15 + 2 × 10 = 35 and ve8 is 15 + 0.236 × 10 = 17.36.
        assertEquals("35.00 17.36", text(R.id.ve1) + " " + text(R.id.ve8));
        assertEquals(R.drawable.img_fiboaltaprojecao, f.imageResId);
        // Switch off: projection from B, the C field hides and the caption follows.
        activity.findViewById(R.id.switch_fibo).performClick();
        activity.findViewById(R.id.btn_calc).performClick();
        // The same fractions measured from B: 20 + 2 × 10 = 40 and 20 + 0.236 × 10 = 22.36.
        assertEquals("40.00 22.36", text(R.id.ve1) + " " + text(R.id.ve8));
        assertEquals(s(R.string.preco_fibonacci), f.resultText.getText().toString());
        assertEquals(View.GONE, f.customLayout.getVisibility());
        // Down move: A is the high, B the low; the labels turn over and the rows are blanked.
        activity.findViewById(R.id.bt_baixa).performClick();
        // This is read before any calculation, so switching direction alone relabels the rows and
        // blanks the values.
        assertEquals("- 23.6% [ A ]", text(R.id.vr1) + " " + text(R.id.ne1) + " " + f.highLayout.getSuffixText());
        activity.findViewById(R.id.btn_calc).performClick();
        // With A = 20 and B = 10 the rows run the other way: vr1 is 20 + 0.382 × 10 = 23.82, ve1
        // is 10 − 0.236 × 10 = 7.64 and ve8 is 10 − 2 × 10 = −10.
        assertEquals("23.82 10.00 7.64 -10.00", text(R.id.vr1) + " " + text(R.id.vr8) + " " + text(R.id.ve1) + " " + text(R.id.ve8));
        assertEquals(R.drawable.img_fibobaixapreco, f.imageResId);
    }

    @Test
    public void fibonacciErrors() {
        open(R.id.btn_9);
        type(R.id.editText_low, "10");
        type(R.id.editText_high, "20");
        assertEquals(s(R.string.preencha_os_campos), toastOf(R.id.btn_calc)); // C empty with the switch on
        type(R.id.editText_custom, "25");
        assertEquals(s(R.string.msg_erro_fibo_1), toastOf(R.id.btn_calc)); // C outside A..B
        // The failed calculation leaves the earlier result rows as they were.
        assertEquals("20.00", text(R.id.vr1));
        type(R.id.editText_low, "30");
        assertEquals(s(R.string.msg_erro_fibo_1), toastOf(R.id.btn_calc)); // A above B in an up move
    }

    @Test
    public void magicNumber() {
        MagicNumberFragment f = open(R.id.btn_14);
        type(R.id.editText_p_cota, "10");
        type(R.id.editText_div_m, "3");
        activity.findViewById(R.id.btn_calc).performClick();
        assertEquals("4", f.resultView.getText().toString()); // 10 / 3 rounded up
        type(R.id.editText_div_m, "");
        // An empty divisor gets the fill-in message, while a filled zero gets the positive-values
        // message instead.
        assertEquals(s(R.string.preencha_os_campos), toastOf(R.id.btn_calc));
        type(R.id.editText_div_m, "0");
        assertEquals(s(R.string.preencha_valores_positivos), toastOf(R.id.btn_calc));
    }

    @Test
    public void monthlyIncome() {
        MonthlyIncomeFragment f = open(R.id.btn_15);
        type(R.id.editText_rmd, "10");
        type(R.id.editText_p_cota, "50");
        type(R.id.editText_div_m, "2");
        activity.findViewById(R.id.btn_calc).performClick();
        assertEquals("R$ 250.00", f.resultView.getText().toString()); // 10 / 2 shares at 50
        type(R.id.editText_rmd, "");
        assertEquals(s(R.string.preencha_os_campos), toastOf(R.id.btn_calc));
        type(R.id.editText_rmd, "10");
        // A negative share price is rejected like zero, with the positive-values message.
        type(R.id.editText_p_cota, "-1");
        assertEquals(s(R.string.preencha_valores_positivos), toastOf(R.id.btn_calc));
    }

    @Test
    public void riskGain() {
        RiskGainFragment f = open(R.id.btn_8);
        // Opens on buy with the manual ratio 2:1, showing the buy 2:1 picture.
        assertEquals(R.drawable.img_compra21, shadowOf(f.canvasImage.getDrawable()).getCreatedFromResId());
        type(R.id.editText_entrada, "100");
        type(R.id.editText_stop, "90");
        activity.findViewById(R.id.btn_calc).performClick();
        // Risk is entry − stop = 10. At the opening 2:1 ratio the gain is 20, so the target is 100
        // + 20 = 120.
        assertEquals("120.00 20.00 90.00 10.00", text(R.id.textView_res_linha_alvo) + " " + text(R.id.textView_res_ganho)
                + " " + text(R.id.textView_res_linha_stop) + " " + text(R.id.textView_res_risco));
        // Swap entry and stop, sell: the target goes below the entry.
        activity.findViewById(R.id.bt_linha_inverter).performClick();
        activity.findViewById(R.id.bt_venda).performClick();
        activity.findViewById(R.id.btn_calc).performClick();
        // After the swap the entry is 90 and the stop 100. The 10-point risk at 2:1 puts the
        // target at 90 − 20 = 70.
        assertEquals("70.00 100.00", text(R.id.textView_res_linha_alvo) + " " + text(R.id.textView_res_linha_stop));
        // Manual ratios never go below 1.
        activity.findViewById(R.id.bt_ganho_sub).performClick();
        activity.findViewById(R.id.bt_ganho_sub).performClick();
        activity.findViewById(R.id.bt_risco_add).performClick();
        // Gain goes from 2 to 1 and stays at 1 on the second press; risk goes from 1 to 2.
        assertEquals("1:2", text(R.id.textView_ganho_prop) + ":" + text(R.id.textView_risco_prop));
        // Ratio switch on: presets instead of +/-, 2:1 on buy; 3:1 on sell puts 3 on the risk.
        activity.findViewById(R.id.switch_prop).performClick();
        // The switch puts the preset buttons and the +/- buttons in opposite enabled states. The
        // ratio returns to the 2:1 preset no matter that 1:2 was left above.
        assertTrue(f.line31Button.isEnabled() && !f.gainAddButton.isEnabled());
        assertEquals("2:1", text(R.id.textView_ganho_prop) + ":" + text(R.id.textView_risco_prop));
        activity.findViewById(R.id.bt_3_1).performClick();
        activity.findViewById(R.id.bt_venda).performClick();
        // This is the same 3:1 preset, but on sell the larger number is shown on the risk side.
        assertEquals("1:3", text(R.id.textView_ganho_prop) + ":" + text(R.id.textView_risco_prop));
        // Switch off restores the manual controls.
        activity.findViewById(R.id.switch_prop).performClick();
        assertTrue(!f.line31Button.isEnabled() && f.gainAddButton.isEnabled());
    }

    @Test
    public void riskGainErrors() {
        RiskGainFragment f = open(R.id.btn_8);
        type(R.id.editText_entrada, "90");
        // Only the entry is filled, so the empty-field message comes first.
        assertEquals(s(R.string.preencha_os_campos), toastOf(R.id.btn_calc));
        type(R.id.editText_stop, "100");
        assertEquals(s(R.string.risco_ganho_erro_2), toastOf(R.id.btn_calc)); // buy below the stop
        activity.findViewById(R.id.bt_linha_inverter).performClick();
        activity.findViewById(R.id.bt_venda).performClick();
        assertEquals(s(R.string.risco_ganho_erro_3), toastOf(R.id.btn_calc)); // sell above the stop
        // Clearing the buy/sell group leaves no side, and the calculation reports that even with
        // both prices filled.
        f.sideGroup.clearChecked();
        assertEquals(s(R.string.risco_ganho_erro_1), toastOf(R.id.btn_calc)); // no side
    }

    @Test
    public void orderTypes() {
        OrderTypesFragment f = open(R.id.btn_7);
        // Each row holds the id name of the button to click first (empty for the state the screen
        // opens in), the expected title and type text, and the expected description.
        String[][] cases = {
                {"", s(R.string.compra) + " " + s(R.string.stop), s(R.string.ordem_tipo_compra_stop)},
                {"bt_venda", s(R.string.venda) + " " + s(R.string.stop), s(R.string.ordem_tipo_venda_stop)},
                {"bt_limite", s(R.string.venda) + " " + s(R.string.limite), s(R.string.ordem_tipo_venda_limite)},
                {"bt_compra", s(R.string.compra) + " " + s(R.string.limite), s(R.string.ordem_tipo_compra_limite)}};
        int[] images = {R.drawable.img_ordem_tipo_compra_stop, R.drawable.img_ordem_tipo_venda_stop,
                R.drawable.img_ordem_tipo_venda_limite, R.drawable.img_ordem_tipo_compra_limite};
        for (int i = 0; i < cases.length; i++) {
            // Clicks accumulate: each row changes one choice from the state the previous row left,
            // so the order of the rows matters.
            if (!cases[i][0].isEmpty()) {
                // Turns the id name into its resource id at run time.
                activity.findViewById(activity.getResources().getIdentifier(cases[i][0], "id", activity.getPackageName())).performClick();
            }
            assertEquals(cases[i][1], f.titleText.getText().toString());
            assertEquals(cases[i][1], f.typeText.getText().toString());
            assertEquals(cases[i][2], f.descriptionText.getText().toString());
            // The images array runs parallel to the rows of cases.
            assertEquals(images[i], shadowOf(f.riskCanvas.getDrawable()).getCreatedFromResId());
        }
    }
}
