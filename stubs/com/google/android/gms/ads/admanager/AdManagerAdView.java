/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve. Ads are not served here:
 * every load fails as "no fill" on the main thread, so the app's own no-ad paths run.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.BaseAdView;

public class AdManagerAdView extends BaseAdView {
    public AdManagerAdView(Context context) {
        super(context);
    }
}
