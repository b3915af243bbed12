package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Centralizes flow to check if ads have been removed.
 */
public class AdPreferences {
    public final SharedPreferences prefs;

    public AdPreferences(Context context) {
        prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    public boolean isRemoveAdsPurchased() {
        // A missing key reads as false, meaning not purchased.
        return prefs.getBoolean("_.PURCHASE_REMOVE_ADS", false);
    }

    public void setRemoveAdsPurchased(boolean purchased) {
        // apply() writes to disk asynchronously. The new value is visible to reads at once.
        prefs.edit().putBoolean("_.PURCHASE_REMOVE_ADS", purchased).apply();
    }
}
