// Stand-in for Firebase Analytics' com.google.firebase.analytics.FirebaseAnalytics (the SDK is not
// available here). Only the member the app calls; nothing is recorded or sent.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /**
     * The context goes unused here, unlike in the SDK.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }
}
