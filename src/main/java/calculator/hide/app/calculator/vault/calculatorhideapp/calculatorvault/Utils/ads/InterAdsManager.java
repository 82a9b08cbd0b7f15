/*
 * Keeps one interstitial ad in a static slot shared across the process. It loads from the
 * "inter_one" unit and falls back to the "adx_inter_1" unit when that load fails. The constructor
 * starts the first load, and ShowIntertestial later shows whatever the slot holds or, if the slot
 * is empty, records "0" through AdEventTracker. The slot is cleared as soon as an ad appears on
 * screen, and a dismissal records "1" and starts a new primary load. Both loaders write the same
 * field, so the most recently loaded ad is the one shown.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import tracking.AdEventTracker;

public class InterAdsManager {
    private static final String TAG = "InterAdsManager";
    /**
     * Static, so ShowIntertestial works without an instance and every instance writes into the
     * same slot.
     */
    public static InterstitialAd mInterstitialAd;
    public int counter = 0;
    public PrefManager prefManager;
    public Context context;

    public InterAdsManager(Context context) {
        this.context = context;
        prefManager = new PrefManager(context);
        // Loading starts at construction, so an ad may be ready by the time ShowIntertestial is
        // first called.
        LoadAdmobeInter(context);
    }

    /**
     * Primary loader: on success it stores the ad and wires up its callbacks; on failure it clears
     * the slot and hands over to load_adx_one.
     */
    private void LoadAdmobeInter(final Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, prefManager.get_string("inter_one", ""), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AdEventTracker.getInstance().record("1");
                                // Chains the next primary load so a fresh ad replaces the one just
                                // dismissed.
                                LoadAdmobeInter(context);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The slot still holds the unshown ad while the fallback loads; a
                                // successful fallback load overwrites it.
                                load_adx_one(context);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared when the ad is displayed rather than when it is
                                // dismissed, so a ShowIntertestial call during the show finds the
                                // slot empty and records "0".
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                        load_adx_one(context);
                    }
                });
    }


    /**
     * Shows the held ad in the given activity; an empty slot records "0" and starts no load.
     */
    public static void ShowIntertestial(Activity activity) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            AdEventTracker.getInstance().record("0");
        }
    }

    /**
     * Fallback load. Its dismissal goes back to the primary LoadAdmobeInter, while its own
     * failed load only records "0"; a failed show records "0", clears the slot and goes back to the
     * primary.
     */
    public void load_adx_one(final Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The fallback unit id comes from the "adx_inter_1" preference, with the empty string as
        // its default.
        InterstitialAd.load(context, prefManager.get_string("adx_inter_1", ""), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AdEventTracker.getInstance().record("1");
                                LoadAdmobeInter(context);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                AdEventTracker.getInstance().record("0");
                                mInterstitialAd = null;
                                LoadAdmobeInter(context);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // This path starts no further load, so the slot stays empty until another
                        // primary load runs.
                        mInterstitialAd = null;
                        AdEventTracker.getInstance().record("0");
                    }
                });
    }
}
