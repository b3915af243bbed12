/*
 * Static helpers with no state. They cover a connectivity check built on ConnectivityManager's
 * active network, a second name for that check, a URL launch and a dp-to-pixel conversion.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * Network, link and size helpers shared by the screens.
 */
public class BrowserUtils {

    /**
     * Whether the device has a connected network.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case is read as
        // offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Gives the same answer as isConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    /**
     * Opens the link with an ACTION_VIEW intent.
     */
    public static void openUrl(Activity activity, String url) {
        // startActivity throws ActivityNotFoundException when no app can handle the link, and
        // nothing here catches it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static int dpToPx(Context context, int dp) {
        // The result is rounded to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes
        // 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
