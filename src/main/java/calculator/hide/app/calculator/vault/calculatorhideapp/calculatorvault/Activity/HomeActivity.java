/*
 * The vault's main screen builds two grids in onCreate: the fixed feature tiles, and the hidden
 * apps read from the Room database on a background thread. A long-press on a hidden app opens a
 * dialog to launch or unhide it; unhiding calls back through InsertCallback, which reloads the
 * grid. Billing connects in onCreate and ends in onDestroy; a query for the premium product leads
 * to the offer dialog and then to the purchase flow, whose result sets is_subscribe. The inApp and
 * flag fields work together across onRestart and onStart, so the vault locks on any return that
 * Home did not start itself.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.dialog.ForceUpdateDialog;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.AppInformation;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.RoomDBManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.List;

import app.home.AppListAdapter;
import app.home.InsertCallback;
import app.home.LauncherHomeFragment;
import app.listeners.ActionCallbacks;
import app.listeners.DialogActionClickListener;
import app.listeners.HomeActivityButtonListener;
import app.listeners.HomeActivityClickHandler;
import app.listeners.HomeActivityClickListener;
import app.listeners.HomeClickListener;
import app.listeners.HomeDialogClickListener;
import app.listeners.HomeVideoCallbacks;
import app.listeners.LauncherDetailsListener;
import app.listeners.LauncherUninstallListener;
import app.listeners.HiddenAppsErrorConsumer;
import app.model.AppItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import model.HomeItem;
import ui.adapter.HomeAdapter;

/**
 * The vault home, opened once the calculator is unlocked: the grid of features (each one opens
 * TransitionActivity with its index), the hidden apps below it, settings, the premium offer and
 * the exit dialog.
 */
public class HomeActivity extends AppCompatActivity implements HomeAdapter.HomeActionListener, InsertCallback, ForceUpdateDialog.OnUpdateCallback {
    private static final String TAG = "HomeActivity";
    /** The one-time product that removes the ads. */
    private static final String SKU_PREMIUM = "premium";
    /**
     * Lets code outside the activity reach the live Home; getInstance returns null before the
     * first onCreate or after the reference is cleared.
     */
    private static SoftReference<HomeActivity> instance;

    /** True while apps are hidden; TransitionActivity hands it to AppListActivity as "tag". */
    public boolean hiddenAppExitWithOutLauncher;
    private PrefManager prefManager;
    private RoomDBManager dbManager;
    private AppListAdapter hiddenAdapter;
    private Disposable disposable;
    /**
     * Connected asynchronously in onCreate; isReady stays false until setup succeeds, and no
     * reconnect is attempted after a disconnect.
     */
    private BillingClient billingClient;
    /**
     * Filled by onSkuDetailsResponse and read by the Buy handler, so a purchase can only start
     * after an offer has been shown.
     */
    private SkuDetails skuDetails;
    /**
     * Each is replaced whenever its dialog is built again, and the static handlers always dismiss
     * the most recent one.
     */
    private AlertDialog premiumDialog, unhideDialog;
    /**
     * Set on long-press and read by the Open and Unhide handlers of that dialog.
     */
    private AppItem selectedApp;
    private FrameLayout adContainerView;
    /** Set while Home opens one of the vault's screens, so coming back from it keeps the vault open. */
    private boolean inApp;
    /** Cleared by onRestart unless Home opened that screen itself; onStart then locks the vault. */
    private boolean flag = true;

    public static HomeActivity getInstance() {
        return instance == null ? null : instance.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_home);
        Common.background_secure(this);
        instance = new SoftReference<>(this);
        prefManager = new PrefManager(getApplicationContext());
        dbManager = new RoomDBManager(getApplicationContext());

        // The array order is the tile order in a three-column grid. The 10 tiles make four rows,
        // with one tile in the last row.
        HomeItem[] items = {
                new HomeItem(getString(R.string.Gallery), R.drawable.gallery),
                new HomeItem(getString(R.string.Video), R.drawable.video),
                new HomeItem("Hide App", R.drawable.hide_app),
                new HomeItem(getString(R.string.Audio), R.drawable.audio),
                new HomeItem(getString(R.string.App_Lock), R.drawable.applock),
                new HomeItem(getString(R.string.Documents), R.drawable.documents),
                new HomeItem(getString(R.string.File_Manager), R.drawable.folder),
                new HomeItem(getString(R.string.Notes), R.drawable.note),
                new HomeItem(getString(R.string.Recycle_Bin), R.drawable.bin),
                new HomeItem(getString(R.string.Disguise_Icon), R.drawable.app_icon_0)};
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new HomeAdapter(this, items, this));

        RecyclerView hiddenRecycler = findViewById(R.id.hidden_recycler);
        hiddenRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        // Four columns; the last tile is always the "Hide" entry added by showHiddenApps.
        hiddenAdapter = new AppListAdapter(this, 333);
        hiddenRecycler.setAdapter(hiddenAdapter);
        // The grid stays empty until the background query delivers.
        hiddenAppGet();

        findViewById(R.id.setting).setOnClickListener(new HomeClickListener(this, 0));
        findViewById(R.id.premium).setOnClickListener(new HomeClickListener(this, 1));
        findViewById(R.id.tv_hide_apps).setOnClickListener(new HomeActivityClickHandler(this, 0));

        billingClient = BillingClient.newBuilder(this).setListener(new HomeVideoCallbacks(this)).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        // The remote config's version_code, stored by the splash screen, forces an update when it
        // is newer than this build.
        try {
            String version = prefManager.get_app_version();
            // An empty stored version skips the check, and a non-numeric one throws
            // NumberFormatException, which the catch only logs. A stored "42" against a
            // versionCode of 40 shows the dialog.
            if (!version.isEmpty() && Integer.parseInt(version) > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                new ForceUpdateDialog(this, this).show_update_dialog();
            }
        } catch (Exception e) {
            Log.d(TAG, "onCreate: ");
        }

        // Banner ads are shown only to users without a subscription
        if (!Common.is_subscribe(getApplicationContext())) {
            MobileAds.initialize(this, initializationStatus -> {
            });
            adContainerView = findViewById(R.id.adView_container);
            // Must come after adContainerView is assigned, because loadBanner adds its views to
            // it.
            loadBanner();
        }
    }

    /** Opens the tile's feature through its 3 s transition screen. */
    public static void openTransitionForIndex(HomeActivity home, int index) {
        Intent intent = new Intent(home, TransitionActivity.class);
        intent.putExtra("index", index);
        // Marks the coming return as in-app, so onRestart leaves flag true and the vault stays
        // open.
        home.inApp = true;
        home.startActivity(intent);
    }

    /** Loads the apps whose hide status is "true" into the grid, followed by the "Hide" tile. */
    public void hiddenAppGet() {
        // Disposing the earlier query stops an older, slower result from replacing a newer one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The query runs on the io scheduler, and results come back on the main thread because the
        // adapter must be changed there.
        disposable = dbManager.get_all_hidden_app_list("true")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showHiddenApps, HiddenAppsErrorConsumer.INSTANCE_0);
    }

    private void showHiddenApps(List<AppInformation> list) {
        // Taken from the database rows, not from the tiles built below, so it stays true even when
        // every hidden app is missing from the device.
        hiddenAppExitWithOutLauncher = !list.isEmpty();
        List<AppItem> apps = new java.util.ArrayList<>();
        for (AppInformation info : list) {
            try {
                // Apps no longer installed throw NameNotFoundException and are left out. Three
                // rows with one of them uninstalled give two app tiles plus the Hide tile.
                apps.add(new AppItem(info.getPackageName(), info.getName(), getPackageManager().getApplicationIcon(info.getPackageName()), "false", "false"));
            } catch (PackageManager.NameNotFoundException e) {
                Log.d(TAG, "showHiddenApps: " + info.getPackageName());
            }
        }
        // Always last. "add_item" stands in for a package name, since this tile has no app or icon
        // behind it.
        apps.add(new AppItem("add_item", "Hide", null, "false", "false"));
        // The adapter's list is replaced as a whole, so a full notifyDataSetChanged is needed.
        hiddenAdapter.items = apps;
        hiddenAdapter.notifyDataSetChanged();
    }

    /**
     * Logs only; the grid keeps whatever it showed before.
     */
    public static void handleHiddenAppListError(Throwable throwable) {
        Log.d(TAG, "hiddenAppGet: " + throwable.getMessage());
    }

    public void goToHideAppList() {
        Intent intent = new Intent(this, AppListActivity.class);
        intent.putExtra("tag", hiddenAppExitWithOutLauncher);
        inApp = true;
        startActivity(intent);
    }

    public void onHiddenItemClick(AppItem item) {
        // Null when the package has no launchable activity or is no longer installed.
        Intent intent = getPackageManager().getLaunchIntentForPackage(item.packageName);
        if (intent == null) {
            Toast.makeText(this, R.string.app_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(intent);
    }

    /** Offers to open or unhide the app that was long-pressed. */
    public void onHiddenItemLongClick(AppItem item, View view) {
        selectedApp = item;
        View dialogView = getLayoutInflater().inflate(R.layout.home_unhide_dialog, null);
        // A new dialog is built on every long-press, with its three rows bound to this activity's
        // static handlers.
        unhideDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        ((TextView) dialogView.findViewById(R.id.tv_name)).setText(item.name);
        dialogView.findViewById(R.id.lin_open).setOnClickListener(new HomeActivityClickListener(this, 0));
        dialogView.findViewById(R.id.lin_unhide).setOnClickListener(new HomeActivityClickHandler(this, 1));
        dialogView.findViewById(R.id.lin_cancel).setOnClickListener(new HomeActivityClickListener(this, 1));
        unhideDialog.show();
    }

    public static void onActionClick(HomeActivity home, View view) {
        // Open: dismisses the dialog, then launches selectedApp the same way a normal tap does.
        home.unhideDialog.dismiss();
        home.onHiddenItemClick(home.selectedApp);
    }

    public static void onAlternateActionClick(HomeActivity home, View view) {
        home.unhideDialog.dismiss();
    }

    /** Unhide: the app's row goes back to hide status "false", then the list reloads. */
    public static void onAlternateOptionClick(HomeActivity home, View view) {
        home.unhideDialog.dismiss();
        // The result comes back through this activity as InsertCallback: insertSuccess or
        // insertFailed.
        home.dbManager.update_hidden_status(home.selectedApp.packageName, "false", home);
    }

    @Override
    public void insertSuccess() {
        // Reloading here removes the unhidden app from the grid.
        hiddenAppGet();
        // As after hiding (AppListActivity), the launcher's drawer is reinitialized; a missing
        // fragment instance is only logged.
        try {
            LauncherHomeFragment.getInstance().initializeDrawer();
        } catch (Exception e) {
            Log.d(TAG, "insertSuccess: ");
        }
    }

    @Override
    public void insertFailed() {
        Toast.makeText(this, R.string.unhide_failed, Toast.LENGTH_SHORT).show();
    }

    public static void onOptionClick(HomeActivity home, View view) {
        home.goToHideAppList();
    }

    public static void onHomeClick(HomeActivity home, View view) {
        // Same in-app marking as openTransitionForIndex, so returning from settings does not lock.
        home.inApp = true;
        home.startActivity(new Intent(home, SettingActivity.class));
    }

    public static void onHomeSecondaryClick(HomeActivity home, View view) {
        home.showPremium();
    }

    /** Asks the store for the premium product; onSkuDetailsResponse shows the offer. */
    private void showPremium() {
        // Checked before any query, because querying a disconnected client would only fail later.
        if (!billingClient.isReady()) {
            Toast.makeText(this, R.string.premium_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        // A single in-app product is requested, so at most one details entry is expected back.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(SKU_PREMIUM)).setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new ActionCallbacks(this, SKU_PREMIUM, 0));
    }

    public static void onSkuDetailsResponse(HomeActivity home, String sku, BillingResult billingResult, List items) {
        // A failed response, a null list and an empty list all end in the same toast, with no
        // dialog.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || items == null || items.isEmpty()) {
            Toast.makeText(home, R.string.premium_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first entry is used, which matches the single product asked for.
        home.skuDetails = (SkuDetails) items.get(0);
        View dialogView = home.getLayoutInflater().inflate(R.layout.home_premium_dialog, null);
        ((TextView) dialogView.findViewById(R.id.tv_price)).setText(home.skuDetails.getTitle() + " " + home.skuDetails.getPrice());
        dialogView.findViewById(R.id.lin_buy).setOnClickListener(new HomeActivityButtonListener(home, 0));
        dialogView.findViewById(R.id.lin_restore).setOnClickListener(new HomeActivityButtonListener(home, 1));
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new DialogActionClickListener(home, 4));
        home.premiumDialog = new AlertDialog.Builder(home).setView(dialogView).create();
        home.premiumDialog.show();
    }

    /** Buy: the store's answer arrives in handlePurchasesUpdate. */
    public static void onItemClick(HomeActivity home, View view) {
        home.premiumDialog.dismiss();
        // Uses skuDetails from the last successful query; the store's answer goes to the listener
        // set on the builder.
        home.billingClient.launchBillingFlow(home, BillingFlowParams.newBuilder().setSkuDetails(home.skuDetails).build());
    }

    /** Restore: the purchases the store holds decide is_subscribe. */
    public static void onAlternateItemClick(HomeActivity home, View view) {
        home.premiumDialog.dismiss();
        // The restore result goes through the same handler as a purchase, so both update
        // is_subscribe the same way.
        home.billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, purchases) -> handlePurchasesUpdate(home, billingResult, purchases));
    }

    public static void onDialogActionClick(HomeActivity home, View view) {
        home.premiumDialog.dismiss();
    }

    /** Keeps is_subscribe in step with the purchases of an answered query or purchase flow. */
    public static void handlePurchasesUpdate(HomeActivity home, BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Toast.makeText(home, R.string.purchase_not_done, Toast.LENGTH_SHORT).show();
            return;
        }
        // Any non-empty list counts as paid, and a null or empty one as unpaid, so a restore that
        // finds nothing clears is_subscribe.
        boolean paid = purchases != null && !purchases.isEmpty();
        home.prefManager.set_bool("is_subscribe", paid);
        Toast.makeText(home, paid ? R.string.purchase_done : R.string.purchase_not_done, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. It builds a new exit dialog each time, with Exit, Cancel and
        // premium rows.
        View dialogView = getLayoutInflater().inflate(R.layout.home_exit_dialog, null);
        AlertDialog exitDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        dialogView.findViewById(R.id.lin_exit).setOnClickListener(new HomeDialogClickListener(this, exitDialog, 0));
        dialogView.findViewById(R.id.lin_cancel).setOnClickListener(new LauncherDetailsListener(this, exitDialog, 0));
        dialogView.findViewById(R.id.lin_premium).setOnClickListener(new LauncherUninstallListener(this, exitDialog, 0));
        exitDialog.show();
    }

    /** Exit closes the whole vault. */
    public static void onDialogViewClick(HomeActivity home, AlertDialog dialog, View view) {
        dialog.dismiss();
        // Closes every activity of this task, not just Home.
        home.finishAffinity();
    }

    public static void onDialogOptionClick(HomeActivity home, AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /** "Remove ads" in the exit dialog leads to the premium offer. */
    public static void onDialogActionClick(HomeActivity home, AlertDialog dialog, View view) {
        dialog.dismiss();
        home.showPremium();
    }

    @Override
    public void onUpdateClick() {
        try {
            // Opens this package's store page; if no app can handle the view intent, the exception
            // leads to the no_browser toast.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        } catch (Exception e) {
            Toast.makeText(this, R.string.no_browser, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onExitClick() {
        // Leaving from the force-update dialog closes the whole task, as the exit dialog does.
        finishAffinity();
    }

    /**
     * Needs adContainerView, which onCreate assigns only for users without a subscription. On
     * failure an Ad Manager banner takes the container.
     */
    private void loadBanner() {
        // The view is added to the container before it loads, so the banner appears in place once
        // filled.
        AdView adView = new AdView(this);
        adContainerView.addView(adView);
        // The unit id comes from the "banner_three" pref, with a fixed default when that pref is
        // missing.
        adView.setAdUnitId(prefManager.get_string("banner_three", "ca-app-pub-3940256099942544/6300978111"));
        adView.setAdSize(getAdSize());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Only one fallback: the failed AdView is removed, and an Ad Manager banner under
                // "fm_banner_three" is tried once. Its own failure is not handled.
                adContainerView.removeAllViews();
                AdManagerAdView adViewManager = new AdManagerAdView(HomeActivity.this);
                adContainerView.addView(adViewManager);
                adViewManager.setAdUnitId(prefManager.get_string("fm_banner_three", "ca-app-pub-3940256099942544/6300978111"));
                adViewManager.setAdSize(getAdSize());
                adViewManager.loadAd(new AdManagerAdRequest.Builder().build());
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    private AdSize getAdSize() {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        // Width in dp for the adaptive size: 1080 px at density 2.625 gives (int) 411.4 = 411 dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The return is treated as safe only if Home started the screen being left. Settings sets
        // inApp, so flag becomes true and nothing locks. Coming back from the launcher finds inApp
        // false, so flag becomes false and onStart locks.
        flag = inApp;
        // Reset so the in-app mark covers one return only.
        inApp = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onRestart, so it sees the flag value set there.
        if (!flag) {
            Common.lockVault(HomeActivity.this);
        }
    }

    @Override
    public void onDestroy() {
        // Stops a pending query from delivering to a destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        billingClient.endConnection();
        super.onDestroy();
    }
}
