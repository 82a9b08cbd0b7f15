/*
 * Drives the settings screen. onCreate hands each row to a listener object carrying this activity
 * and an index, and builds a BillingClient whose purchase listener records the premium flag and
 * shows a toast. Buying premium runs asynchronously: connect, query the in-app product through an
 * ActionCallbacks given the product id and index 1, then launch the purchase flow. flag and inApp
 * together decide, on each return through onRestart and onStart, whether the vault is locked.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ActionCallbacks;
import app.listeners.ActivityClickListener;
import app.listeners.ScreenViewClickListener;
import app.listeners.ActivityNavClickListener;
import app.listeners.SettingClickListener;
import app.listeners.SettingOptionClickListener;
import app.listeners.SettingToggleClickListener;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.SessionManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

import locale.LocaleHelper;

/**
 * Settings: About, Recycle Bin, password, security question, language, how to use, premium and
 * back. About and Recycle Bin come back here by starting this screen again, so it finishes when it
 * opens them; the password and question screens finish back to it.
 */
public class SettingActivity extends AppCompatActivity {

    /** The in-app product that removes the ads, as HomeActivity offers it. */
    public static final String PREMIUM_SKU = "premium";

    private PrefManager prefManager;
    /**
     * Created in onCreate and ended in onDestroy; the same client serves the connection, the query
     * and the purchase.
     */
    private BillingClient billingClient;
    /** Cleared by onRestart, so the following onStart sends the user back to the calculator. */
    private boolean flag = true;
    /** Set while the password or question screen is open: coming back from it keeps the vault open. */
    private boolean inApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_setting);
        prefManager = new PrefManager(getApplicationContext());

        ((TextView) findViewById(R.id.maintext)).setText(getResources().getString(R.string.Settings));
        findViewById(R.id.back).setOnClickListener(new ActivityNavClickListener(this, 9));
        findViewById(R.id.about).setOnClickListener(new ActivityClickListener(this, 5));
        findViewById(R.id.recycle_bin).setOnClickListener(new ScreenViewClickListener(this, 8));
        findViewById(R.id.change_password).setOnClickListener(new SettingClickListener(this, 0));
        findViewById(R.id.security_question).setOnClickListener(new SettingClickListener(this, 1));
        findViewById(R.id.how_to_use).setOnClickListener(new SettingOptionClickListener(this, 0));
        findViewById(R.id.premium).setOnClickListener(new SettingOptionClickListener(this, 1));
        findViewById(R.id.english).setOnClickListener(new SettingToggleClickListener(this, 0));
        findViewById(R.id.spanish).setOnClickListener(new SettingToggleClickListener(this, 1));

        // Paid means an OK code with at least one purchase; any other outcome, a user cancel
        // included, shows the not-done toast and leaves is_subscribe as it was.
        billingClient = BillingClient.newBuilder(this).setListener((billingResult, purchases) -> {
            boolean paid = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty();
            if (paid)
                prefManager.set_bool("is_subscribe", true);
            Toast.makeText(this, paid ? R.string.purchase_done : R.string.purchase_not_done, Toast.LENGTH_SHORT).show();
        }).enablePendingPurchases().build();
    }

    /** About. */
    public static void onViewClick(SettingActivity activity, View view) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
        activity.finish();
    }

    /** Recycle Bin; its back comes here. */
    public static void onViewSecondaryClick(SettingActivity activity, View view) {
        Intent intent = new Intent(activity, RecycleBinActivity.class);
        intent.putExtra("from", "settings");
        activity.startActivity(intent);
        activity.finish();
    }

    public static void onNavClick(SettingActivity activity, View view) {
        activity.onBackPressed();
    }

    /** Change password. */
    public static void onSettingClick(SettingActivity activity, View view) {
        // Set before the start so the onRestart that follows the return keeps the vault open; this
        // activity is not finished here, so it receives that onRestart.
        activity.inApp = true;
        activity.startActivity(new Intent(activity, NewPasswordActivity.class));
    }

    /** Security question. */
    public static void onSettingSecondaryClick(SettingActivity activity, View view) {
        activity.inApp = true;
        activity.startActivity(new Intent(activity, ResetQuestionActivity.class));
    }

    /** How to use: the page the config names, when it names one. */
    public static void onOptionClick(SettingActivity activity, View view) {
        String url = new SessionManager(activity.getApplicationContext()).gethowtouse();
        // A null or empty value makes the tap do nothing.
        if (url != null && !url.isEmpty())
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Premium: asks the store for the product, then onSkuDetailsResponse starts the purchase. */
    public static void onOptionSecondaryClick(SettingActivity activity, View view) {
        // Each tap starts a new connection; the product query runs only when setup reports OK, and
        // a failed setup or a disconnect shows the user nothing.
        activity.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Asks for the one in-app, one-time product named by PREMIUM_SKU.
                    SkuDetailsParams params = SkuDetailsParams.newBuilder()
                            .setSkusList(Collections.singletonList(PREMIUM_SKU))
                            .setType(BillingClient.SkuType.INAPP).build();
                    activity.billingClient.querySkuDetailsAsync(params, new ActionCallbacks(activity, PREMIUM_SKU, 1));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public static void onSkuDetailsResponse(SettingActivity activity, String sku, BillingResult billingResult, List list) {
        // A non-OK code, a null list or an empty list all show the unavailable toast; otherwise
        // only the first entry is used, which is the premium product since only that id was
        // requested.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            // The outcome arrives later in the purchase listener built in onCreate.
            activity.billingClient.launchBillingFlow(activity, params);
        } else {
            Toast.makeText(activity, R.string.premium_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    /** English. */
    public static void onToggleClick(SettingActivity activity, View view) {
        activity.setLanguage("en");
    }

    /** Spanish. */
    public static void onToggleSecondaryClick(SettingActivity activity, View view) {
        activity.setLanguage("es");
    }

    /** Keeps the language where the splash reads it, applies it, and redraws this screen in it. */
    private void setLanguage(String language) {
        LocaleHelper.setLocale(this, language);
        // recreate destroys and rebuilds this activity so its views load strings for the new
        // locale; onDestroy ends the old BillingClient and onCreate builds a new one.
        recreate();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(SettingActivity.this, HomeActivity.class);
        intent.putExtra("from", "other");
        // CLEAR_TOP with NEW_TASK brings home forward and drops the screens above it, and finish
        // removes this one, so back from home does not return to settings.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Ends the client built in onCreate, also on each recreate, so no connection outlives this
        // instance.
        billingClient.endConnection();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Back from the password screen: inApp is true, flag becomes true and onStart does not
        // lock. Back from the home button or another app: inApp is false, flag becomes false and
        // onStart locks. Clearing inApp means the exemption covers only one return.
        flag = inApp;
        inApp = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!flag) {
            Common.lockVault(SettingActivity.this);
        }
    }
}
