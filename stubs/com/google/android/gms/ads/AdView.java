// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdView (the SDK is not
// available here). A plain view that a layout can hold, with only the members the app calls:
// no ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Empty here, unlike the SDK, where this suspends the ad's processing.
     */
    public void pause() {
    }

    public void resume() {
    }
}
