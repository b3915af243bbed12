package app.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses the dialog for action 0
 * and cancels it for any other action.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;

    public DialogDismissListener(Dialog d, int action) {
        this.action = action;
        dialog = d;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // dismiss() does not fire the dialog's cancel listener. cancel() fires it and then
                // dismisses.
                dialog.dismiss();
                break;

            default:
                dialog.cancel();
                break;
        }
    }
}
