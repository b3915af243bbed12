/*
 * Click handler for the settings fragment, where the kind fixed at construction chooses among four
 * actions. Kind 0 starts the in-app purchase on the host activity, 1 and the default open fixed
 * web pages, and 2 shows a notice dialog.
 */
package ui.click;

import android.view.View;

import com.torrivia.br.ferramentatrader.MainActivity;
import com.torrivia.br.ferramentatrader.R;
import com.torrivia.br.ferramentatrader.ui.home.ConfigFragment;

import app.ui.BrowserUtils;

public final class ConfigClickListener implements View.OnClickListener {
    // Selects which button this listener handles
    public final int kind;
    public final ConfigFragment fragment;

    public ConfigClickListener(ConfigFragment configFragment, int kind) {
        this.kind = kind;
        this.fragment = configFragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            // The fragment must be hosted by a MainActivity, or the cast throws
            // ClassCastException.
            case 0: {
                ((MainActivity) fragment.getActivity()).doInAppPurchase();
                break;
            }
            case 1: {
                BrowserUtils.openUrl(this.fragment.activity, "https://app-developer.example/privacy-policy/");
                break;
            }
            case 2: {
                ConfigFragment configFragment = this.fragment;
                // Title and message both come from string resources and are shown through the
                // fragment's messenger.
                configFragment.messenger.showDialog(configFragment.getString(R.string.aviso_importante), configFragment.getString(R.string.msg_aviso_importante));
                break;
            }
            // Every kind above 2 or below 0 ends up here.
            default: {
                BrowserUtils.openUrl(this.fragment.activity, "https://www.freepik.com/");
            }
        }
    }
}
