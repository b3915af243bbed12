/*
 * Reads the saved night-mode flag from the private "MyPref" preferences and applies it app-wide
 * before the activity is created. It then obtains the Firebase Analytics instance, starts
 * MainActivity and finishes itself, so Back from MainActivity does not return to this screen.
 */
package com.torrivia.br.ferramentatrader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.analytics.FirebaseAnalytics;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        boolean darkMode = prefs.getBoolean("_.NIGHT_MODE", false);
        // Applied before super.onCreate so the saved night-mode choice is in place before this
        // activity is created.
        AppCompatDelegate.setDefaultNightMode(darkMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(bundle);
        FirebaseAnalytics.getInstance(this);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
