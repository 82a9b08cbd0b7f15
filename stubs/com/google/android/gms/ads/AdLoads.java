/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve. Ads are not served here:
 * every load fails as "no fill" on the main thread, so the app's own no-ad paths run.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The one answer of this stand-in: no fill (code 3), delivered on the main thread after the load call returns. */
public class AdLoads {
    static final int ERROR_CODE_NO_FILL = 3;

    public static void noFill(AdLoadCallback<?> callback) {
        post(() -> callback.onAdFailedToLoad(error()));
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static LoadAdError error() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");
    }
}
