/*
 * Starts the app the way the launcher does and checks MainActivity's top-level behaviour. start()
 * builds SplashActivity, takes the intent it started and builds MainActivity from that intent, so
 * both run against the same application preferences. at() reads the current destination from the
 * activity's navController. Night mode is a process-wide static, so dayMode() resets it after
 * every test to keep it from leaking into the next one.
 */
package com.torrivia.br.ferramentatrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Start from the launcher, the back-press rule on home, the drawer, Up, the FAB and the menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash must both start the next activity and finish itself. Building MainActivity
        // from this intent carries whatever the splash put in it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the drawer's slide to its end: nothing draws here, so nothing else steps it. */
    private static void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Advancing the clock alone does not move the drawer; computeScroll() lets it take its
        // settling step at the new time.
        drawer.computeScroll();
        idle();
    }

    private static int at(MainActivity main) {
        return main.navController.getCurrentDestination().getId();
    }

    @After
    public void dayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void startAppliesSavedNightModeAndShowsTheNoticeOnce() {
        // commit() writes synchronously, so the flag is in place before the app starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit()
                .putBoolean("_.NIGHT_MODE", true).commit();
        MainActivity main = start();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(R.id.nav_home, at(main));
        // The notice is a dialog whose message view has the id content.
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        assertEquals(main.getString(R.string.msg_aviso_importante), notice.getText().toString());
        // The reset means the check below sees only a dialog from the second start. That start
        // runs with the same preferences and shows none.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnHomeWarnsFirstAndLeavesOnASecondPressWithin2s() {
        MainActivity main = start();
        main.onBackPressed();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text_layout_custom_toast);
        assertEquals(main.getString(R.string.msg_sair), toast.getText().toString());
        // Two seconds pass, so the next press counts as a new first press: it warns again and the
        // activity stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // This press comes straight after the last one, inside the window, so the activity
        // finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backElsewhereGoesBack() {
        MainActivity main = start();
        // Opens settings through the options menu rather than through a tile.
        shadowOf(main).clickMenuItem(R.id.action_config);
        idle();
        assertEquals(R.id.nav_config, at(main));
        main.onBackPressed();
        idle();
        assertEquals(R.id.nav_home, at(main));
        assertFalse(main.isFinishing());
    }

    @Test
    public void upOpensTheDrawerAnItemOpensItsScreenAndTheFabGoesHome() {
        MainActivity main = start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // android.R.id.home is the Up item; on home it opens the drawer instead of navigating.
        shadowOf(main).clickMenuItem(android.R.id.home);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView navigationView = main.findViewById(R.id.nav_view);
        // Invokes the drawer item as a tap would. The navigation also closes the drawer, and
        // settle() is needed to finish that slide.
        navigationView.getMenu().performIdentifierAction(R.id.nav_calc_fibo, 0);
        settle(drawer);
        assertEquals(R.id.nav_calc_fibo, at(main));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        main.findViewById(R.id.fab_main).performClick();
        idle();
        assertEquals(R.id.nav_home, at(main));
    }
}
