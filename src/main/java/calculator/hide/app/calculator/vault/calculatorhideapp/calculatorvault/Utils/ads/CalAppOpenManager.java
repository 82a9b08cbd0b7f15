/*
 * Keeps one app-open ad loaded and shows it over the current activity each time the whole process
 * comes to the foreground. The constructor registers this object for per-activity callbacks, which
 * track the activity to show on, and for process lifecycle events, whose ON_START calls
 * showAdIfAvailable. A loaded ad counts as usable for four hours after its load time. Once an ad
 * is dismissed or fails to show, the slot is cleared and fetchAd loads a replacement. The static
 * isShowingAd flag blocks a second show while one is on screen, and the ad is shown only when
 * Common.is_subscribe returns false.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class CalAppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static, so each new instance overwrites the unit id that every instance's fetchAd uses.
     */
    private static String adUnitId;
    /**
     * Set to true only once an ad is on screen and back to false on dismissal; being static, it is
     * shared by every instance.
     */
    private static boolean isShowingAd = false;
    private final MyApplication myApplication;
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load; it stays 0 until then, so the freshness
     * check always fails before the first load.
     */
    private long loadTime = 0;
    private final PrefManager prefManager;


    public CalAppOpenManager(MyApplication myApplication, PrefManager prefManager) {
        this.myApplication = myApplication;
        this.prefManager = prefManager;
        // Uses the "app_open" preference, with the "fm_open_app_ads" preference passed as its
        // default, and that one in turn defaults to the empty string.
        adUnitId = prefManager.get_string("app_open", prefManager.get_string("fm_open_app_ads", ""));
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // Observe the whole process lifecycle to show the ad when the app comes to the foreground
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Converts numHours to milliseconds and compares it with the time since loadTime; numHours 4
     * gives 14,400,000 ms, so an ad loaded 3 h 59 m ago passes and one loaded exactly 4 h ago does
     * not.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    /**
     * Starts an asynchronous load unless a fresh ad is already held; the ad arrives later in
     * loadCallback, so a show attempted right after this call still finds none.
     */
    public void fetchAd() {
        if (isAdAvailable()) {
            return;
        }
        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves appOpenAd and loadTime untouched, and the next
                        // foreground start tries again through showAdIfAvailable's else branch.
                        super.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        CalAppOpenManager.this.appOpenAd = ad;
                        // Stamping the arrival time starts the four-hour window that isAdAvailable
                        // checks.
                        CalAppOpenManager.this.loadTime = (new Date()).getTime();
                    }
                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                this.myApplication, adUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Start and resume both set the show target, so it follows the activity most recently
        // brought forward; a destroy clears it until the next one.
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    /**
     * ProcessLifecycleOwner delivers ON_START when the app as a whole enters the foreground, not
     * on each switch between activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }


    public void showAdIfAvailable() {
        // Both conditions must hold; if either fails, the else branch only requests a load, which
        // fetchAd skips when a fresh ad is already held.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dropping the used ad and loading a new one keeps the slot filled for
                            // the next foreground start.
                            CalAppOpenManager.this.appOpenAd = null;
                            CalAppOpenManager.isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Clearing the ad turns isAdAvailable false, and the new load replaces
                            // it.
                            CalAppOpenManager.this.appOpenAd = null;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            CalAppOpenManager.isShowingAd = true;
                        }
                    };
            // The callback is attached before show, so the display, dismissal and failure events
            // all reach it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // For a subscribed user the ad is not shown but stays held, so it counts as available
            // until its four hours run out.
            if (!Common.is_subscribe(myApplication.getApplicationContext())) {
                appOpenAd.show(currentActivity);
            }
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }


}
