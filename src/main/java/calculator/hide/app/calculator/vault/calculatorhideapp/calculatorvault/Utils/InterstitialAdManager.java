/*
 * Loads a Google Mobile Ads interstitial into a public field so a caller can show it later. The
 * load is skipped when the stored subscription flag is set. The ad unit id comes from preferences
 * under "inter_one", and the load callback either keeps the ad or clears the field.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Preloads an interstitial from the "inter_one" unit for a non-subscriber. The photo picker fetches
 * one when it opens.
 */
public class InterstitialAdManager {
    /**
     * Null until a load succeeds, and set back to null when a later load fails, so it must be
     * checked before showing.
     */
    public InterstitialAd mInterstitialAd;

    public void fetchAd(Activity activity, boolean isGallery) {
        if (Common.is_subscribe(activity)) {
            return;
        }
        InterstitialAd.load(activity, new PrefManager(activity).get_string("inter_one", ""), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }
}
