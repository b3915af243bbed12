/*
 * Loads a page bundled in res/raw into a WebView and keeps a progress bar and a no-connection
 * panel in step with the connection state. Each page start and each link click checks
 * connectivity: offline calls showNoInternet, which stops the load and shows the panel; online
 * fades in the bar and hides the panel. The chrome client updates the bar and fades it out at
 * 100%. onDestroyView clears the cache.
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

import app.expiry.ActionClickListener;
import app.ui.BrowserUtils;
import app.ui.ViewAnimations;

public class MapForexFragment extends Fragment {

    public Activity activity;
    public Context context;
    public View rootView;
    /**
     * Both webView and noInternetLayout come from onCreateView, and showNoInternet uses them, so
     * it is only valid after the view has been created.
     */
    public WebView webView;
    public ProgressBar progressBar;
    public View noInternetLayout;
    public String url;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_map_forex, container, false);

        activity = getActivity();
        context = getContext();
        Context applicationContext = activity.getApplicationContext();
        rootView = activity.findViewById(android.R.id.content);

        // setLayoutResource must come before inflate(). The panel id lyt_no_internet exists only
        // after the stub has been inflated.
        View inflate = view.findViewById(R.id.viewStub_no_connection);
        ViewStub viewStub = (ViewStub) inflate;
        viewStub.setLayoutResource(R.layout.layout_no_internet);
        viewStub.inflate();

        noInternetLayout = view.findViewById(R.id.lyt_no_internet);
        noInternetLayout.setVisibility(View.GONE);

        progressBar = view.findViewById(R.id.progress_bar);
        // The bar starts at 0 and fully opaque, ready for the first load.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1);

        // The android_res URL is resolved by the WebView against the app's own raw resources.
        url = "file:///android_res/raw/map_forex.html";
        webView = view.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // JavaScript is enabled for the local page. Wide viewport with overview mode scales it to
        // the screen, and zoom works by pinch because the zoom controls are hidden.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);

        // This client replaces the default one installed a few lines above.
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
                // false hands the navigation back to the WebView, whichever branch ran.
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
           @Override
            public void onProgressChanged(WebView view, int newProgress) {
               progressBar.setProgress(newProgress);
               // Progress reaches 100 when loading ends, and that is the point where the bar
               // fades.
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
        // clearCache(true) removes disk files as well as memory entries; it is skipped when the
        // view was never built.
        if (webView != null) {
            webView.clearCache(true);
        }
        super.onDestroyView();
    }

    public final void showNoInternet(View view) {
        webView.stopLoading();
        // getParent() is checked so the panel is made visible only while it sits in the hierarchy.
        // The retry button gets a fresh ActionClickListener holding this fragment on each call.
        if (noInternetLayout.getParent() != null) {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.bt_retry).setOnClickListener(new ActionClickListener(this));
    }
}
