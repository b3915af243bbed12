/*
 * Click handler for the additional-content fragment that opens a web page whose URL comes from the
 * fragment's string resources. The kind given at construction picks the page, and BrowserUtils
 * opens it with the fragment's activity.
 */
package ui.click;

import android.view.View;

import com.torrivia.br.ferramentatrader.R;
import com.torrivia.br.ferramentatrader.ui.home.AdditionalContentFragment;

import app.ui.BrowserUtils;

public final class AdditionalContentClickListener implements View.OnClickListener {
    // Selects which button this listener handles
    public final int kind;
    public final AdditionalContentFragment fragment;

    public AdditionalContentClickListener(AdditionalContentFragment additionalContentFragment, int kind) {
        this.kind = kind;
        this.fragment = additionalContentFragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AdditionalContentFragment additionalContentFragment = this.fragment;
                BrowserUtils.openUrl(additionalContentFragment.activity, additionalContentFragment.getString(R.string.url_scapp));
                break;
            }
            // Any kind other than 0 lands here, so 1, 5 and -1 all open the same page.
            default: {
                AdditionalContentFragment additionalContentFragment = this.fragment;
                BrowserUtils.openUrl(additionalContentFragment.activity, additionalContentFragment.getString(R.string.url_facebook));
            }
        }
    }
}
