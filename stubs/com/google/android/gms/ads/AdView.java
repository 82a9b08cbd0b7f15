/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve. Ads are not served here:
 * every load fails as "no fill" on the main thread, so the app's own no-ad paths run.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
