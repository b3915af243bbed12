/*
 * Shows a calendar page bundled as a raw resource in a WebView, with a progress bar while it loads
 * and a no-connection panel when the device is offline. onCreateView builds the views and web
 * settings. It attaches a client that re-checks connectivity each time a page starts or a link is
 * followed, and a chrome client that drives the progress bar and fades it out at 100%.
 * showNoConnection is called from those checks; it stops loading, reveals the panel and wires its
 * retry button. onDestroyView clears the web view cache when the view is torn down.
 */
package com.torrivia.br.ferramentatrader.ui.calc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.torrivia.br.ferramentatrader.R;

import app.expiry.ActionClickListener;
import app.ui.BrowserUtils;
import app.ui.ViewAnimations;

public class CalendarFragment extends Fragment {

    public Context context;
    public Activity activity;

    public String url;

    public View rootView;
    public View noInternetLayout;
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public void onDestroyView() {
        // Clears the web view cache, including disk files, only if the view was created; the
        // view is destroyed either way.
        if (webView != null)
            webView.clearCache(true);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_calendar, container, false);

        activity = getActivity();
        context = this.getContext();

        // The activity's content root, not this fragment's own layout.
        rootView = activity.findViewById(android.R.id.content);
        ViewStub stub = layout.findViewById(R.id.viewStub_no_connection);
        stub.setLayoutResource(R.layout.layout_no_internet);
        // Inflating replaces the stub with layout_no_internet, so the panel is then looked up by
        // its own id and kept hidden until showNoConnection reveals it.
        stub.inflate();
        noInternetLayout = layout.findViewById(R.id.lyt_no_internet);
        noInternetLayout.setVisibility(View.GONE);

        progressBar = layout.findViewById(R.id.progress_bar);
        // The bar starts visible, fully opaque and at 0, so the progress callbacks begin from an
        // empty bar.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1);
        url = "file:///android_res/raw/calendar.html";

        webView = layout.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        // Wide viewport plus overview mode lays the page out at its declared width and zooms out
        // so it fits the screen.
        webSettings.setLoadWithOverviewMode(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                // Checked on every page start, so the panel also appears for navigations that
                // begin after the first load.
                if (!BrowserUtils.isNetworkAvailable(context)) {
                    showNoConnection(layout);
                } else {
                    ViewAnimations.fadeIn(progressBar);
                    if (noInternetLayout.getVisibility() == View.VISIBLE)
                        noInternetLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {

                if (!BrowserUtils.isNetworkAvailable(context)) {
                    showNoConnection(layout);
                } else {
                    ViewAnimations.fadeIn(progressBar);
                    if (noInternetLayout.getVisibility() == View.VISIBLE)
                        noInternetLayout.setVisibility(View.GONE);
                }
                // Returning false lets the WebView load the requested URL itself once the
                // connectivity check has run.
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int progress) {
                progressBar.setProgress(progress);
                // At 100 the bar fades out; the fadeIn in the page-start callback brings it back
                // for the next page.
                if (progress == 100) {
                    ViewAnimations.fadeOut(progressBar);
                }
            }
        });

        if (!BrowserUtils.isNetworkAvailable(context)) {
            showNoConnection(layout);
        } else {
            ViewAnimations.fadeIn(progressBar);
            if (noInternetLayout.getVisibility() == View.VISIBLE)
                noInternetLayout.setVisibility(View.GONE);
            webView.loadUrl(url);
        }


        webView.loadUrl(url);
        return layout;
    }

    public final void showNoConnection(View layout) {
        webView.stopLoading();
        // The panel is only made visible while it is still attached to a parent.
        if (noInternetLayout.getParent() != null)
            noInternetLayout.setVisibility(View.VISIBLE);
        layout.findViewById(R.id.bt_retry).setOnClickListener(new ActionClickListener(this));
    }
}
