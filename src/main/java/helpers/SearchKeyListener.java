/*
 * Key listener on the lesson's search field. It starts an asynchronous find of the field's current
 * text in the lesson's web view.
 */
package helpers;

import android.view.KeyEvent;
import android.view.View;

import com.torrivia.br.ferramentatrader.ui.templates.WebView;

/**
 * Enter in the lesson's search field finds the text in the page and hides the keyboard, as the
 * search button does.
 */
public final class SearchKeyListener implements View.OnKeyListener {

    public final WebView fragment;

    public SearchKeyListener(WebView fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the down event of Enter is handled, so one press searches once. The up event and
        // all other keys return false, so the field still receives them.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            fragment.observableWebView.findAllAsync(fragment.searchEditText.getText().toString());
            fragment.webViewHelper.hideKeyboard();
            return true;
        }
        return false;
    }
}
