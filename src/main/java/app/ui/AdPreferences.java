/*
 * Reads and writes a single boolean ad-free flag in a private SharedPreferences file.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Centralizes flow to check if ads have been removed.
 */
public class AdPreferences {
    public final SharedPreferences sharedPreferences;

    public AdPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    public boolean isAdFree() {
        // Returns false when the flag has never been written.
        return sharedPreferences.getBoolean("_.PURCHASE_REMOVE_ADS", false);
    }

    public void setAdFree(boolean purchased) {
        // apply updates the in-memory value at once and writes to disk in the background.
        sharedPreferences.edit().putBoolean("_.PURCHASE_REMOVE_ADS", purchased).apply();
    }
}
