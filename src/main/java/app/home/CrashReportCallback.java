package app.home;

import android.util.Log;
import android.widget.Toast;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * Each method casts target to its own type, so one instance serves only one of these interfaces.
 */
public final class CrashReportCallback implements sf.b_2, f8.n_2.a_2, rd.a_2.a_3, ka.a_2 {
    public final Object target;

    public CrashReportCallback(Object target) {
        this.target = target;
    }

    @Override
    public void a(Object listener) {
        f7.a_2 payload = (f7.a_2)target;
        m6.f1_2.d_2 playerListener= (m6.f1_2.d_2)listener;
        playerListener.f(payload);
    }

    @Override
    public void accept(Object o) {
        HomePagerFragment fragment=(HomePagerFragment) target;
        Throwable throwable = (Throwable) o;
        // The throwable is not logged; the user only sees a short toast.
        Toast.makeText(fragment.activity, "failed to count", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void f(rd.b_2 provider) {
        jc.c_2 crashlytics = (jc.c_2)target;
        Objects.requireNonNull(crashlytics);
        // Priority 3 is Log.DEBUG, so this is written only when that tag allows debug logging.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", (Throwable)null);
        }

        crashlytics.b.set((jc.a_2)provider.get());
    }

    @Override
    public Object l(ka.i task) {
        CountDownLatch latch = (CountDownLatch)target;
        ExecutorService executor = mc.h0_2.a;
        // Releases one latch count whatever the task's outcome.
        latch.countDown();
        return null;
    }
}
