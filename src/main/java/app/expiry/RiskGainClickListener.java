/*
 * Handles the other clicks on the risk-to-reward screen, with the mode chosen by the caller. Mode
 * 0 swaps the entry and stop texts, modes 1 and 2 both forward to the fragment's toggle handler,
 * and mode 3 selects a side and refreshes the result. Mode 4 lowers the gain ratio and any other
 * mode lowers the risk ratio, mirroring the increments in RiskGainActionListener on the same
 * fragment fields.
 */
package app.expiry;

import android.text.Editable;
import android.view.View;

import com.torrivia.br.ferramentatrader.ui.calc.RiskGainFragment;

import java.util.Objects;

public final class RiskGainClickListener implements View.OnClickListener {
    public final RiskGainFragment fragment;

    public RiskGainClickListener(RiskGainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Troca os valores de entrada e stop
                Editable entryEditable = fragment.entryInput.getText();
                // Both texts are read before either field is set, so the swap does not overwrite a
                // value it still needs.
                String entryText = Objects.requireNonNull(entryEditable).toString();
                Editable stopEditable = fragment.stopInput.getText();
                String stopText = Objects.requireNonNull(stopEditable).toString();
                fragment.entryInput.setText(stopText);
                fragment.stopInput.setText(entryText);
                return;
            case 1:
                RiskGainFragment.onToggleClick(fragment, view);
                return;
            case 2:
                RiskGainFragment.onToggleClick(fragment, view);
                return;
            case 3:
                fragment.sideGroup.check(view.getId());
                fragment.updateResult(view);
                return;
            case 4:
                // Decrement, then clamp, so the counter never drops below 1: at 1 it becomes 0 and
                // is set back to 1.
                if (--fragment.gainValue < 1) {
                    fragment.gainValue = 1;
                }
                fragment.gainProportionText.setText(String.valueOf(fragment.gainValue));
                return;
            default:
                // Same floor of 1 for the risk counter, whose text is later used as the divisor of
                // the gain ratio.
                if (--fragment.riskValue < 1) {
                    fragment.riskValue = 1;
                }
                fragment.riskProportionText.setText(String.valueOf(fragment.riskValue));
        }
    }

    public final int mode;
}
