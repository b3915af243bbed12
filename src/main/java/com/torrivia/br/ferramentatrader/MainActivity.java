/*
 * Hosts a navigation-drawer screen and one in-app product, a "remove.ads" purchase that hides the
 * bottom banner ad. onCreate builds the message helper, the ad preferences and a BillingClient
 * that reports back to this activity, then wires the toolbar, the drawer and the NavController. A
 * purchase runs doInAppPurchase, initiatePurchase, SkuDetailsListener and launchBillingFlow.
 * Google Play answers in onPurchasesUpdated, which hands purchases to handlePurchases2 for
 * signature checks and acknowledgement. The ad-free flag in AdPreferences is the shared state: the
 * purchase paths set or clear it, and updateAdVisibility hides a banner that loadBannerAd must
 * already have loaded.
 */
package com.torrivia.br.ferramentatrader;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ui.listeners.BillingSetupListener;
import ui.listeners.ExitPendingResetTask;
import ui.listeners.FragmentClickListener;

import navigation.NavigationItemListener;

import security.Security;

import app.ui.AdPreferences;
import app.ui.DialogDismissListener;
import app.ui.MessageDisplay;

/**
 * Registered as the PurchasesUpdatedListener of each BillingClient built here, in onCreate and in
 * doInAppPurchase, so every purchase result arrives in onPurchasesUpdated.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Used only when doInAppPurchase had to build a fresh client; it resumes the purchase once
     * that client connects.
     */
    public class ReconnectListener implements BillingClientStateListener {
        public ReconnectListener() {
        }

        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            // Response code 0 is BillingResponseCode.OK; any other code shows Google Play's debug
            // message and drops this purchase attempt.
            if (billingResult.getResponseCode() == 0) {
                Log.d("IAP_", "doInAppPurchase() : reconnect, now call initiatePurchase()");
                initiatePurchase();
                return;
            }
            messenger.showError(getString(R.string.msg_error_google_play) + billingResult.getDebugMessage());
            Log.d("IAP_", "doInAppPurchase() : billingResult.getDebugMessage()");
        }

        /**
         * A dropped connection is not retried here; the next doInAppPurchase call checks isReady()
         * and reconnects.
         */
        @Override
        public void onBillingServiceDisconnected() {
        }
    }

    /**
     * One instance, held in the acknowledgeListener field, serves every acknowledgePurchase call.
     */
    public class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
        public AcknowledgeListener() {
        }

        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            // Only a code 0 result marks the app ad-free; other codes return silently, and a later
            // handlePurchases2 pass over the same purchase takes the acknowledge branch again.
            if (billingResult.getResponseCode() == 0) {
                Log.d("IAP_", "onAcknowledgePurchaseResponse() : Item Purchase - Show Thank you");
                MainActivity.this.preferences.setAdFree(true);

                // thank-you dialog
                MessageDisplay messageDisplay = MainActivity.this.messenger;
                Dialog dialog = new Dialog(messageDisplay.activity);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_thank_you);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // A ColorDrawable of color 0 has zero alpha, so the window background is
                // transparent and only the layout itself shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.findViewById(R.id.dialog_thankyou_bt_ok).setOnClickListener(new DialogDismissListener(dialog, 0));
                dialog.show();
                // The size is applied after show(), on the window that now exists; copying the
                // current attributes first keeps everything except width and height unchanged.
                dialog.getWindow().setAttributes(layoutParams);

                // Runs after setAdFree so a loaded, visible banner is hidden in the same pass.
                MainActivity.this.updateAdVisibility();
            }
        }
    }

    /**
     * Callback for initiatePurchase's query; it reads billingClient when the answer arrives, so
     * after a reconnect the flow launches on the newest client.
     */
    public class SkuDetailsListener implements SkuDetailsResponseListener {
        public SkuDetailsListener() {
        }

        @Override
        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
            if (billingResult.getResponseCode() == 0) {
                // A successful query that finds no product still fails the purchase, shown to the
                // user as code [103].
                if (list == null || list.size() <= 0) {
                    MainActivity.this.messenger.showSnackbar(MainActivity.this.findViewById(android.R.id.content), MainActivity.this.getString(R.string.msg_error_billing) + "[103]", R.drawable.ic_error_outline, "#000000");
                    Log.d("IAP_", "initiatePurchase() : Error 103 Item not Found");
                    return;
                }
                // The query asks for the single "remove.ads" SKU, so only the first result is
                // used.
                SkuDetails skuDetails = list.get(0);
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                Log.d("IAP_", "initiatePurchase() : now call launchBillingFlow");
                // The outcome of the flow does not return here; it arrives through
                // onPurchasesUpdated.
                billingClient.launchBillingFlow(MainActivity.this, flowParams);
                return;
            }
            MainActivity.this.messenger.showError(MainActivity.this.getString(R.string.msg_error_google_play) + billingResult.getDebugMessage());
            Log.d("IAP_", "initiatePurchase() : billingResult.getDebugMessage()");
        }
    }

    public static final int INITIAL_STATE = 0;

    public AdView     adView;
    public AppBarConfiguration appBarConfiguration;

    /**
     * Created in onCreate; the listeners and purchase steps report errors through it, so none of
     * them may run before onCreate.
     */
    public MessageDisplay messenger;

    /**
     * Holds the persistent ad-free flag and the SharedPreferences that also store the first-access
     * flag.
     */
    public AdPreferences preferences;

    /**
     * Set once in onCreate; onBackPressed reads the current destination from it.
     */
    public NavController navController;

    public boolean exitPending;

    /**
     * Replaced by doInAppPurchase when the client is not ready, so code that reads this field
     * later uses the latest client.
     */
    public BillingClient billingClient;

    public AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgeListener();


    @Override
    public void onBackPressed() {
        // Only the graph's start destination needs two presses to leave. Any other destination
        // takes super.onBackPressed() at once.
        NavDestination destination = navController.getCurrentDestination();
        // prompt de exit when back button is pressed in Home
        if (destination.getId() == navController.getGraph().getStartDestinationId()) {
            // exitPending stays true until ExitPendingResetTask clears it 2 s later. While it is true,
            // the next back press on the start destination calls super.onBackPressed().
            if (!exitPending) {
                exitPending = true;
                messenger.showToast(getString(R.string.msg_sair));

                // A Handler built with no argument posts to the current thread's looper, here the
                // main thread, so the reset runs on the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new ExitPendingResetTask(MainActivity.this), 2000);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        messenger = new MessageDisplay(this);

        preferences = new AdPreferences(this);

        // enablePendingPurchases lets the client report pending purchases, which handlePurchases2
        // handles as state 2.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        Log.d("IAP_", "initializeBillingClient()");

        // The connection completes asynchronously, so nothing later in onCreate can rely on the
        // client being ready.
        billingClient.startConnection(new BillingSetupListener(this));

        // Within this class adView is assigned only by loadBannerAd, so on a fresh start this
        // updateAdVisibility call meets a null adView and returns. When ad-free is false, the
        // banner is loaded here and again just below.
        if (preferences.isAdFree()) {
            updateAdVisibility();
        }
        else {
            loadBannerAd();
        }

        loadBannerAd();

        // This second check is the one that hides the banner: with ad-free true, loadBannerAd has
        // just made adView visible, and updateAdVisibility sets it to GONE, so the ad is requested
        // but not shown.
        if (preferences.isAdFree()) updateAdVisibility();

        // show first access warning
        if (preferences.sharedPreferences.getBoolean("_.FIRST_ACCESS", true)) {
            messenger.showDialog(
                    getString(R.string.aviso_importante), getString(R.string.msg_aviso_importante));
            preferences.sharedPreferences.edit().putBoolean("_.FIRST_ACCESS", false).apply();
        }

        // load custom toolbar
        Toolbar toolbar = findViewById(R.id.bottomAppBar);
        // SRC_ATOP paints white only over the icon's opaque pixels, keeping its shape.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white)
                , PorterDuff.Mode.SRC_ATOP);

        // menus
        int color = getResources().getColor(R.color.white);
        try {
            Drawable drawable = toolbar.getOverflowIcon();
            // mutate() gives this toolbar its own drawable state, so the white filter does not
            // reach other users of the same icon. Any exception, such as a null overflow icon,
            // leaves the icon untinted.
            drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception ignored) {
        }

        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab_main);

        fab.setOnClickListener(new FragmentClickListener(this));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Each destination listed here is top level: the toolbar shows the drawer icon instead of
        // an up arrow, and with setOpenableLayout, navigating up from it opens the drawer.
        AppBarConfiguration.Builder builder = new AppBarConfiguration.Builder(R.id.nav_home,
                R.id.nav_patterns_candlestick,
                R.id.nav_additional_content,
                R.id.nav_basic_programming,
                R.id.nav_advanced_courses,
                R.id.nav_indicators,
                R.id.nav_functions_profit,
                R.id.nav_calc_pivot,
                R.id.nav_map_crypto,
                R.id.nav_order_types,
                R.id.nav_calendar,
                R.id.nav_map_forex,
                R.id.nav_calc_fibo,
                R.id.nav_config,
                R.id.nav_scapp,
                R.id.nav_calc_magic_number,
                R.id.nav_calc_monthly_income,
                R.id.nav_basic_fii,
                R.id.nav_risk_gain,
                R.id.nav_futures_expiration,
                R.id.nav_patterns_chart,
                R.id.nav_basic_technical_analysis,
                R.id.nav_basic_technical_analysis_main,
                R.id.nav_basic_programming_main);
        builder.setOpenableLayout(drawer);
        appBarConfiguration = builder.build();

        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();

        if (navController == null) throw new IllegalStateException("NavController is not available before onCreate()");
        // setupActionBarWithNavController drives the title and up button of the support action
        // bar, so setSupportActionBar above must run first.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        // The setter keeps only the latest listener, so NavigationItemListener replaces the
        // NavigationUI one set above and must stay after it.
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this, navigationView));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends the connection of whichever client the field holds last.
        if (billingClient != null) {
            billingClient.endConnection();
        }

        Log.d("FerramentaTraderMainAct", "onDestroy()");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_more, menu);
        // Returning true makes the menu_main_more items appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NavController navCtrl = Navigation.findNavController(this, R.id.nav_host_fragment);

        int actionId;

        // A recognized item is handled and then still passed to super, whose result is returned;
        // unrecognized ids go straight to super.
        if (item.getItemId() == R.id.action_config) {

            actionId = R.id.nav_config;
            navCtrl.navigate(actionId, null, null);

        } else if (item.getItemId() == R.id.action_remover_ads) {

            // Starts the purchase without checking whether the app is already ad-free.
            doInAppPurchase();

        } else if (item.getItemId() == R.id.action_conteudo) {

            actionId = R.id.nav_additional_content;
            navCtrl.navigate(actionId, null, null);

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // adView stays null until loadBannerAd runs, which is why onPause and onResume check it;
        // pausing stops the banner's work while the activity is hidden.
        if (adView != null) {
            adView.pause();
        }

        Log.d("FerramentaTraderMainAct", "onPause()");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

        Log.d("FerramentaTraderMainAct", "onResume()");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navCtrl = Navigation.findNavController(this, R.id.nav_host_fragment);

        // At a top-level destination NavigationUI opens the drawer; elsewhere it pops the back
        // stack, and super handles the case where it returns false.
        return NavigationUI.navigateUp(navCtrl, appBarConfiguration) || super.onSupportNavigateUp();
    }

    public void doInAppPurchase() {
        // When the client is not ready, a new client replaces the field and ReconnectListener
        // retries the purchase once its setup reports code 0.
        if (billingClient.isReady()) {
            Log.d("IAP_", "doInAppPurchase() : isReady, now call initiatePurchase()");
            initiatePurchase();
        }
        else {
            billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
            billingClient.startConnection(new ReconnectListener());
        }
    }


    /**
     * Handles each "remove.ads" purchase by state: state 1 (PURCHASED) is verified and
     * acknowledged, state 0 (UNSPECIFIED_STATE) turns ads back on, and state 2 (PENDING) only
     * informs the user. Other SKUs change nothing. The list must not be null.
     */
    public void handlePurchases2(List<Purchase> list) {
        Log.d("IAP_", "handlePurchases()");
        for (Purchase purchase : list) {
            if (purchase.getSkus().contains("remove.ads".toLowerCase()) && purchase.getPurchaseState() == 1) {
                Log.d("IAP_", "handlePurchases() : Response Purchased");
                String originalJson = purchase.getOriginalJson();
                String signature = purchase.getSignature();
                boolean isValid = false;
                try {
                    // Verification uses the base64 public key stored in resources; an IOException
                    // leaves isValid false, so the purchase counts as invalid.
                    isValid = Security.verifyPurchase(getString(R.string.license_key_64_google_play), originalJson, signature);
                } catch (IOException unused) {
                }
                if (!isValid) {
                    MessageDisplay messageDisplay = this.messenger;
                    View contentView = findViewById(android.R.id.content);
                    messageDisplay.showSnackbar(contentView, getString(R.string.msg_error_billing) + "[104]", R.drawable.ic_error_outline, "#000000");
                    Log.d("IAP_", "handlePurchases() : Error 104 Invalid Purchase");
                    // An invalid signature returns from the whole method, so purchases later in
                    // the list are not examined.
                    return;
                } else if (purchase.isAcknowledged()) {
                    if (!this.preferences.isAdFree()) {
                        this.preferences.setAdFree(true);
                        Log.d("IAP_", "handlePurchases() : Item Purchase - Show Thank you");
                        updateAdVisibility();
                    }
                } else {
                    AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build();
                    // AcknowledgeListener ignores any non-zero code. Ad-free is set only after a
                    // code 0 result.
                    billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeListener);
                    Log.d("IAP_", "handlePurchases() : Item Purchase - Not Acknowledged");
                }
            } else if (!purchase.getSkus().contains("remove.ads".toLowerCase()) || purchase.getPurchaseState() != 2) {
                if (purchase.getSkus().contains("remove.ads".toLowerCase()) && purchase.getPurchaseState() == 0) {
                    // Clearing the flag and calling loadBannerAd makes the banner visible again.
                    this.preferences.setAdFree(false);
                    MessageDisplay messageDisplay2 = this.messenger;
                    View contentView2 = findViewById(android.R.id.content);
                    messageDisplay2.showSnackbar(contentView2, getString(R.string.msg_error_billing) + "[103]", R.drawable.ic_error_outline, "#000000");
                    Log.d("IAP_", "handlePurchases() : Error 106 Unknown Purchase Status - Show ads");
                    loadBannerAd();
                }
            } else {
                MessageDisplay messageDisplay3 = this.messenger;
                messageDisplay3.showSnackbar(findViewById(android.R.id.content), getString(R.string.msg_pending_purchase), R.drawable.ic_error_outline, "#000000");
                Log.d("IAP_", "handlePurchases() : Error 105 Pending Purchase");
            }
        }
    }


    /**
     * Builds a one-item query of type "inapp"; the answer arrives asynchronously in
     * SkuDetailsListener. The client must be ready, which doInAppPurchase and ReconnectListener
     * check before calling.
     */
    public final void initiatePurchase() {
        List skuList = new ArrayList();
        skuList.add("remove.ads");
        SkuDetailsListener skuDetailsResponseListener = new SkuDetailsListener();
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build();
        billingClient.querySkuDetailsAsync(params, skuDetailsResponseListener);
    }


    /**
     * Each call looks the view up again, forces it visible and requests a new ad, so a later
     * updateAdVisibility call is needed to hide it.
     */
    public final void loadBannerAd() {
        adView = findViewById(R.id.adView_banner_bottom);
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Codes follow BillingClient.BillingResponseCode: 0 is OK, 7 is ITEM_ALREADY_OWNED, 1 is
     * USER_CANCELED.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        String message;
        int responseCode = billingResult.getResponseCode();
        // OK with a null list falls through to the final else, because its code is neither 7 nor
        // 1, and shows the debug message.
        if (responseCode == 0 && list != null) {
            handlePurchases2(list);
        } else if (responseCode == 7) {
            // Already owned: the client's in-app purchases are re-read and run through the same
            // checks, which restores the ad-free flag for an acknowledged purchase.
            List<Purchase> ownedPurchases = billingClient.queryPurchases("inapp").getPurchasesList();
            if (ownedPurchases != null) {
                handlePurchases2(ownedPurchases);
            }
        } else {
            // A cancelled flow is only logged; every other code is also shown to the user.
            if (responseCode == 1) {
                message = "onPurchasesUpdated() : Error 102 : Purchase Cancelled";
            } else {
                MessageDisplay messageDisplay = this.messenger;
                messageDisplay.showError(getString(R.string.msg_error_google_play) + billingResult.getDebugMessage());
                message = "onPurchasesUpdated() : billingResult.getDebugMessage()";
            }
            Log.d("IAP_", message);
        }
    }


    /**
     * Only ever hides the banner; making it visible again is left to loadBannerAd. A banner that
     * is already GONE or INVISIBLE is left as it is and logged as not removed.
     */
    public void updateAdVisibility() {
        if (adView == null) return;
        String message;
        if (adView.getVisibility() == View.VISIBLE) {
            adView.setVisibility(View.GONE);
            message = "Remove Ads";
        } else {
            message = "Ads not removed";
        }
        Log.d("IAP_Codigo", message);
    }
}
