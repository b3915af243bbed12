package ui.listeners;

import com.torrivia.br.ferramentatrader.MainActivity;

public class ClearLoadingTask implements Runnable {
    public final MainActivity activity;

    @Override
    public void run() {
        // This only clears exitPending, and it holds the activity until it runs.
        activity.exitPending = false;
    }

    public ClearLoadingTask(MainActivity _activity) {
        activity = _activity;
    }
}
