/*
 * Holds unrelated callbacks behind two captured values whose types depend on the method called. a
 * forwards a captured entry with a record or payload to an n6.b_2 listener. apply reports whether
 * any stored event has a given transport context. get folds a write batch's results into a local
 * document store. l swaps the task for one from xd.k_2.a when its result is 402.
 */
package app.events;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import m6.q0_2;

import o9.rd0;

/**
 * Several unrelated callbacks in one class; {@code variant} selects the body where more than one shares a method.
 */
public final class WriteCommitTask implements s_2.b_2, f8.n_2.a_2, od.j_2, ka.a_2 {

    public final int variant;
    public final Object first;
    public final Object second;

    public WriteCommitTask(Object first, Object second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public void a(Object listener) {
        // Variant 1 calls J and then z with the same entry and record; any other variant calls Z
        // once with the payload.
        switch (this.variant) {
            case 1:
                {
                    n6.b_2.a_2 entry = (n6.b_2.a_2) this.first;
                    p6.e_2 record = (p6.e_2) this.second;
                    n6.b_2 writer = (n6.b_2) listener;
                    writer.J(entry, record);
                    writer.z(entry, 1, record);
                    return;
                }
            default:
                {
                    n6.b_2.a_2 entry = (n6.b_2.a_2) this.first;
                    f7.a_2 payload = (f7.a_2) this.second;
                    ((n6.b_2) listener).Z(entry, payload);
                    return;
                }
        }
    }

    @Override
    public Object apply(Object database) {
        s_2 store = (s_2) this.first;
        b6.r transportContext = (b6.r) this.second;
        Long contextId = store.D((SQLiteDatabase) database, transportContext);
        // Returns FALSE without querying when store.D finds no id. Otherwise the cursor goes to
        // s_2.j0 with CursorStepper.CURSOR_STEPPER, whose variant-0 apply returns moveToNext(),
        // which is true when a matching row exists.
        return contextId == null ? Boolean.FALSE
                : (Boolean) s_2.j0(store.x()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                CursorStepper.CURSOR_STEPPER);
    }

    @Override
    public Object get() {
        jd.k_2 localStore = (jd.k_2) this.first;
        rd0 batchResult = (rd0) this.second;
        int level = jd.k_2.n;
        Objects.requireNonNull(localStore);
        ld.g_2 batch = (ld.g_2) batchResult.a;
        localStore.c.b(batch, (le.h_2) batchResult.d);
        ld.g_2 mutationBatch = (ld.g_2) batchResult.a;
        Iterator iterator = ((HashSet) mutationBatch.a()).iterator();
        int index;
        // For each key the batch touched, the version in batchResult.e must exist. The cached
        // document is changed only when its version d is older. The results list must match the
        // mutation count, and each mutation for this key is applied with the result at its own
        // index. The document is saved with batchResult.b unless u.g_2.d(document.c_5, 1) holds.
        while (true) {
            boolean hasNext = iterator.hasNext();
            index = 0;
            if (!hasNext) {
                break;
            }
            kd.i key = (kd.i) iterator.next();
            kd.n_2 document = localStore.e.e(key);
            kd.r version = (kd.r) ((xc.c_2) batchResult.e).c(key);
            df.a_2.P(version != null, "docVersions should contain every doc in the write.");
            if (document.d.compareTo(version) < 0) {
                int size = mutationBatch.d.size();
                List results = (List) batchResult.c;
                df.a_2.P(results.size() == size, "Mismatch between mutations length (%d) and results length (%d)", size,
                        results.size());
                for (; index < size; index++) {
                    ld.f_2 mutation = mutationBatch.d.get(index);
                    if (mutation.a.equals(document.b)) {
                        mutation.b(document, (ld.h_2) results.get(index));
                    }
                }
                if (!u.g_2.d(document.c_5, 1)) {
                    localStore.e.a(document, (kd.r) batchResult.b);
                }
            }
        }
        localStore.c.d(mutationBatch);
        localStore.c.a();
        localStore.d.d(((ld.g_2) batchResult.a).a);
        jd.h_2 localDocuments = localStore.f;
        HashSet<kd.i> changedKeys = new HashSet<>();
        // Keys whose mutation result has a non-empty b list are gathered and passed through
        // localDocuments.a.c to localDocuments.i.
        for (; index < ((List) batchResult.c).size(); index++) {
            if (!((ld.h_2) ((List) batchResult.c).get(index)).b.isEmpty()) {
                changedKeys.add(((ld.g_2) batchResult.a).d.get(index).a);
            }
        }
        localDocuments.i(localDocuments.a.c(changedKeys));
        return localStore.f.d(batch.a());
    }

    @Override
    public Object l(ka.i task) {
        Context context = (Context) this.first;
        Intent intent = (Intent) this.second;
        Object lock = xd.k_2.c;
        // task.k() is read only when h9.h_2.a() is true. A result of 402 replaces the task with
        // xd.k_2.a's, continued on the calling thread via Runnable::run; every other case returns
        // the task unchanged.
        return h9.h_2.a() && ((Integer) task.k()).intValue() == 402
                ? xd.k_2.a(context, intent).f(Runnable::run, q0_2.F)
                : task;
    }
}
