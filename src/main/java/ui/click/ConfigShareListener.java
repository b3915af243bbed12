/*
 * Click handler for the settings fragment's share and credit buttons, chosen by the kind fixed at
 * construction. Kind 0 opens a URL from string resources, 1 hands a text message to an app that
 * accepts shared plain text, and 2 and every other value open fixed web pages through
 * BrowserUtils.
 */
package ui.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torrivia.br.ferramentatrader.R;
import com.torrivia.br.ferramentatrader.ui.home.ConfigFragment;

import app.ui.BrowserUtils;

public final class ConfigShareListener implements View.OnClickListener {
    // Selects which button this listener handles
    public final int kind;
    public final ConfigFragment fragment;

    public ConfigShareListener(ConfigFragment configFragment, int kind) {
        this.kind = kind;
        this.fragment = configFragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ConfigFragment configFragment = this.fragment;
                BrowserUtils.openUrl(configFragment.activity, configFragment.getString(R.string.url_torrivia));
                break;
            }
            case 1: {
                Context context = this.fragment.context;
                // The share text is the localized message followed by a store listing link built
                // from the app's package id.
                String shareText = context.getString(R.string.msg_compartilhar) + " https://play.google.com/store/apps/details?id=" + "com.torrivia.br.ferramentatrader";
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.setType("text/plain");
                // The intent is started without a chooser. If no installed app handles
                // ACTION_SEND, startActivity throws ActivityNotFoundException.
                context.startActivity(intent);
                break;
            }
            case 2: {
                BrowserUtils.openUrl(this.fragment.activity, "https://flaticon.com/");
                break;
            }
            default: {
                BrowserUtils.openUrl(this.fragment.activity, "https://www.apache.org/licenses/LICENSE-2.0");
            }
        }
    }
}
