/*
 * Robolectric tests of MainActivity's remove-ads flow with no Play billing service. Setup builds
 * and resumes the activity. The tests then feed hand-made Purchase objects to handlePurchases2 and
 * check the shown message, the ad-free preference and the banner's visibility.
 */
package com.torrivia.br.ferramentatrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** Remove ads without Google Play: the unpaid start, the purchase attempt and handlePurchases2. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * JSON prefix of a remove.ads purchase with purchaseState left open. Each test appends a state
     * digit and the closing brace, for example REMOVE_ADS + "4}".
     */
    private static final String REMOVE_ADS = "{\"productId\":\"remove.ads\",\"purchaseToken\":\"t\",\"purchaseState\":";
    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the work the activity posted during setup before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String snackbar() {
        // Advancing the looper by one second runs the posted message work; the text is then read
        // from tv_message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) main.findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void unpaidStartShowsTheBannerAndRemoveAdsGivesTheGooglePlayError() {
        // The test expects the billing client not to be ready, which leaves the ad banner visible.
        assertFalse(main.billingClient.isReady());
        assertFalse(main.preferences.isAdFree());
        assertEquals(View.VISIBLE, main.adView.getVisibility());
        shadowOf(main).clickMenuItem(R.id.action_remover_ads);
        // The error toast uses a custom view, so its text is found through R.id.message.
        TextView error = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertTrue(error.getText().toString().startsWith(main.getString(R.string.msg_error_google_play)));
    }

    @Test
    public void handlePurchasesRefusesTheSignatureReportsPendingAndClearsAnUnknownState() throws JSONException {
        // Starting ad-free shows whether each purchase clears the flag.
        main.preferences.setAdFree(true);
        main.updateAdVisibility();
        main.handlePurchases2(Collections.singletonList(new Purchase(REMOVE_ADS + "0}", "c2ln")));
        // The refused signature shows the billing error ending in [104] and leaves ad-free set.
        assertEquals(main.getString(R.string.msg_error_billing) + "[104]", snackbar());
        assertTrue(main.preferences.isAdFree());

        main.handlePurchases2(Collections.singletonList(new Purchase(REMOVE_ADS + "4}", "c2ln")));
        assertEquals(main.getString(R.string.msg_pending_purchase), snackbar());

        // Billing 4.0.0 parses no state to 0 (unspecified); such a purchase is built here.
        Purchase unknown = new Purchase(REMOVE_ADS + "2}", "c2ln") {
            @Override
            public int getPurchaseState() {
                return 0;
            }
        };
        main.handlePurchases2(Collections.singletonList(unknown));
        // This state shows [103] and, unlike the refused signature, clears ad-free and makes the
        // banner visible again.
        assertEquals(main.getString(R.string.msg_error_billing) + "[103]", snackbar());
        assertFalse(main.preferences.isAdFree());
        assertEquals(View.VISIBLE, main.adView.getVisibility());
    }
}
