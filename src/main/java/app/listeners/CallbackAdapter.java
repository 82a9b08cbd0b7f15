package app.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.DocumentActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;

import app.home.HomePagerFragment.PagerCleanupConsumer;

import java.util.Objects;
import java.util.regex.Pattern;

import m6.k0_2;

import tasks.PostedRunnable;

/**
 * One object serves several callback interfaces. Each method casts target to the type its
 * interface needs, so the caller must pass a matching target.
 */
public final class CallbackAdapter
    implements g.b_2, x2.d_2.a_2, sf.b_2, i6.s_2.b_2, e7.r.g_2, p6.h_2.a_2, kc.a_2 {

    public final int mode;

    public final Object target;

    public CallbackAdapter(Object obj, int i10) {
        this.mode = i10;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        PagerCleanupConsumer pagerCleanupConsumer = (PagerCleanupConsumer) this.target;
        Throwable th = (Throwable) obj;
        // Throws NullPointerException before posting if the target is null, so nothing is queued
        // for a missing consumer.
        Objects.requireNonNull(pagerCleanupConsumer);
        // Posting to the app handler runs the work later on that handler's thread, not inside the
        // error callback.
        MyApplication.handler.post(new PostedRunnable(pagerCleanupConsumer, 2));
    }

    @Override
    public final Object apply(Object obj) {
        y5.b_2 storeDefault;
        // Mode 3 treats target as i6.s_2 and obj as a database. Any other mode reads from a
        // cursor.
        switch (this.mode) {
            case 3:
                i6.s_2 store = (i6.s_2) this.target;
                storeDefault = i6.s_2.s;

                Objects.requireNonNull(store);

                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                // Deletes the dropped-event rows before stamping the upload time, both on the same
                // database.
                sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.d.a())
                    .execute();
                return null;
            default:
                Cursor cursor = (Cursor) obj;
                // Reads column 0 as a blob and column 1 as an int from the cursor's current row.
                return ((jd.f0_2) this.target).g(cursor.getBlob(0), cursor.getInt(1));
        }
    }

    @Override
    public final void c(Object obj) {
        DocumentActivity.handleActivityResult((DocumentActivity) this.target, (g.a_2) obj);
    }

    @Override
    public final void e(String str, Bundle bundle) {
        ((ic.a_2) this.target).b.e(str, bundle);
    }

    @Override
    public final int f(Object obj) {
        int score;
        k0_2 query = (k0_2) this.target;
        e7.n_2 entry = (e7.n_2) obj;
        Pattern pattern = e7.r.a;

        // 1 if supported, 0 if not, -1 if the check failed
        try {
            score = entry.e(query) ? 1 : 0;
        } catch (e7.r.c_2 unused) {
            score = -1;
        }
        return score;
    }
}
