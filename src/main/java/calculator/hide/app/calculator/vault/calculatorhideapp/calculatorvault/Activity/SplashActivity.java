/*
 * Shows a splash screen while it pulls ad-unit ids and other settings from one Firestore document
 * into SessionManager and PrefManager, then checks in-app purchase history. onCreate builds the
 * view binding, calls initUi (which starts the Firestore read) and then creates the BillingClient.
 * The success and failure callbacks both end in check_purchase, so billing connects only after the
 * read settles. A separate 5-second main-thread timer, independent of those results, opens the
 * next screen only if the application's fromThisApp flag is set. The static soft reference lets
 * other code reach the live splash instance.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.SessionManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.ads.InterAdsManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.ads.InterThreeManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.ads.InterTwoManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import databinding.ActivitySplashBinding;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Locale;

import locale.LocaleHelper;

public class SplashActivity extends AppCompatActivity {

    private ActivitySplashBinding binding;
    private Boolean guideSeen;
    PrefManager prefManager;
    private SessionManager sessionManager;
    private Context context;
    private BillingClient billingClient;
    private Activity activity = this;
    /**
     * Set in onCreate; getInstance dereferences it, so getInstance must not run before a splash
     * has been created.
     */
    public static SoftReference<SplashActivity> splashActivitySoftReference;

    /**
     * Both listeners use TaskExecutors.MAIN_THREAD, so the handlers that write preferences and
     * show UI run on the main thread.
     */
    private void firebaseData() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("alldata")
                .document("cal2")
                .get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, snapshot -> onFirebaseSuccess(this, snapshot))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> onFirebaseFailure(this, e));
    }

    private void initUi() {
        // The version label is a fixed string, not read from the package.
        binding.tvVersion.setText("Version " + "6.4.1");
        binding.lavLoad.setRepeatCount(LottieDrawable.INFINITE);
        binding.lavLoad.playAnimation();
        // Picks "es" only when the stored choice, or the device language if none is stored, is
        // "es"; anything else falls to "en". Example: stored "fr" gives "en", and nothing stored
        // on a Spanish device gives "es".
        String languageToLoad = Locale.getDefault().getLanguage();
        if (!PreferenceManager.getDefaultSharedPreferences(this).getString("Locale.Helper.Selected.Language", languageToLoad).equalsIgnoreCase("en")){
            String languageToLoad1 = Locale.getDefault().getLanguage();
            if (PreferenceManager.getDefaultSharedPreferences(this).getString("Locale.Helper.Selected.Language", languageToLoad1).equalsIgnoreCase("es")){
                context = LocaleHelper.setLocale(this, "es");
            }else {
                context = LocaleHelper.setLocale(this, "en");
            }
        } else {
            context = LocaleHelper.setLocale(this, "en");
        }
        // Starts the asynchronous config read; its callbacks arrive after onCreate has returned.
        firebaseData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before inflation so the layout is built with the chosen text direction.
        RtlUtils.setScreenDirection(this);
        View rootView = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.ivIcon;
        // Each lookup sets missingId first, so the exception at the end names the first required
        // view not found in the layout.
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
        if (ivIcon != null) {
            missingId = R.id.lav_load;
            LottieAnimationView lavLoad = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lav_load);
            if (lavLoad != null) {
                missingId = R.id.llmin;
                LinearLayout llmin = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llmin);
                if (llmin != null) {
                    missingId = R.id.tvVersion;
                    TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvVersion);
                    if (tvVersion != null) {
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        binding = new ActivitySplashBinding(root, ivIcon, lavLoad, llmin, tvVersion);
                        setContentView(root);
                        MyApplication.getInstance().isLauncher = false;
                        splashActivitySoftReference = new SoftReference<>(this);
                        prefManager = new PrefManager(this);
                        sessionManager = new SessionManager(this);
                        // initUi runs before billingClient is assigned. This works because the
                        // main-thread Firestore callbacks that reach check_purchase cannot run
                        // until onCreate returns.
                        initUi();
                        // The billing library requires enablePendingPurchases before build;
                        // purchase updates are only logged.
                        BillingClient client = BillingClient.newBuilder(this).setListener((billingResult, purchases) -> onBillingPurchasesUpdated(billingResult, purchases)).enablePendingPurchases().build();
                        this.billingClient = client;
                        // fromThisApp is read when the timer fires, not when onCreate runs. If it
                        // is false then, no next screen is started here.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (MyApplication.getInstance().fromThisApp) {
                                    go_to_cal_activity();
                                }
                            }
                        },5000);
                        // Reached only when all four views exist, skipping the throw below.
                        return;
                    }
                }
            }
        }
        // Example: if R.id.llmin is absent, missingId holds that id and its resource name appears
        // in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Listener for purchase updates; it only writes a log line.
     */
    public static void onBillingPurchasesUpdated(BillingResult billingResult, List list) {
        logBillingUpdate(billingResult, list);
    }

    /**
     * The connection result goes to SplashBillingListener, which then queries purchase history.
     * This runs once per Firestore outcome.
     */
    private void check_purchase() {
        BillingClient billingClient = this.billingClient;
        billingClient.startConnection(new SplashBillingListener(this, billingClient));
    }

        public static void onFirebaseSuccess(SplashActivity activity, DocumentSnapshot snapshot) {
            activity.handleFirebaseSuccess(snapshot);
        }

    public static void onFirebaseFailure(SplashActivity activity, Exception e) {
        activity.handleFirebaseFailure(e);
    }
    /**
     * Returns null if the soft reference has been cleared by the garbage collector.
     */
    public static SplashActivity getInstance(){
        return splashActivitySoftReference.get();
    }
    /**
     * getString returns null for absent fields, and those nulls are stored as they are. The same
     * ids go both into SessionManager setters and PrefManager keys.
     */
    private void handleFirebaseSuccess(DocumentSnapshot snapshot) {
        if (snapshot.exists()) {
            String app_lock_ad = snapshot.getString("applock_url");
            String open_app_ad = snapshot.getString("openad_1");
            String inter_one = snapshot.getString("interstitial_1");
            String inter_two = snapshot.getString("interstitial_2");
            String inter_three = snapshot.getString("interstitial_3");
            String how_to_use = snapshot.getString("how_to_use_url");
            String version_code = snapshot.getString("version_code");
            String banner_one = snapshot.getString("banner_1");
            String banner_two = snapshot.getString("banner_2");
            String banner_three = snapshot.getString("banner_3");

            String adx_inter_one = snapshot.getString("fm_interstitial_1");
            String adx_inter_two = snapshot.getString("fm_interstitial_2");
            String adx_inter_three = snapshot.getString("fm_interstitial_3");

            String fm_banner_one = snapshot.getString("fm_banner_1");
            String fm_banner_two = snapshot.getString("fm_banner_2");
            String fm_banner_three = snapshot.getString("fm_banner_3");

            String fm_open_ad = snapshot.getString("fm_openad_1");

            sessionManager.setapplock(getApplicationContext(), app_lock_ad);
            sessionManager.sethowtouse(how_to_use);
            sessionManager.setCanAdId(inter_three);
            sessionManager.setOpenAppId(open_app_ad);
            sessionManager.setHomeAdId(inter_two);
            sessionManager.setFirstAdId(inter_one);
            sessionManager.setOpenAppIdAdx(fm_open_ad);
            prefManager.set_str(version_code);
            prefManager.set_string("app_open", open_app_ad);
            prefManager.set_string("inter_one", inter_one);
            prefManager.set_string("inter_two", inter_two);
            prefManager.set_string("inter_three", inter_three);

            prefManager.set_string("banner_one", banner_one);
            prefManager.set_string("banner_two", banner_two);
            prefManager.set_string("banner_three", banner_three);

            prefManager.set_string("adx_inter_1", adx_inter_one);
            prefManager.set_string("adx_inter_2", adx_inter_two);
            prefManager.set_string("adx_inter_3", adx_inter_three);

            prefManager.set_string("fm_banner_one", fm_banner_one);
            prefManager.set_string("fm_banner_two", fm_banner_two);
            prefManager.set_string("fm_banner_three", fm_banner_three);

            prefManager.set_string("fm_open_app_ads", fm_open_ad);

            // The three managers are constructed only after every id above has been written.
            new InterAdsManager(this);
            new InterTwoManager(this);
            new InterThreeManager(this);


        } else {
            // With no document, nothing is stored, but the purchase check below still runs.
            Log.d("TAG", "onSuccess: row not found");
        }
        check_purchase();
    }

    private void handleFirebaseFailure(Exception e) {
        Log.d("TAG", "onFailure: " + e.getMessage());
        // A failed read still leads to the purchase check, so the subscribe flag is refreshed
        // without config.
        check_purchase();
    }

    private static void logBillingUpdate(BillingResult billingResult, List list) {
        Log.d("TAG", "onCreate: ");
    }

    public void go_to_cal_activity() {
        startMainActivity();
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * The splash activity is not finished here, so it stays on the back stack.
     */
    public void startMainActivity() {
        Intent intent;
        guideSeen = prefManager.get_permission();

        // If the guide has not been recorded as seen, GuideActivity opens. Otherwise the
        // calculator opens with "from" set to "splash".
        if (!guideSeen) {
            intent = new Intent(this, GuideActivity.class);
        } else {
            intent = new Intent(this, CalculatorActivityy.class);
            intent.putExtra("from", "splash");
        }
        startActivity(intent);
    }


}
