/*
 * Uses the pivot screen's extended floating button as a two-tap refresh. A tap while shrunk only
 * extends it. A tap while extended loads the index data into the editors view given at
 * construction and then shrinks the button again.
 */
package app.expiry;

import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.torrivia.br.ferramentatrader.ui.calc.PivotFragment;

public final class PivotButtonClickListener implements View.OnClickListener {
    public final View editors;

    public final PivotFragment fragment;

    public PivotButtonClickListener(PivotFragment fragment, View editors) {
        this.fragment = fragment;
        this.editors = editors;
    }

    @Override
    public final void onClick(View v) {
        ExtendedFloatingActionButton refreshButton = fragment.refreshButton;
        if (refreshButton.isExtended()) {
            fragment.loadIbovData(fragment.context, editors);
            fragment.refreshButton.shrink();
        } else {
            refreshButton.extend();
        }
    }
}
