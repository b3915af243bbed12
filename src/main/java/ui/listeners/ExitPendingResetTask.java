/*
 * Runnable holding a MainActivity whose run sets exitPending back to false, so a later check of
 * that flag sees it cleared.
 */
package ui.listeners;

import com.torrivia.br.ferramentatrader.MainActivity;

public class ExitPendingResetTask implements Runnable {
    public final MainActivity activity;

    @Override
    public void run() {
        // This only clears exitPending, and it holds the activity until it runs.
        activity.exitPending = false;
    }

    public ExitPendingResetTask(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
