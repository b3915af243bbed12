/*
 * Robolectric tests for the three home tiles whose screens load a bundled HTML page into a
 * WebView: the economic calendar, the crypto map and the forex map. Each check opens a fresh
 * MainActivity through HomeNavigationTest.click and inspects the screen's views: the URL loaded,
 * the progress bar and the no-internet overlay. network() sets the shadow ConnectivityManager's
 * active network before the screen opens, since the overlay test expects it to be already visible
 * on opening offline. The offline test then reconnects, makes later loads call the WebView clients
 * and taps retry to check that the page loads again and the overlay goes.
 */
package com.torrivia.br.ferramentatrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Economic calendar, crypto map and forex map: bundled page, offline overlay and retry. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    // Home tiles of the calendar, crypto map and forex map, and their bundled pages.
    static final int[] TILES = {R.id.btn_11, R.id.btn_20, R.id.btn_19};
    /**
     * PAGES[i] names the raw resource for TILES[i], and both url() and getIdentifier derive from
     * it, so the two arrays must keep the same order and length.
     */
    static final String[] PAGES = {"calendar", "map_crypto", "map_forex"};

    static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is always reported as available; only the detailed state and isConnected
        // follow the argument.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    static View open(int tile) {
        // A new activity on each call, so every tile is tapped from the home screen.
        MainActivity main = HomeNavigationTest.click(Robolectric.buildActivity(MainActivity.class).setup().get(), tile);
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return page.requireView();
    }

    static String url(String page) {
        return "file:///android_res/raw/" + page + ".html";
    }

    @Test
    public void bundledPageLoads() throws Exception {
        for (int i = 0; i < TILES.length; i++) {
            View view = open(TILES[i]);
            assertEquals(url(PAGES[i]), shadowOf((WebView) view.findViewById(R.id.webview)).getLastLoadedUrl());
            // The bar is still shown because the shadow WebView has not called the page clients at
            // this point, so no load has finished.
            assertEquals(View.VISIBLE, view.findViewById(R.id.progress_bar).getVisibility());
            assertEquals(View.GONE, view.findViewById(R.id.lyt_no_internet).getVisibility());
            Context context = view.getContext();
            // getIdentifier gives 0 when no raw resource has that name, and openRawResource then
            // throws, so this also proves the page is bundled; read() != -1 proves it is not
            // empty.
            int raw = context.getResources().getIdentifier(PAGES[i], "raw", context.getPackageName());
            assertTrue(context.getResources().openRawResource(raw).read() != -1);
        }
    }

    @Test
    public void offlineShowsOverlayAndRetryLoadsAgain() {
        for (int i = 0; i < TILES.length; i++) {
            // Set before open(), because the screen shows the overlay when it opens offline.
            network(false);
            View view = open(TILES[i]);
            WebView webView = view.findViewById(R.id.webview);
            assertEquals(View.VISIBLE, view.findViewById(R.id.lyt_no_internet).getVisibility());
            webView.loadUrl("about:blank"); // so that the retry's load is seen
            network(true);
            shadowOf(webView).performSuccessfulPageLoadClientCallbacks(); // loads from now on call the clients
            // The WebView last loaded about:blank, so the URL check below can only pass if retry
            // itself loaded the bundled page again.
            view.findViewById(R.id.bt_retry).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(url(PAGES[i]), shadowOf(webView).getLastLoadedUrl());
            assertEquals(View.GONE, view.findViewById(R.id.lyt_no_internet).getVisibility());
            // The progress bar is shown while it fades in, not only once the fade has ended.
            View progress = view.findViewById(R.id.progress_bar);
            // VISIBLE is 0, so the expected text is "0 0.0": shown, with its fade starting from
            // alpha 0.
            assertEquals(View.VISIBLE + " 0.0", progress.getVisibility() + " " + progress.getAlpha());
        }
    }
}
