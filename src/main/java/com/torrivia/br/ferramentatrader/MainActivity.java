package com.torrivia.br.ferramentatrader;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.b0_2;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import d2.m_2;
import d2.n_2;
import d2.p_2;
import d2.y_2;

import f.i_2;

import g2.d_2;

import j5.p0_2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import k3.e_2;
import k3.g_2;
import k3.j_2;
import k3.l_2;
import k3.q_2;
import k3.r_2;
import k3.s_2;
import k3.v_2;

import ui.listeners.BillingSetupListener;
import ui.listeners.ClearLoadingTask;
import ui.listeners.FragmentClickListener;

import navigation.NavigationItemListener;

import org.json.JSONException;
import org.json.JSONObject;

import security.Security;

import app.ui.AdPreferences;
import ui.DialogButtonListener;
import app.ui.MessageDisplay;

public class MainActivity extends i_2 implements g_2 {
    public class ReconnectListener implements k3.c_2 {
        public ReconnectListener() {
        }

        /**
         * On code 0, the purchase is retried with the freshly created client. Any other code shows
         * the debug message and does not retry.
         */
        @Override
        public void b(e_2 billingResult) {
            if (billingResult.a == 0) {
                Log.d("IAP_", "doInAppPurchase() : reconnect, now call initiatePurchase()");
                MainActivity mainActivity = MainActivity.this;
                int state = MainActivity.INITIAL_STATE;
                mainActivity.initiatePurchase2();
                return;
            }
            MessageDisplay messageDisplay = MainActivity.this.messenger;
            messageDisplay.showError(MainActivity.this.getString(R.string.msg_error_google_play) + billingResult.b);
            Log.d("IAP_", "doInAppPurchase() : billingResult.getDebugMessage()");
        }

        @Override
        public void a() {
        }
    }

    public class AcknowledgeListener implements k3.b_2 {
        public AcknowledgeListener() {
        }

        @Override
        public void a(e_2 billingResult) {
            if (billingResult.a == 0) {
                Log.d("IAP_", "onAcknowledgePurchaseResponse() : Item Purchase - Show Thank you");
                MainActivity.this.preferences.setAdFree(true);

                // thank-you dialog
                MessageDisplay messageDisplay = MainActivity.this.messenger;
                Dialog dialog = new Dialog(messageDisplay.context);
                // Feature 1 must be requested before setContentView, or the request throws.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_thank_you);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // A transparent background lets the layout's own shape show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.findViewById(R.id.dialog_thankyou_bt_ok).setOnClickListener(new DialogButtonListener(dialog, 0));
                dialog.show();
                // The WRAP_CONTENT size is applied after show(), since the window attributes are
                // set up during show(). The dialog cannot be cancelled, so the OK button's
                // listener is the only way out set here.
                dialog.getWindow().setAttributes(layoutParams);

                MainActivity.this.updateAdVisibility();
            }
        }
    }

    public class SkuDetailsListener implements k3.h_2 {
        public SkuDetailsListener() {
        }

        @Override
        public void a(e_2 billingResult, List<SkuDetails> list) {
            if (billingResult.a == 0) {
                if (list == null || list.size() <= 0) {
                    MainActivity.this.messenger.showSnackbar(MainActivity.this.findViewById(android.R.id.content), MainActivity.this.getString(R.string.msg_error_billing) + "[103]", R.drawable.ic_error_outline, "#000000");
                    Log.d("IAP_", "initiatePurchase() : Error 103 Item not Found");
                    return;
                }
                // Only the first returned SKU is bought. A null or empty list is reported to the
                // user as error [103].
                SkuDetails skuDetails = list.get(0);
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.add(skuDetails);
                if (skuDetailsList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                int size = skuDetailsList.size();
                for (int i = 0; i < size; i++) {
                    if (skuDetailsList.get(i) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                if (skuDetailsList.size() > 1) {
                    SkuDetails first = skuDetailsList.get(0);
                    String firstType = first.b();
                    int typeCount = skuDetailsList.size();
                    for (int i = 0; i < typeCount; i++) {
                        SkuDetails other = skuDetailsList.get(i);
                        // Pairs where either side is "play_pass_subs" are exempt from both the
                        // type check and the package check.
                        if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                && !firstType.equals(other.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackage = first.c();
                    int packageCount = skuDetailsList.size();
                    for (int i = 0; i < packageCount; i++) {
                        SkuDetails other = skuDetailsList.get(i);
                        if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                && !firstPackage.equals(other.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                k3.d_2 flowParams = new k3.d_2();
                flowParams.a = !skuDetailsList.get(0).c().isEmpty();
                flowParams.b = null;
                flowParams.d = null;
                flowParams.c = null;
                flowParams.e = 0;
                flowParams.f = skuDetailsList;
                flowParams.g = false;
                Log.d("IAP_", "initiatePurchase() : now call launchBillingFlow");
                MainActivity mainActivity = MainActivity.this;
                com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) mainActivity.billingClient;
                e_2 launchResult;
                // "failed" ends with launchResult set; leaving "disconnected" reports the service as disconnected
                failed:
                {
                    disconnected:
                    {
                        if (client.a()) {
                            ArrayList skus = new ArrayList<>();
                            skus.addAll(flowParams.f);
                            SkuDetails firstSku = (SkuDetails) skus.get(0);
                            String skuType = firstSku.b();
                            // Only the "subs" type depends on client.h. The "inapp" purchases
                            // started from this activity are not affected by it.
                            if (skuType.equals("subs") && !client.h) {
                                l6.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                launchResult = k3.m_2.n;
                                break failed;
                            }
                            // flowParams.a alone is enough to count as an extra parameter, and it
                            // is true whenever the first SKU's c() is non-empty. Such a purchase
                            // therefore fails with k3.m_2.g unless client.j is set.
                            boolean hasExtraParams = flowParams.g || flowParams.b != null || flowParams.d != null || flowParams.e != 0 || flowParams.a;
                            if (hasExtraParams && !client.j) {
                                l6.a_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                launchResult = k3.m_2.g;
                                break failed;
                            }
                            if (skus.size() > 1 && !client.o) {
                                l6.a_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                launchResult = k3.m_2.o;
                                break failed;
                            }
                            String skuNames = "";
                            for (int i = 0; i < skus.size(); i++) {
                                skuNames = skuNames + skus.get(i);
                                if (i < skus.size() - 1) {
                                    skuNames = skuNames + ", ";
                                }
                            }
                            l6.a_2.e("BillingClient", "Constructing buy intent for " + skuNames + ", item type: " + skuType);
                            Handler handler;
                            Callable callable;
                            if (client.j) {
                                boolean acknowledgeSupported = client.k;
                                boolean pendingEnabled = client.p;
                                String libraryVersion = client.b;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = flowParams.e;
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    bundle.putString("accountId", flowParams.b);
                                }
                                if (!TextUtils.isEmpty(flowParams.d)) {
                                    bundle.putString("obfuscatedProfileId", flowParams.d);
                                }
                                if (flowParams.g) {
                                    bundle.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    bundle.putString("oldSkuPurchaseToken", flowParams.c);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                if (acknowledgeSupported && pendingEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                ArrayList<String> detailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                int skuCount = skus.size();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasSerializedDocId = false;
                                for (int i = 0; i < skuCount; i++) {
                                    SkuDetails sku = (SkuDetails) skus.get(i);
                                    // Each list below gets one entry per SKU in the same order,
                                    // even when the entry is empty, so index i always refers to
                                    // skus.get(i). A list is put into the bundle only if at least
                                    // one entry is non-empty.
                                    if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                        detailsTokens.add(sku.b.optString("skuDetailsToken"));
                                    }
                                    String originalJson = sku.a;
                                    String offerIdToken = "";
                                    // offer_id_token is read from the raw JSON string in sku.a,
                                    // not from sku.b. A parse failure leaves it as "", so the
                                    // token is treated as absent.
                                    try {
                                        offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                    } catch (JSONException ignored) {
                                    }
                                    String offerId = sku.b.optString("offer_id");
                                    int offerType = sku.b.optInt("offer_type");
                                    String serializedDocId = sku.b.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    hasOfferType |= offerType != 0;
                                    hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                    serializedDocIds.add(serializedDocId);
                                }
                                if (!detailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                }
                                // A non-empty offer id token needs client.m. Without it the launch
                                // fails with k3.m_2.h before anything is submitted.
                                if (hasOfferIdToken) {
                                    if (!client.m) {
                                        launchResult = k3.m_2.h;
                                        break failed;
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasSerializedDocId) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                boolean hasSkuPackageName;
                                if (!TextUtils.isEmpty(firstSku.c())) {
                                    bundle.putString("skuPackageName", firstSku.c());
                                    hasSkuPackageName = true;
                                } else {
                                    hasSkuPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // Only SKUs after the first go into the additional lists. With two
                                // SKUs, each list holds one entry.
                                if (skus.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                                    for (int i = 1; i < skus.size(); i++) {
                                        additionalSkus.add(((SkuDetails) skus.get(i)).a());
                                        additionalSkuTypes.add(((SkuDetails) skus.get(i)).b());
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                                // The proxy package comes from the launching intent's
                                // "PROXY_PACKAGE" extra. If the package manager does not know that
                                // package, the literal "package not found" is sent as its version
                                // instead of failing.
                                if (!TextUtils.isEmpty(mainActivity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = mainActivity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // 15 needs both client.n and a package name in the bundle.
                                // Otherwise client.k gives 9. Otherwise the version is 7 or 6
                                // depending on flowParams.g, which is false here, so 6.
                                int apiVersion;
                                if (client.n && hasSkuPackageName) {
                                    apiVersion = 15;
                                } else if (client.k) {
                                    apiVersion = 9;
                                } else {
                                    apiVersion = flowParams.g ? 7 : 6;
                                }
                                v_2 buyIntentTask = new v_2(client, apiVersion, firstSku, skuType, flowParams, bundle);
                                handler = client.c;
                                callable = buyIntentTask;
                            } else {
                                r_2 buyIntentTask = new r_2(client, firstSku, skuType);
                                handler = client.c;
                                callable = buyIntentTask;
                            }
                            // The same 5000 ms limit applies to the submitted task and to the wait
                            // below. A timeout or cancellation becomes k3.m_2.m, and any other
                            // exception falls through to the k3.m_2.l result.
                            Future future = client.g(callable, 5000L, null, handler);
                            try {
                                Bundle buyResult = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = l6.a_2.a(buyResult, "BillingClient");
                                String debugMessage = l6.a_2.d(buyResult, "BillingClient");
                                // A non-zero code is reported with its debug message, and the
                                // method returns before any activity is started. This path never
                                // reaches the shared client.e(launchResult) call.
                                if (responseCode != 0) {
                                    l6.a_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    e_2 errorResult = new e_2();
                                    errorResult.a = responseCode;
                                    errorResult.b = debugMessage;
                                    client.e(errorResult);
                                    return;
                                }
                                // ProxyBillingActivity receives the PendingIntent under
                                // "BUY_INTENT". The extra name must match what that activity
                                // reads.
                                Intent intent = new Intent(mainActivity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) buyResult.getParcelable("BUY_INTENT"));
                                mainActivity.startActivity(intent);
                            } catch (TimeoutException | CancellationException e) {
                                l6.a_2.f("BillingClient", "Time out while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                                launchResult = k3.m_2.m;
                                break failed;
                            } catch (Exception e) {
                                l6.a_2.f("BillingClient", "Exception while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                                break disconnected;
                            }
                            e_2 okResult = k3.m_2.k;
                            return;
                        }
                    }
                    launchResult = k3.m_2.l;
                }
                client.e(launchResult);
                return;
            }
            MainActivity.this.messenger.showError(MainActivity.this.getString(R.string.msg_error_google_play) + billingResult.b);
            Log.d("IAP_", "initiatePurchase() : billingResult.getDebugMessage()");
        }
    }

    public static final int INITIAL_STATE = 0;

    public AdView     adView;
    public g2.b_2 appBarConfiguration;

    public MessageDisplay messenger;

    public AdPreferences preferences;

    public d2.h_2 navController;

    public boolean exitPending;

    public com.android.billingclient.api.a_2 billingClient;

    public k3.b_2 acknowledgeListener = new AcknowledgeListener();


    @Override
    public void onBackPressed() {
        // Only the graph's start destination needs two presses to leave. Any other destination
        // takes u.b() at once.
        n_2 destination = navController.g();
        // prompt de exit when back button is pressed in Home
        if (destination.w == navController.i().A) {
            // exitPending stays true until something else clears it. While it is true, the next
            // back press on the start destination calls u.b().
            if (!exitPending) {
                exitPending = true;
                messenger.showMessage(getString(R.string.msg_sair));

                Handler handler = new Handler();
                handler.postDelayed(new ClearLoadingTask(MainActivity.this), 2000);
            } else {
                u.b();
            }
        } else {
            u.b();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        messenger = new MessageDisplay(this);

        preferences = new AdPreferences(this);

        // onCreate builds and connects a billing client. doInAppPurchase may replace it, and
        // onDestroy ends whichever client is current.
        billingClient = new com.android.billingclient.api.b_2(null, true, this, this);

        Log.d("IAP_", "initializeBillingClient()");

        billingClient.c(new BillingSetupListener(this));

        if (preferences.isAdFree()) {
            updateAdVisibility();
        }
        else {
            loadBannerAd();
        }

        loadBannerAd();

        if (preferences.isAdFree()) updateAdVisibility();

        // show first access warning
        if (preferences.sharedPreferences.getBoolean("_.FIRST_ACCESS", true)) {
            messenger.showDialog(
                    getString(R.string.aviso_importante), getString(R.string.msg_aviso_importante));
            preferences.sharedPreferences.edit().putBoolean("_.FIRST_ACCESS", false).apply();
        }

        // load custom toolbar
        Toolbar toolbar = (BottomAppBar) findViewById(R.id.bottomAppBar);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white)
                , PorterDuff.Mode.SRC_ATOP);

        // menus
        int color = getResources().getColor(R.color.white);
        try {
            Drawable drawable = toolbar.getOverflowIcon();
            // mutate() keeps the white filter from reaching other users of the same drawable
            // state. A null overflow icon throws here and is ignored.
            drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception ignored) {
        }

        q().A(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab_main);

        fab.setOnClickListener(new FragmentClickListener(this));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        g2.b_2.a_2 builder = new g2.b_2.a_2(R.id.nav_home,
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
        builder.b = drawer;
        appBarConfiguration = new g2.b_2(builder.a, drawer, null, null);

        d2.h_2 navHost = ((NavHostFragment) n().F(R.id.nav_host_fragment)).j0;

        // Everything below needs the controller, so a missing one stops onCreate.
        if (navHost == null) throw new IllegalStateException("NavController is not available before onCreate()");
        navController = navHost;
        g2.b_2 configuration = appBarConfiguration;
        navHost.b(new g2.a_2(this, configuration));


        d2.h_2 navCtrl = navController;
        navigationView.setNavigationItemSelectedListener(new g2.c_2(navCtrl, navigationView));

        WeakReference<NavigationView> weakReference = new WeakReference<>(navigationView);
        navCtrl.b(new d_2(weakReference, navCtrl));

         NavigationView navigationView2 = navigationView;

        // The setter keeps only the latest listener, so NavigationItemListener replaces the g2.c_2
        // one set above and must stay after it.
        navigationView2.setNavigationItemSelectedListener(new NavigationItemListener(this, navigationView2));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (billingClient != null) {
            com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2) this.billingClient;
            // Each step is guarded so a partly connected client can still be torn down. The
            // finally block sets a to 3 even if a step throws.
            try {
                billingClient.d.c();
                if (billingClient.g != null) {
                    l_2 connection = billingClient.g;
                    // Both connection fields change under the lock on connection.a, so readers
                    // holding that lock see both changes together.
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // The unbind happens only when both g and f are set. g is then cleared, so a
                // second pass does not unbind again.
                if (billingClient.g != null && billingClient.f != null) {
                    l6.a_2.e("BillingClient", "Unbinding from service.");
                    billingClient.e.unbindService(billingClient.g);
                    billingClient.g = null;
                }
                billingClient.f = null;
                ExecutorService executorService = billingClient.q;
                if (executorService != null) {
                    // shutdownNow interrupts running billing tasks, and nulling the field keeps
                    // them from being reused.
                    executorService.shutdownNow();
                    billingClient.q = null;
                }
            } catch (Exception e) {
                String valueOf = String.valueOf(e);
                l6.a_2.f("BillingClient", "There was an exception while ending connection: " + valueOf);
            } finally {
                billingClient.a = 3;
            }
        }

        Log.d("FerramentaTraderMainAct", "onDestroy()");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        d2.h_2 navCtrl = y_2.a(this, R.id.nav_host_fragment);

        int actionId;

        if (item.getItemId() == R.id.action_config) {

            actionId = R.id.nav_config;
            navCtrl.l(actionId, null, null);

        } else if (item.getItemId() == R.id.action_remover_ads) {

            doInAppPurchase();

        } else if (item.getItemId() == R.id.action_conteudo) {

            actionId = R.id.nav_additional_content;
            navCtrl.l(actionId, null, null);

        }

        // The super result is returned even after the item was handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            b0_2 adManager = adView.p;
            // A null adView.p throws here rather than being skipped. A RemoteException from the
            // call is only logged, and the lifecycle continues.
            Objects.requireNonNull(adManager);
            try {
                if (adManager.i != null) {
                    adManager.i.k();
                }
            } catch (RemoteException e) {
                p0_2.l("#007 Could not call remote method.", e);
            }
        }

        Log.d("FerramentaTraderMainAct", "onPause()");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            b0_2 adManager = adView.p;
            // The same null rule applies here as in onPause. A RemoteException is logged and not
            // rethrown.
            Objects.requireNonNull(adManager);
            try {
                if (adManager.i != null) {
                    adManager.i.o();
                }
            } catch (RemoteException e) {
                p0_2.l("#007 Could not call remote method.", e);
            }
        }

        Log.d("FerramentaTraderMainAct", "onResume()");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean t() {
        d2.h_2 navCtrl = y_2.a(this, R.id.nav_host_fragment);

        boolean returnValue = false;

        g2.b_2 configuration = appBarConfiguration;

        s1.c_2 drawerLayout = configuration.b;
        n_2 currentDestination = navCtrl.g();

        Set<Integer> set = configuration.a;

        // The drawer handles Up only when a drawer layout is configured, there is a current
        // destination, and g2.e_2.c accepts it against the top-level id set.
        if (drawerLayout != null && currentDestination != null && g2.e_2.c(currentDestination, set)) {
            drawerLayout.a();
            returnValue = true;
        } else if (navCtrl.h() == 1) {
            // Only one destination on the back stack: rebuild a back stack so that Up
            // leaves the current (possibly deep linked) destination.
            Activity activity = navCtrl.b;

            Intent intent;
            Bundle extras;
            if (activity != null && (intent = activity.getIntent()) != null) {
                extras = intent.getExtras();
            } else {
                extras = null;
            }

            boolean deepLinked = false;
            // Without deep link ids in the launching intent, the code climbs from the current
            // destination while each parent graph starts at the child just left. For example, if
            // destination 5 is the start of graph 10 and graph 10 is the start of graph 20, the
            // climb ends at graph 20's parent. If it reaches null, nothing is launched and
            // super.t() decides.
            if ((extras == null ? null : extras.getIntArray("android-support-nav:controller:deepLinkIds")) == null) {
                // walk up to the first parent graph whose start destination is not the current one
                n_2 destination = navCtrl.g();
                p_2 parent;
                int destinationId;
                do {
                    destinationId = destination.w;
                    parent = destination.q;
                    destination = parent;
                } while (parent != null && parent.A == destinationId);

                if (parent != null) {
                    Bundle args = new Bundle();
                    Activity activity1 = navCtrl.b;
                    if (activity1 != null && activity1.getIntent() != null
                            && activity1.getIntent().getData() != null) {
                        args.putParcelable("android-support-nav:controller:deepLinkIntent",
                                activity1.getIntent());
                        p_2 graph = navCtrl.c_4;
                        n_2.b_2 matchingDeepLink = graph.u(new m_2(activity1.getIntent()));
                        if (matchingDeepLink != null) {
                            args.putAll(matchingDeepLink.p.g(matchingDeepLink.q));
                        }
                    }

                    d2.l_2 deepLinkHandler = new d2.l_2(navCtrl);
                    deepLinkHandler.d.clear();
                    deepLinkHandler.d.add(new d2.l_2.a_2(parent.w, null));
                    if (deepLinkHandler.c != null) {
                        deepLinkHandler.c();
                    }

                    deepLinkHandler.b.putExtra("android-support-nav:controller:deepLinkExtras", args);
                    // The rebuilt stack is started as a new task and this activity is finished, so
                    // Up leaves the app's current task.
                    deepLinkHandler.a().i();

                    Activity activity2 = navCtrl.b;
                    if (activity2 != null) activity2.finish();
                    deepLinked = true;
                }
            } else if (navCtrl.f) {
                // otherwise create a back stack for the deep link
                Intent intent1 = navCtrl.b.getIntent();
                Bundle extras1 = intent1.getExtras();
                int[] deepLinkIds = extras1.getIntArray("android-support-nav:controller:deepLinkIds");
                List<Integer> deepLink = bb.d_2.k(deepLinkIds);

                ArrayList parcelableArrayList = extras1.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                int destinationId = ((Number) bb.g_2.m(deepLink)).intValue();
                if (parcelableArrayList != null) {
                    Bundle lastArgs = (Bundle) bb.g_2.m(parcelableArrayList);
                }
                ArrayList deepLinkList = (ArrayList) deepLink;
                if (!deepLinkList.isEmpty()) {
                    n_2 destination = navCtrl.e(navCtrl.i(), destinationId);
                    int targetId = destination instanceof p_2 ? p_2.H((p_2) destination).w : destinationId;
                    n_2 currentDestination1 = navCtrl.g();
                    // The synthetic stack is rebuilt only when the deep link's target, or the
                    // start of the graph it names, is the current destination.
                    if (currentDestination1 != null && targetId == currentDestination1.w) {
                        d2.l_2 globalArgs = new d2.l_2(navCtrl);
                        Bundle args = o.a_2.b(new ab.h_2<>("android-support-nav:controller:deepLinkIntent", intent1));
                        Bundle bundle = extras1.getBundle("android-support-nav:controller:deepLinkExtras");
                        if (bundle != null) args.putAll(bundle);

                        globalArgs.b.putExtra("android-support-nav:controller:deepLinkExtras", args);
                        int index = 0;
                        for (Object obj : deepLinkList) {
                            int deepLinkMatch = index + 1;
                            int intValue = ((Number) obj).intValue();
                            // Arguments are matched to ids by position. A non-null deep link args
                            // list shorter than the id list fails on get(index).
                            Bundle destinationArgs = parcelableArrayList == null ? null : (Bundle) parcelableArrayList.get(index);
                            globalArgs.d.add(new d2.l_2.a_2(intValue, destinationArgs));
                            if (globalArgs.c != null) {
                                globalArgs.c();
                            }
                            index = deepLinkMatch;
                        }
                        globalArgs.a().i();

                        Activity activity2 = navCtrl.b;
                        if (activity2 != null) activity2.finish();
                        deepLinked = true;
                    }
                }
            }

            returnValue = deepLinked;
        } else {
            returnValue = navCtrl.o();
        }

        // super.t() is consulted only when none of the branches above handled Up.
        return returnValue || super.t();

    }

    public void doInAppPurchase() {
        // When client.a() is false, a new client replaces the field and ReconnectListener retries
        // the purchase once its setup reports code 0.
        if (billingClient.a()) {
            Log.d("IAP_", "doInAppPurchase() : isReady, now call initiatePurchase()");
            initiatePurchase2();
        }
        else {
            billingClient = new com.android.billingclient.api.b_2(null, true, this, this);
            ((com.android.billingclient.api.b_2) billingClient).c(new ReconnectListener());
        }
    }


    public void handlePurchases2(List<Purchase> list) {
        Log.d("IAP_", "handlePurchases()");
        for (Purchase purchase : list) {
            // "remove.ads" is already lowercase, so toLowerCase() leaves it unchanged. State 1 is
            // the path the logs call purchased, and state 2 is the one they call pending.
            if (purchase.b().contains("remove.ads".toLowerCase()) && purchase.a() == 1) {
                Log.d("IAP_", "handlePurchases() : Response Purchased");
                String originalJson = purchase.a;
                String signature = purchase.b;
                boolean isValid = false;
                try {
                    // An IOException leaves isValid false. The purchase is then treated as
                    // invalid, and the return also skips every later purchase in the list.
                    isValid = Security.verifyPurchase(getString(R.string.license_key_64_google_play), originalJson, signature);
                } catch (IOException unused) {
                }
                if (!isValid) {
                    MessageDisplay messageDisplay = this.messenger;
                    View contentView = findViewById(android.R.id.content);
                    messageDisplay.showSnackbar(contentView, getString(R.string.msg_error_billing) + "[104]", R.drawable.ic_error_outline, "#000000");
                    Log.d("IAP_", "handlePurchases() : Error 104 Invalid Purchase");
                    return;
                } else if (purchase.c.optBoolean("acknowledged", true)) {
                    if (!this.preferences.isAdFree()) {
                        this.preferences.setAdFree(true);
                        Log.d("IAP_", "handlePurchases() : Item Purchase - Show Thank you");
                        updateAdVisibility();
                    }
                } else {
                    JSONObject purchaseJson = purchase.c;
                    // "token" is preferred and "purchaseToken" is the fallback. optString returns
                    // "" for a missing key, and an empty token is reported through the listener as
                    // k3.m_2.i.
                    String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                    if (purchaseToken != null) {
                        k3.a_2 acknowledgeParams = new k3.a_2();
                        acknowledgeParams.a = purchaseToken;
                        com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) this.billingClient;
                        k3.b_2 listener = this.acknowledgeListener;
                        // Every failure is delivered to acknowledgeListener, whose
                        // AcknowledgeListener ignores any non-zero code. Ad-free is set only after
                        // a code 0 result.
                        if (!client.a()) {
                            listener.a(k3.m_2.l);
                        } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                            l6.a_2.f("BillingClient", "Please provide a valid purchase token.");
                            listener.a(k3.m_2.i);
                        } else if (!client.k) {
                            listener.a(k3.m_2.b);
                        } else if (client.g(new r_2(client, acknowledgeParams, listener), 30000L, new q_2(listener), client.d()) == null) {
                            listener.a(client.f());
                        }
                        Log.d("IAP_", "handlePurchases() : Item Purchase - Not Acknowledged");
                    } else {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                }
            } else if (!purchase.b().contains("remove.ads".toLowerCase()) || purchase.a() != 2) {
                if (purchase.b().contains("remove.ads".toLowerCase()) && purchase.a() == 0) {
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


    public final void initiatePurchase2() {
        List skuList = new ArrayList();
        skuList.add("remove.ads");
        skuList = new ArrayList(skuList);
        com.android.billingclient.api.a_2 client = billingClient;
        SkuDetailsListener skuDetailsResponseListener = new SkuDetailsListener();
        com.android.billingclient.api.b_2 clientImpl = (com.android.billingclient.api.b_2) client;
        e_2 result;
        if (!clientImpl.a()) {
            result = k3.m_2.l;
        } else {
            // "inapp" is a non-empty literal, so this check never fails here.
            if (TextUtils.isEmpty("inapp")) {
                l6.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = k3.m_2.f;
            } else {
                List skuParams = new ArrayList();
                // An empty SKU throws instead of being reported. Only the single "remove.ads" SKU
                // is queried.
                for (String sku : (List<String>) skuList) {
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    skuParams.add(new k3.n_2(sku));
                }
                // A non-null future means SkuDetailsListener will be called when the query
                // completes or after 30000 ms. Otherwise the failure result is passed to it
                // directly with a null list.
                if (clientImpl.g(
                        new s_2(clientImpl, "inapp", skuParams, skuDetailsResponseListener), 30000L, new j_2(skuDetailsResponseListener), clientImpl.d()) != null) {
                    return;
                }
                result = clientImpl.f();
            }
        }
        skuDetailsResponseListener.a(result, null);
    }


    public final void loadBannerAd() {
        // The view is looked up again on every call. The field then always points at the bottom
        // banner before it is made visible.
        adView = findViewById(R.id.adView_banner_bottom);
        adView.setVisibility(View.VISIBLE);
        d5.d_2.a_2 builder = new d5.d_2.a_2();
        d5.d_2 adRequest = new d5.d_2(builder);
        adView.a(adRequest);
    }


    public void y(e_2 billingResult, List<Purchase> list) {
        String message;
        int responseCode = billingResult.a;
        // A code 0 with a null list is not handled here. It falls to the last branch and is shown
        // as a Google Play error.
        if (responseCode == 0 && list != null) {
            handlePurchases2(list);
        } else if (responseCode == 7) {
            List<Purchase> ownedPurchases = billingClient.b("inapp").a;
            if (ownedPurchases != null) {
                handlePurchases2(ownedPurchases);
            }
        } else {
            if (responseCode == 1) {
                message = "onPurchasesUpdated() : Error 102 : Purchase Cancelled";
            } else {
                MessageDisplay messageDisplay = this.messenger;
                messageDisplay.showError(getString(R.string.msg_error_google_play) + billingResult.b);
                message = "onPurchasesUpdated() : billingResult.getDebugMessage()";
            }
            Log.d("IAP_", message);
        }
    }


    /**
     * This method only hides the banner. It never makes it visible again, and it does nothing
     * before loadBannerAd has set adView.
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
