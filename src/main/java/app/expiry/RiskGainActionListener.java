/*
 * Drives the risk-to-reward calculator through one click handler whose mode, fixed by the caller,
 * selects the action. Mode 0 toggles between preset proportions and manual ratio editing, and mode
 * 1 validates the inputs and computes stop, target, risk and gain. Mode 2 forwards to the
 * fragment's toggle handler, mode 3 selects buy or sell and refreshes the result, mode 4 raises
 * the gain ratio and any other mode raises the risk ratio. All state lives in public fields of the
 * fragment, which this listener reads and writes directly.
 */
package app.expiry;

import android.view.View;

import com.torrivia.br.ferramentatrader.R;
import com.torrivia.br.ferramentatrader.ui.calc.RiskGainFragment;

import java.text.DecimalFormat;

public final class RiskGainActionListener implements View.OnClickListener {
    public final RiskGainFragment fragment;

    public RiskGainActionListener(RiskGainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String entryText;

        int stopValid;

        String stopText;

        int entryValid;

        switch (this.mode) {
            case 0:
                // With the preset switch on, the preset line buttons are enabled, the manual
                // plus/minus buttons and ratio fields are disabled, and the ratio counters reset
                // to 2:1.
                if (fragment.switchProp.isChecked()) {
                    fragment.line11Button.setEnabled(true);
                    fragment.line21Button.setEnabled(true);
                    fragment.line31Button.setEnabled(true);
                    fragment.gainSubButton.setEnabled(false);
                    fragment.gainAddButton.setEnabled(false);
                    fragment.riskAddButton.setEnabled(false);
                    fragment.riskSubButton.setEnabled(false);
                    fragment.gainProportionText.setEnabled(false);
                    fragment.riskProportionText.setEnabled(false);

                    fragment.gainValue = 2;
                    fragment.riskValue = 1;

                    // performClick runs the click handlers of the 2:1 preset and the buy button as
                    // if the user had tapped them.
                    fragment.line21Button.performClick();
                    fragment.buyButton.performClick();

                } else {
                    fragment.resetSelection();
                }
                break;
            case 1:
                entryText = fragment.entryInput.getText()
                        .toString();
                // This parse only tests validity, recorded as 1 or 0; the value is parsed again as
                // a float once all checks pass.
                try {
                    Double.parseDouble(entryText);
                    entryValid = 1;
                } catch (NumberFormatException ex) {
                    entryValid = 0;
                }
                if (entryValid != 0) {
                    stopText = fragment.stopInput.getText()
                            .toString();
                    try {
                        Double.parseDouble(stopText);
                        stopValid = 1;
                    } catch (NumberFormatException ex) {
                        stopValid = 0;
                    }
                    if (stopValid != 0) {
                        // With neither buy nor sell checked there is no direction for the target,
                        // so the calculation stops with an error toast.
                        if (fragment.sideGroup.getCheckedButtonId() != fragment.buyButton.getId() && fragment.sideGroup.getCheckedButtonId() != fragment.sellButton.getId()) {
                            fragment.messenger.showToast(fragment.getString(R.string.risco_ganho_erro_1));
                            break;
                        }

                        // Two decimals with grouping, so 1234.5 shows as 1,234.50 under a locale
                        // using those separators.
                        DecimalFormat formatter = new DecimalFormat("#,##0.00");
                        fragment.entryPrice = Float.parseFloat(fragment.entryInput.getText()
                                .toString());
                        fragment.stopPrice = Float.parseFloat(fragment.stopInput.getText()
                                .toString());

                        // The ratio fields are parsed without a validity check, so text that is
                        // not a number throws NumberFormatException here.
                        fragment.gainRatio = Float.parseFloat(fragment.gainProportionText.getText()
                                .toString());
                        fragment.riskRatio = Float.parseFloat(fragment.riskProportionText.getText()
                                .toString());

                        // A buy needs the stop at or below the entry; a stop equal to the entry
                        // passes this check.
                        if (fragment.sideGroup.getCheckedButtonId() == fragment.buyButton.getId() && fragment.entryPrice < fragment.stopPrice) {
                            fragment.messenger.showToast(fragment.getString(R.string.risco_ganho_erro_2));
                            break;
                        }

                        // Entered for a buy, or for a sell whose entry is not above the stop. A
                        // sell with entry above stop skips to the error toast below. Example: buy
                        // at entry 10.00, stop 9.50, ratio 2:1 gives risk 0.50, gain 1.00 and
                        // target 11.00.
                        if (fragment.sideGroup.getCheckedButtonId() != fragment.sellButton.getId() || !(fragment.entryPrice > fragment.stopPrice)) {
                            // Calcula a diferença entre a entrada e o stop
                            fragment.riskPoints = Math.abs(fragment.entryPrice - fragment.stopPrice);
                            // Calcula a projeção do alvo de acordo com as proporções de ganho e risco
                            fragment.gainPoints =
                            // Diferença x (razão ganho / razão risco)
                                    fragment.riskPoints * (fragment.gainRatio / fragment.riskRatio);
                            // Orientação da operação
                            fragment.targetPrice = fragment.sideGroup.getCheckedButtonId() == fragment.buyButton.getId() ? (
                                    fragment.entryPrice + fragment.gainPoints
                            ) : (
                                    fragment.entryPrice - fragment.gainPoints
                            );
                            // Mostra o ponto de stop loss
                            fragment.stopLineResult.setText(formatter.format(fragment.stopPrice));
                            fragment.riskResult.setText(formatter.format(fragment.riskPoints));
                            // Mostra o ponto do alvo de lucro
                            fragment.targetLineResult.setText(formatter.format(fragment.targetPrice));
                            fragment.gainResult.setText(formatter.format(fragment.gainPoints));

                            // After a successful calculation the view scrolls so the results
                            // heading is visible.
                            fragment.messenger.scrollToView(fragment.scrollView, fragment.subtitle);
                            break;
                        }

                        fragment.messenger.showToast(fragment.getString(R.string.risco_ganho_erro_3));
                        break;
                    }

                    // The entry was numeric but the stop was not.
                    fragment.messenger.showToast(fragment.getString(R.string.preencha_os_campos));
                    break;
                }

                // The entry field failed first, so the stop field is never examined.
                fragment.messenger.showToast(fragment.getString(R.string.preencha_os_campos));
                break;
            case 2:

                RiskGainFragment.onToggleClick(fragment, view);

                break;
            case 3:

                // The clicked view's id is checked in the side group before recomputing, so this
                // mode expects a view that belongs to that group.
                fragment.sideGroup.check(view.getId());
                fragment.updateResult(view);
                break;
            case 4:
                // There is no upper bound here; the matching decrement modes in
                // RiskGainClickListener enforce the lower bound of 1.
                fragment.gainValue++;
                fragment.gainProportionText.setText(String.valueOf(fragment.gainValue));

                break;
            default:
                fragment.riskValue++;
                fragment.riskProportionText.setText(String.valueOf(fragment.riskValue));
                break;
        }
    }

    public final int mode;
}
