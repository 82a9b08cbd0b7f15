/*
 * Bundles many unrelated deferred jobs behind one Runnable. taskKind picks the job, and the single
 * untyped target is cast to whatever that job needs. The jobs include a reset of a table tracker,
 * start-up, schema and one-time data migrations in a SQLite-backed local store, a step on an
 * ExoPlayer PlayerControlView, and Firebase Messaging setup and intent-timeout handling. Kinds
 * share no state with each other. The caller must pair each kind with a target of the right type,
 * or the cast throws ClassCastException.
 */
package app.worker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import jd.f0_2;
import jd.k0_2;
import jd.l0_2;
import jd.m0_2;
import jd.p0_2;
import jd.u0_2;

import app.worker.l_2;

import xd.i0_2;

public final class MixedTaskRunner implements Runnable {
    public final int taskKind;
    public final Object target;

    public MixedTaskRunner(Object obj, int kind) {
        this.taskKind = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskKind) {
            case 0:
                l_2 tracker = (l_2) this.target;
                // Holding tracker.m for the whole reset means code that locks m sees either the
                // old state or the fully reset one: g cleared, table flags cleared, h closed.
                synchronized (tracker.m) {
                    tracker.g = false;
                    l_2.a_2 tableState = tracker.i;
                    // The flag array is wiped and d is set under the table state's own lock, so
                    // readers that synchronize on it see both changes together.
                    synchronized (tableState) {
                        Arrays.fill(tableState.b, false);
                        tableState.d = true;
                    }
                    Closeable closeable = tracker.h;
                    if (closeable != null) {
                        try {
                            closeable.close();
                        } catch (IOException e) {
                            // run() cannot declare IOException, so a failure from close is
                            // rethrown unchecked.
                            throw rethrow(e);
                        }
                    }
                }
                return;
            case 1:
                c.b_2.f(this.target);
                s4.p_2.t(null, "this$0");
                throw null;
            // Kind 2 passes the holder's name and item list to its config in a single call.
            case 2:
                HoldingState holdingState = (HoldingState) this.target;
                s4.p_2.t(holdingState, "this$0");
                holdingState.config.a(holdingState.name, holdingState.items);
                return;
            case 3:
                ((PlayerControlView) this.target).c();
                return;
            case 4:
                ((fd.i) this.target).remove();
                return;
            case 5:
                ((jd.k_2) this.target).c.start();
                return;
            // Kind 6 is a one-time data migration. It looks for a BUILD_OVERLAYS row in
            // data_migrations. Only if that row exists does it rebuild overlays for every uid
            // found in mutation_queues, and then it deletes the row.
            case 6:
                l0_2 migrations = (l0_2) this.target;
                Objects.requireNonNull(migrations);
                // This holds FALSE unless some row's migration_name equals BUILD_OVERLAYS.
                final Boolean[] overlayFound = {Boolean.FALSE};
                Cursor rawQuery = migrations.a.H.rawQuery("SELECT migration_name FROM data_migrations", null);
                try {
                    while (rawQuery.moveToNext()) {
                        try {
                            int marker = v9.k0_2.f;
                            // With the constant on the left of equals, a NULL column, which
                            // getString returns as null, simply doesn't match.
                            if ("BUILD_OVERLAYS".equals(rawQuery.getString(0))) {
                                overlayFound[0] = Boolean.TRUE;
                            }
                        } catch (IllegalArgumentException e) {
                            df.a_2.H("SQLitePersistence.DataMigration failed to parse: %s", e);
                            throw null;
                        }
                    }
                } catch (Throwable th) {
                    if (rawQuery != null) {
                        try {
                            rawQuery.close();
                        } catch (Throwable th1) {
                            th.addSuppressed(th1);
                        }
                    }
                    throw th;
                }
                // On the normal path the cursor is closed here, after the loop finishes.
                rawQuery.close();
                if (overlayFound[0].booleanValue()) {
                    // Collecting uids into a set means each user's overlays are rebuilt exactly
                    // once.
                    HashSet hashSet = new HashSet();
                    Cursor rawQuery2 = migrations.a.H.rawQuery("SELECT DISTINCT uid FROM mutation_queues", null);
                    try {
                        while (rawQuery2.moveToNext()) {
                            hashSet.add(rawQuery2.getString(0));
                        }
                    } catch (Throwable th2) {
                        if (rawQuery2 != null) {
                            try {
                                rawQuery2.close();
                            } catch (Throwable th3) {
                                th2.addSuppressed(th3);
                            }
                        }
                        throw th2;
                    }
                    rawQuery2.close();
                    p0_2 cache = migrations.a.E;
                    Iterator it = hashSet.iterator();
                    while (it.hasNext()) {
                        // For each user, the job builds that user's mutation queue and gathers the
                        // keys from all its queued batches. It then hands the cache entries for
                        // those keys to a jd.h_2 built from the cache, the queue and an overlay
                        // cache for that user.
                        gd.c_2 user = new gd.c_2((String) it.next());
                        m0_2 persistence = migrations.a;
                        jd.g_2 index = persistence.D(user);
                        k0_2 mutationQueue = new k0_2(persistence, persistence.n, user, index);
                        // Using a set means a key touched by several batches is processed once.
                        Set<kd.i> keys = new HashSet<>();
                        Iterator it2 = ((ArrayList) mutationQueue.i()).iterator();
                        while (it2.hasNext()) {
                            keys.addAll(((ld.g_2) it2.next()).a());
                        }
                        m0_2 persistence2 = migrations.a;
                        f0_2 overlayCache = new f0_2(persistence2, persistence2.n, user);
                        new jd.h_2(cache, mutationQueue, overlayCache, migrations.a.D(user)).i(cache.c(keys));
                    }
                    m0_2 persistence3 = migrations.a;
                    int marker2 = v9.k0_2.f;
                    // The marker row is deleted last. If anything before this throws, the row
                    // remains and the next run repeats the migration.
                    persistence3.H.execSQL("DELETE FROM data_migrations WHERE migration_name = ?", new Object[]{"BUILD_OVERLAYS"});
                    return;
                }
                return;
            // Kind 7 creates collection_parents with a composite primary key, so each
            // (collection_id, parent) pair can be stored only once.
            case 7:
                ((u0_2) this.target).a.execSQL("CREATE TABLE collection_parents (collection_id TEXT, parent TEXT, PRIMARY KEY(collection_id, parent))");
                return;
            // Kind 8 does its work only while the proxy_notification_initialized preference is
            // still false or absent.
            case 8:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                Context context = firebaseMessaging.d;
                Context applicationContext = context.getApplicationContext();
                // If getApplicationContext returns null, the given context is used instead to read
                // the preferences.
                if (!(applicationContext == null ? context : applicationContext).getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    boolean delegationEnabled;
                    try {
                        Context applicationContext2 = context.getApplicationContext();
                        PackageManager packageManager = applicationContext2.getPackageManager();
                        if (packageManager != null) {
                            String packageName = applicationContext2.getPackageName();
                            // 128 is PackageManager.GET_META_DATA. Without it,
                            // applicationInfo.metaData is not filled in.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 128);
                            if (applicationInfo != null) {
                                Bundle metaData = applicationInfo.metaData;
                                // Delegation defaults to true when the package manager or info is
                                // null, when the package isn't found, or when the meta-data key is
                                // absent. Only an explicit meta-data value can set it to false.
                                if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                } else {
                                    delegationEnabled = true;
                                }
                            } else {
                                delegationEnabled = true;
                            }
                        } else {
                            delegationEnabled = true;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        delegationEnabled = true;
                    }
                    // Below API level 29 the job returns right after ka.l_2.e(null) and never
                    // builds the xd.t_2 task.
                    if (Build.VERSION.SDK_INT < 29) {
                        ka.l_2.e(null);
                        return;
                    }
                    ka.j_2 completionSource = new ka.j_2();
                    // The xd.t_2 task runs synchronously on this thread, using the delegation flag
                    // and a new completion source.
                    new xd.t_2(context, delegationEnabled, completionSource).run();
                    return;
                }
                return;
            default:
                // The default kind logs a warning that includes the intent's action, then calls
                // the task's a() method.
                i0_2.a_2 intentTask = (i0_2.a_2) this.target;
                Objects.requireNonNull(intentTask);
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentTask.a.getAction() + " App may get closed.");
                intentTask.a();
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same exception object is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
