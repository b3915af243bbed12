/*
 * Find listener for the lesson WebView. Once counting is done, it shows a toast of the form
 * current/total through the fragment's webViewHelper.
 */
package helpers;

import com.torrivia.br.ferramentatrader.ui.templates.WebView;

/**
 * Tells the reader the result of a search in the lesson: the current match and the number of
 * matches.
 */
public final class FindResultListener implements android.webkit.WebView.FindListener {

    public final WebView fragment;

    public FindResultListener(WebView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        // Partial results reported while counting is still running are skipped, so only one toast
        // appears per search.
        if (isDoneCounting) {
            // activeMatchOrdinal is zero-based, so the third of five matches shows 3/5; with no
            // matches the toast shows 0/0.
            int current = numberOfMatches == 0 ? 0 : activeMatchOrdinal + 1;
            fragment.webViewHelper.showToast(current + "/" + numberOfMatches);
        }
    }
}
