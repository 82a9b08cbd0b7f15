package app.home;

import android.os.Build;
import android.os.Environment;

import app.ui.ActionRunnable;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Objects;

/**
 * Shared callback for several interfaces. Each method casts data differently, so the caller must
 * pass the object matching the method that will be called, and for a() the matching type.
 */
public final class LauncherCallback implements sf.b_2, g.b_2, j6.b_2.a_2, f8.n_2.a_2, s6.a_2.d_2 {

            public final int type;
            public final Object data;

            /**
             * The throwable is ignored; an ActionRunnable for the cleanup consumer is posted to
             * the handler instead.
             */
            @Override
            public void accept(Object t) {
                PagerCleanupConsumer pagerCleanupConsumer = (PagerCleanupConsumer) data;
                Throwable throwable = (Throwable) t;
                Objects.requireNonNull(pagerCleanupConsumer);
                MyApplication.handler.post(new ActionRunnable(pagerCleanupConsumer, 8));
            }

    @Override
    public Object b() {
        h6.n_2 source = (h6.n_2) data;
        Iterator it = source.b.B().iterator();
        while (it.hasNext()) {
            source.c.b((b6.r) it.next(), 1);
        }
        return null;
    }

    @Override
    public void c(Object obj) {
        LauncherActivity launcherActivity = (LauncherActivity) data;
        g.a_2 result = (g.a_2) obj;
        SoftReference<LauncherActivity> softReference = LauncherActivity.instance;
        Objects.requireNonNull(launcherActivity);
        // The SDK check comes first because isExternalStorageManager exists only from API 30.
        // Below 30, or once access is granted, the flags are saved and apps load. Otherwise the
        // check repeats through HomeActionRunnable after 1000 ms.
        if (Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager()) {
            launcherActivity.prefManager.set_bool("is_permission_done", true);
            launcherActivity.prefManager.set_bool("default_permission", true);
            launcherActivity.prefManager.set_bool("is_normal", false);
            launcherActivity.loadLauncherApps();
            return;
        }
        MyApplication.handler.postDelayed(new HomeActionRunnable(launcherActivity, 1), 1000);
    }

    @Override
    public long d(long value) {
        return ((s6.o_2) data).f(value);
    }

    @Override
    public void a(Object obj) {
        switch (type) {
            case 3:
                m6.d1 state = (m6.d1) data;
                m6.f1_2.d_2 listener = (m6.f1_2.d_2) obj;
                int i = m6.e0_2.m0;
                listener.e0(state.i.d);
                return;
            case 4:
                m6.e0_2 player = (m6.e0_2) data;
                ((m6.f1_2.d_2) obj).L(player.N);
                return;
            // Any type other than 3 or 4 treats data as g8.t_2 and forwards it to the listener.
            default:
                g8.t_2 size = (g8.t_2) data;
                m6.f1_2.d_2 sizeListener = (m6.f1_2.d_2) obj;
                sizeListener.d(size);
                return;
        }
    }

    public  LauncherCallback(Object obj, int i) {
        this.type = i;
        this.data = obj;
    }
}
