/*
 * Runs the pivot screen against a local PivotServer over HTTP. The server is started with high,
 * low, close, time and date strings, the screen downloads them in the background, and the test
 * waits for the price field to fill before comparing every level with the formulas written out in
 * levels. The server is stopped after each test so its port is free for the next one. A second
 * test removes the active network and expects the no-connection snackbar instead.
 */
package com.torrivia.br.ferramentatrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.sun.net.httpserver.HttpServer;
import com.torrivia.br.ferramentatrader.ui.calc.PivotFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pivotserver.PivotServer;

/** Pivot screen, opened from home: levels from the stand-in server, and the no-connection path. */
@RunWith(RobolectricTestRunner.class)
public class PivotTest {
    HttpServer server;

    @After
    public void stop() {
        // stop(0) closes at once without waiting for open exchanges. A test that never started the
        // server leaves it null.
        if (server != null) server.stop(0);
    }

    static PivotFragment openPivot(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_12).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (PivotFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static String level(double value) {
        // Formats with two decimals in a fixed locale, then swaps the point for a comma to match
        // the screen: 478.5 becomes "478,50".
        return String.format(java.util.Locale.ROOT, "%.2f", value).replace('.', ',');
    }

    @Test
    public void showsLevelsComputedFromTheServersInput() throws Exception {
        // p = (520.50 + 499.50 + 510.00) / 3 = 510.
        double h = 520.50, l = 499.50, c = 510.00, p = (h + l + c) / 3;
        server = PivotServer.start(18080, "520.50", "499.50", "510.00", "17:45", "02/05/2024");
        PivotFragment pivot = openPivot(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The download finishes on another thread. The loop waits up to 200 × 25 ms = 5 s and
        // idles each time, so the result posted to the main thread gets applied.
        for (int i = 0; i < 200 && pivot.price.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("510,00", pivot.price.getText().toString());
        assertEquals("02/05/2024", pivot.data.getText().toString());
        assertEquals("17:45 Horário de Brasília", pivot.subtitle.getText().toString());
        // S3, S2, S1, PP, R1; then R1 to R5.
        TextView[] cells = {pivot.table1Value1, pivot.table1Value2, pivot.table1Value3, pivot.table1Value4, pivot.table1Value5,
                pivot.table2Value1, pivot.table2Value2, pivot.table2Value3, pivot.table2Value4, pivot.table2Value5};
        // With h − l = 21 and p − l = 10.5 the levels are S3 478.50, S2 489, S1 499.50, PP 510 and
        // R1 520.50, then R2 531, R3 541.50, R4 552 and R5 562.50.
        double[] levels = {l - 2 * (h - p), p - (h - l), 2 * p - h, p, 2 * p - l,
                2 * p - l, p + (h - l), h + 2 * (p - l), h + 3 * (p - l), h + 4 * (p - l)};
        for (int i = 0; i < cells.length; i++) {
            assertEquals(level(levels[i]), cells[i].getText().toString());
        }
        // Refresh: the extended button downloads again and shrinks; the shrunk one extends.
        pivot.refreshButton.performClick();
        assertFalse(pivot.refreshButton.isExtended());
        pivot.refreshButton.performClick();
        assertTrue(pivot.refreshButton.isExtended());
    }

    @Test
    public void withoutConnectionShowsSnackbar() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network is what the screen sees as no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openPivot(main);
        // The snackbar is attached to the window's decor view, so its text is searched there and
        // not in the fragment.
        TextView message = main.getWindow().getDecorView().findViewById(R.id.tv_message);
        assertEquals(main.getString(R.string.msg_no_connection), message.getText().toString());
    }
}
