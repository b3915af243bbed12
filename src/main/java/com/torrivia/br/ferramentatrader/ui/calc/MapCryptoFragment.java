/*
 * Shows a page bundled as a raw resource in a WebView, with a progress bar and a no-connection
 * panel. onCreateView inflates the panel from a ViewStub, configures the WebView and installs two
 * clients. On each page start or link navigation, a connectivity check either calls showNoInternet
 * or fades the bar in and hides the panel; load progress drives the bar. onDestroyView clears the
 * WebView cache.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torrivia.br.ferramentatrader.R;

import ui.listeners.FragmentClickListener;
import app.ui.BrowserUtils;
import app.ui.ViewAnimations;

public class MapCryptoFragment extends Fragment {

    public Activity activity;
    public Context context;
    public View rootView;
    /**
     * webView and noInternetLayout are set in onCreateView and used by showNoInternet, so that
     * method must not run before the view exists.
     */
    public WebView webView;
    public ProgressBar progressBar;
    public View noInternetLayout;
    public String url;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_map_crypto, container, false);

        activity = getActivity();
        context = getContext();
        Context applicationContext = activity.getApplicationContext();
        rootView = activity.findViewById(android.R.id.content);

        // The stub needs its layout set before inflate(), and it must be inflated before
        // lyt_no_internet can be found by id below.
        View inflate = view.findViewById(R.id.viewStub_no_connection);
        ViewStub viewStub = (ViewStub) inflate;
        viewStub.setLayoutResource(R.layout.layout_no_internet);
        viewStub.inflate();

        noInternetLayout = view.findViewById(R.id.lyt_no_internet);
        noInternetLayout.setVisibility(View.GONE);

        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1);

        url = "file:///android_res/raw/map_crypto.html";
        webView = view.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // JavaScript runs inside the local page. Wide viewport plus overview mode fit the page to
        // the screen width, and built-in zoom with hidden controls leaves pinch zoom as the only
        // zoom.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);

        // This client replaces the plain WebViewClient set above, so the connectivity check runs
        // again on every page start and every link.
        webView.setWebViewClient(new WebViewClient() {
           @Override
            public void onPageStarted(WebView page, String url, Bitmap favicon) {
               if (!BrowserUtils.isConnected(context)) {
                   showNoInternet(view);
               } else {
                   ViewAnimations.fadeIn(progressBar);
                   if (noInternetLayout.getVisibility() == View.VISIBLE) {
                       noInternetLayout.setVisibility(View.GONE);
                   }
               }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView page, WebResourceRequest request) {
                if (!BrowserUtils.isConnected(context)) {
                    showNoInternet(view);
                } else {
                    ViewAnimations.fadeIn(progressBar);
                    if (noInternetLayout.getVisibility() == View.VISIBLE) {
                        noInternetLayout.setVisibility(View.GONE);
                    }
                }
                // Returning false lets the WebView load the request itself, in the offline branch
                // as well.
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
           @Override
            public void onProgressChanged(WebView view, int newProgress) {
               progressBar.setProgress(newProgress);
               // newProgress goes from 0 to 100; the bar fades out once the page reports a full
               // load.
               if (newProgress == 100) {
                   ViewAnimations.fadeOut(progressBar);
               }
            }
        });

        if (!BrowserUtils.isConnected(context)) {
            showNoInternet(view);
        } else {
            ViewAnimations.fadeIn(progressBar);
            if (noInternetLayout.getVisibility() == View.VISIBLE) {
                noInternetLayout.setVisibility(View.GONE);
            }
            webView.loadUrl(url);
        }
        webView.loadUrl(url);
        return view;
    }

    /**
     * Here this method is used to clear cache of web view.
     */
    @Override
    public void onDestroyView() {
        // The null check covers a view that was never created; clearCache(true) also deletes the
        // cached files on disk.
        if (webView != null) {
            webView.clearCache(true);
        }
        super.onDestroyView();
    }

    public final void showNoInternet(View view) {
        webView.stopLoading();
        // The panel is shown only while it is still attached to a parent. Each call sets a new
        // retry listener on the button under the given root, replacing the previous one.
        if (noInternetLayout.getParent() != null) {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.bt_retry).setOnClickListener(new FragmentClickListener(this));
    }
}
