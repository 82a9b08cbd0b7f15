package app.worker;

import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;

import java.util.Objects;

import jd.u0_2;

import app.worker.n_2;

/**
 * Runs one of several unrelated tasks chosen by kind. target must have the type that case casts
 * to.
 */
public final class MultiTaskRunner implements Runnable {
    public final int switching;
    public final Object target;

    public MultiTaskRunner(Object obj, int kind) {
        this.switching = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching) {
            case 0:
                n_2 client = (n_2) this.target;
                s4.p_2.t(client, "this$0");
                try {
                    InvalidationServiceApi invalidationServiceApi = client.g;
                    // When the service is not bound (g is null), nothing is registered and e is
                    // left unchanged.
                    if (invalidationServiceApi != null) {
                        // Keeps the id the service returns in e before notifying b.
                        client.e = invalidationServiceApi.registerCallback(client.h, client.a);
                        client.b.a(client.a());
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            case 1:
                LauncherActivity launcherActivity = (LauncherActivity) this.target;
                Objects.requireNonNull(launcherActivity);
                // API 33 and later request the media permission set; older versions request the
                // storage set. The request code is 786.
                d0.a_2.c(launcherActivity, Build.VERSION.SDK_INT >= 33 ? LauncherActivity.mediaPermissions : LauncherActivity.storagePermissions, 786);
                return;
            case 2:
                ((fd.i) this.target).remove();
                return;
            case 3:
                ((jd.k_2) this.target).b.start();
                return;
            default:
                ((u0_2) this.target).a.execSQL("CREATE TABLE index_configuration (index_id INTEGER, collection_group TEXT, index_proto BLOB, PRIMARY KEY (index_id))");
                u0_2 schema = (u0_2) this.target;
                schema.a.execSQL("CREATE TABLE index_state (index_id INTEGER, uid TEXT, sequence_number INTEGER, read_time_seconds INTEGER, read_time_nanos INTEGER, document_key TEXT, largest_batch_id INTEGER, PRIMARY KEY (index_id, uid))");
                u0_2 schema2 = (u0_2) this.target;
                schema2.a.execSQL("CREATE TABLE index_entries (index_id INTEGER, uid TEXT, array_value BLOB, directional_value BLOB, document_key TEXT, PRIMARY KEY (index_id, uid, array_value, directional_value, document_key))");
                ((u0_2) this.target).a.execSQL("CREATE INDEX read_time ON remote_documents(read_time_seconds, read_time_nanos)");
                return;
        }
    }
}
