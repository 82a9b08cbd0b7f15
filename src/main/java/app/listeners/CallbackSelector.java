package app.listeners;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.Log;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.SplashActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.RoomDBManager;

import app.home.HomePagerFragment;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.List;

import m6.r1;

import zd.f_2;

/**
 * Callback holder with no state beyond its mode, which only accept and g consult.
 */
public final class CallbackSelector
    implements l4.k_2, sf.b_2, i6.s_2.b_2, m6.g_2.a_2, q6.k_2.b_2, s6.k_2, f_2.a_2, rd.a_2.a_3, pc.a_2.a_3 {

    public static final CallbackSelector EIGHT;

    public static final CallbackSelector FIVE;

    public static final CallbackSelector FOUR;

    public static final CallbackSelector NINE;

    public static final CallbackSelector ONE;

    public static final CallbackSelector SEVEN;

    public static final CallbackSelector SIX;

    public static final CallbackSelector TEN;

    public static final CallbackSelector THREE;

    public static final CallbackSelector TWO;

    public static final CallbackSelector ZERO;

    public final int mode;

    static {
        ZERO = new CallbackSelector(0);
        ONE = new CallbackSelector(1);
        TWO = new CallbackSelector(2);
        THREE = new CallbackSelector(3);
        FOUR = new CallbackSelector(4);
        FIVE = new CallbackSelector(5);
        SIX = new CallbackSelector(6);
        SEVEN = new CallbackSelector(7);
        EIGHT = new CallbackSelector(8);
        NINE = new CallbackSelector(9);
        TEN = new CallbackSelector(10);
    }

    public CallbackSelector(int i10) {
        this.mode = i10;
    }

    @Override
    public final void accept(Object obj) {
        // Mode 1 hands the error to RoomDBManager. Every other mode only logs and drops the
        // throwable.
        switch (this.mode) {
            case 1:
                RoomDBManager.handleError((Throwable) obj);
                return;
            default:
                Throwable th = (Throwable) obj;
                SoftReference<HomePagerFragment> reference = HomePagerFragment.instance;
                Log.d("HomePagerFragment", "onViewCreated: ");
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        y5.b_2 storeDefault = i6.s_2.s;
        // Always throws, wrapping the incoming throwable as the cause, so this never returns a
        // value.
        throw new j6.a_2("Timed out while trying to open db.", th);
    }

    @Override
    public final String c(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Returns an empty string rather than null when the context has no application info.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final s6.h_2[] e() {
        // A new one-element array is built on every call.
        return new s6.h_2[] { new c7.c0_2(1, 0, 112800) };
    }

    @Override
    public final m6.g_2 g(Bundle bundle) {
        int n;
        // Mode 4 rebuilds an m6.m_2 from three ints that default to 0. Every other mode rebuilds
        // an r1.
        switch (this.mode) {
            case 3:
            case 5:
            case 6:
            case 7:
            default:
                n = bundle.getInt(r1.a(0), -1);
                // A missing key reads as -1, which makes this condition false.
                w5.a_2.e(n == 3);
                // The second flag is read only when the first is set. Otherwise the no-argument r1
                // is built.
                if (bundle.getBoolean(r1.a(1), false)) {
                    return new r1(bundle.getBoolean(r1.a(2), false));
                }
                return new r1();
            case 4:
                return new m6.m_2(bundle.getInt(m6.m_2.a(0), 0), bundle.getInt(m6.m_2.a(1), 0),
                    bundle.getInt(m6.m_2.a(2), 0));
        }
    }

    @Override
    public final void onPurchasesUpdated(l4.g_2 g_2Var, List list) {
        SplashActivity.onPurchasesUpdated(g_2Var, list);
    }

    @Override
    public final void a() {
        q6.k_2.b_2.b();
    }

    @Override
    public final Object d(JsonReader jsonReader) throws IOException {
        return pc.a_2.a(jsonReader);
    }

    @Override
    public final void f(rd.b_2 b_2Var) {
        rd.a_2.a_3<Object> callback = hc.v_2.c;
    }
}
