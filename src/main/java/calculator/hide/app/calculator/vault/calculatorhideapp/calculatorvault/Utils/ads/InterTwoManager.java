/*
 * Manages a separate static interstitial slot loaded from the "inter_two" unit, and loads from
 * "adx_inter_2" as the fallback after a failed primary load or primary show. Creating an instance
 * starts loading. ShowIntertestial then shows the held ad, or records "0" through AdEventTracker
 * when none is held. The slot empties the moment an ad is displayed, and a dismissal of either
 * kind of ad records "1" and reloads from the primary unit. When the fallback fails to load or
 * show, it records "0" and starts nothing else.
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

public class InterTwoManager {
    private static final String TAG = "InterAdsManager";
    /**
     * Static and separate from the other managers' fields, so every InterTwoManager instance reads
     * and writes this one slot.
     */
    public static InterstitialAd mInterstitialAd;
    public PrefManager prefManager;
    public Context context;

    public InterTwoManager(Context context) {
        this.context = context;
        prefManager = new PrefManager(context);
        // Starts the primary load immediately, so an ad can be ready before the first
        // ShowIntertestial call.
        LoadAdmobeInter(context);
    }

    /**
     * On success the ad is stored with its callbacks attached; on failure the slot is emptied and
     * load_adx_two is tried.
     */
    private void LoadAdmobeInter(final Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, prefManager.get_string("inter_two", ""), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AdEventTracker.getInstance().record("1");
                                // Reloading from the primary unit after each dismissal keeps an ad
                                // queued for the next show.
                                LoadAdmobeInter(context);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Leaves the unshown ad in the slot; a successful fallback load
                                // replaces it.
                                load_adx_two(context);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The slot is emptied on display, so a ShowIntertestial call made
                                // before the reload finishes records "0".
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                        load_adx_two(context);
                    }
                });
    }


    /**
     * Shows whatever the slot holds in the given activity; an empty slot only records "0".
     */
    public static void ShowIntertestial(Activity activity) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            AdEventTracker.getInstance().record("0");
        }
    }

    /**
     * Fallback loader for the "adx_inter_2" unit; its dismissal returns to the primary unit, while
     * its failures end the chain.
     */
    public void load_adx_two(final Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, prefManager.get_string("adx_inter_2", ""), adRequest,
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
                                // Records "0" only; the held ad is not cleared and no reload
                                // starts.
                                AdEventTracker.getInstance().record("0");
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
                        // With both loads failed, the slot stays empty and ShowIntertestial keeps
                        // recording "0" until another load succeeds.
                        AdEventTracker.getInstance().record("0");
                        mInterstitialAd = null;
                    }
                });
    }
}
