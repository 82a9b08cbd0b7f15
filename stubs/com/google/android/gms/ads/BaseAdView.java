/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve. Ads are not served here:
 * every load fails as "no fill" on the main thread, so the app's own no-ad paths run.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    /** Nothing is served: the listener set by then hears onAdFailedToLoad with "no fill". */
    public void loadAd(AdRequest request) {
        AdLoads.post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdLoads.error());
            }
        });
    }

    public void destroy() {
    }
}
