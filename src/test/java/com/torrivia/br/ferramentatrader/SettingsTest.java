/*
 * Opens settings from home and checks three things: the theme switch reflects and updates the
 * saved night-mode flag in the "MyPref" preferences, the website row opens its link, and the
 * version label shows. resetNightMode() restores the process-wide default after each test.
 */
package com.torrivia.br.ferramentatrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings, opened from home: theme switch, a link row and the version label. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static MainActivity openSettings() {
        return HomeNavigationTest.click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btn_24);
    }

    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void themeSwitchShowsSavedModeSavesAndAppliesChange() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the screen reads true when it opens.
        prefs.edit().putBoolean("_.NIGHT_MODE", true).commit();
        SwitchCompat themeSwitch = openSettings().findViewById(R.id.switch_theme);
        assertTrue(themeSwitch.isChecked());
        themeSwitch.performClick();
        // The default passed here is true, so reading false proves the click wrote the flag.
        assertFalse(prefs.getBoolean("_.NIGHT_MODE", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void linkRowOpensItsUrlAndVersionShows() {
        // Tapping the row starts a view intent, which assertOpened then reads back.
        MainActivity main = HomeNavigationTest.click(openSettings(), R.id.lyt_website);
        HomeNavigationTest.assertOpened(main, R.string.url_torrivia);
        assertEquals("1.0", ((TextView) main.findViewById(R.id.textView_version)).getText().toString());
    }
}
