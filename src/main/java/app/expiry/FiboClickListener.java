/*
 * Handles clicks on the Fibonacci screen, with the caller's mode choosing the action. Mode 0
 * passes the clicked view to the fragment's trend update, and any other mode validates the inputs
 * and then runs the level calculation. Validation depends on the projection switch: without
 * projection only high and low must be numeric, while with projection the custom field must be
 * numeric too. If validation fails, a fill-in-the-fields toast is shown and no calculation runs.
 */
package app.expiry;

import android.view.View;

import com.torrivia.br.ferramentatrader.R;
import com.torrivia.br.ferramentatrader.ui.calc.FiboFragment;

import java.util.Objects;

public final class FiboClickListener implements View.OnClickListener {
    public final FiboFragment fragment;

    public FiboClickListener(FiboFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FiboFragment.updateTrend(fragment, view);
                break;
            default:
                if (!fragment.projectionSwitch.isChecked()) {
                    // requireNonNull turns a null Editable into a NullPointerException instead of
                    // treating it as empty input.
                    if (FiboFragment.isNumeric(Objects.requireNonNull(fragment.highEdit.getText()).toString()) && FiboFragment.isNumeric(Objects.requireNonNull(fragment.lowEdit.getText()).toString())) {
                        fragment.calculateLevels();
                    } else {
                        fragment.messenger.showToast(fragment.getString(R.string.preencha_os_campos));
                    }
                } else {
                    if (FiboFragment.isNumeric(Objects.requireNonNull(fragment.highEdit.getText()).toString()) && FiboFragment.isNumeric(Objects.requireNonNull(fragment.lowEdit.getText()).toString()) && FiboFragment.isNumeric(Objects.requireNonNull(fragment.customEdit.getText()).toString())) {
                        fragment.calculateLevels();
                    } else {
                        fragment.messenger.showToast(fragment.getString(R.string.preencha_os_campos));
                    }
                }
        }
    }


    public final int mode;
}
