/*
 * WebView subclass that reports vertical scroll direction to the owning WebView fragment. It hides
 * the fragment's bottom navigation and search bar while content scrolls down and shows them again
 * when it scrolls up.
 */
package com.torrivia.br.ferramentatrader.ui.templates;

import android.content.Context;
import android.util.AttributeSet;

import helpers.WebViewCallback;

public class ObservableWebView extends android.webkit.WebView {

    /**
     * Marker callback that must be a WebViewCallback, since onScrollChanged casts it to reach the
     * fragment; a null value turns the behaviour off.
     */
    public OnScrollChangedCallback callback;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);

        if(callback != null) {
            WebView fragment = ((WebViewCallback) callback).fragment;
            // scrolling down hides the bars, scrolling up brings them back
            boolean hide;
            if (t < oldt) {
                hide = false;
            } else {
                // Equal offsets mean only horizontal movement, which leaves both bars as they are.
                if (t <= oldt) {
                    return;
                }
                hide = true;
            }
            fragment.animateBottomNav(hide);
            fragment.animateSearchBar(hide);
        }
    }

    public ObservableWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public OnScrollChangedCallback getOnScrollChangedCallback()
    {
        return callback;
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback)
    {
        this.callback = callback;
    }

    public interface OnScrollChangedCallback
    {
    }

}
