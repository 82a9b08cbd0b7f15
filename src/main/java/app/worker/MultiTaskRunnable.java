/*
 * Dispatches one of several deferred jobs, chosen by taskKind, on two untyped operands that each
 * case casts for itself. Kind 1 applies a batch of playback-info updates to a player once its
 * pending count reaches zero. Kind 4 handles a credential change in a Firestore client. Kind 6
 * wraps a stream and a status into a task given to stream.b. The default kind fetches a Firebase
 * Messaging token into a completion source. Each case works only on what its operands carry.
 */
package app.worker;

import com.google.firebase.messaging.FirebaseMessaging;

import ef.k0_2;

import hd.d0_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import m6.d1;
import m6.e0_2;
import m6.h1_2;
import m6.i0_2;
import m6.s1_2;

public final class MultiTaskRunnable implements Runnable {
    public final int taskKind;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(Object obj, Object obj2, int kind) {
        this.taskKind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskKind) {
            case 0:
                c.b_2.f(this.first);
                s4.p_2.t(null, "this$0");
                throw null;
            case 1:
                e0_2 player = (e0_2) this.first;
                i0_2.d_2 update = (i0_2.d_2) this.second;
                // H counts outstanding operations, and each update subtracts its own count c. For
                // example, with H=3, an update with c=2 leaves 1 and only records I, J and K; a
                // later update with c=1 brings H to 0 and applies the timeline.
                player.H -= update.c;
                boolean discontinuity = true;
                if (update.d) {
                    player.I = update.e;
                    player.J = true;
                }
                if (update.f) {
                    player.K = update.g;
                }
                if (player.H == 0) {
                    s1_2 timeline = update.b.a;
                    s1_2 previousTimeline = player.j0.a;
                    // When a non-empty timeline becomes empty, k0 is reset to -1 and l0 to 0.
                    if (!previousTimeline.r() && timeline.r()) {
                        player.k0 = -1;
                        player.l0 = 0L;
                    }
                    if (!timeline.r()) {
                        List list = Arrays.asList(((h1_2) timeline).G);
                        // The player's o list must line up one-to-one with the new timeline's
                        // children, and each entry gets the child at its own index.
                        w5.a_2.i(list.size() == player.o.size());
                        for (int i8 = 0; i8 < list.size(); i8++) {
                            player.o.get(i8).b = (s1_2) list.get(i8);
                        }
                    }
                    // position keeps this initial value unless a discontinuity has to be resolved.
                    long position = -9223372036854775807L;
                    if (player.J) {
                        // With J set, an update that keeps the same period b and has d equal to
                        // j0.r clears the discontinuity; any difference keeps it.
                        if (update.b.b.equals(player.j0.b) && update.b.d == player.j0.r) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            // Only a non-empty timeline whose period b.a() is false has its
                            // position resolved through o0; otherwise the update's own d is used.
                            if (!timeline.r() && !update.b.b.a()) {
                                d1 info = update.b;
                                position = player.o0(timeline, info.b, info.d);
                            } else {
                                position = update.b.d;
                            }
                        }
                    } else {
                        discontinuity = false;
                    }
                    // J is cleared before x0, so the next batch of updates starts without a stale
                    // position request.
                    player.J = false;
                    player.x0(update.b, 1, player.K, false, discontinuity, player.I, position, -1);
                    return;
                }
                return;
            case 2:
                int level = f8.e0_2.a;
                ((o6.m_2.a_2) this.first).b.p((Exception) this.second);
                return;
            case 3:
                q6.j_2.a_2 event = (q6.j_2.a_2) this.first;
                q6.j_2 renderer = (q6.j_2) this.second;
                renderer.c0(event.a, event.b);
                return;
            case 4:
                hd.o_2 client = (hd.o_2) this.first;
                gd.c_2 user = (gd.c_2) this.second;
                // The sync engine g must exist before a credential change can be handled.
                df.a_2.P(client.g != null, "SyncEngine not yet initialized");
                c0.a_2.b(1, "FirestoreClient", "Credential changed. Current user: %s", user.a);
                d0_2 syncEngine = client.g;
                // The comparison has to happen before m is assigned; afterwards it would always be
                // false.
                boolean userChanged = !syncEngine.m.equals(user);
                syncEngine.m = user;
                if (userChanged) {
                    // Every pending write-wait for the old user fails as CANCELLED, and the map is
                    // then cleared so none of them is completed later.
                    for (List<ka.j_2<Void>> pendingList : syncEngine.k.values()) {
                        for (ka.j_2<Void> pending : pendingList) {
                            pending.a.q(new com.google.firebase.firestore.b_2("'waitForPendingWrites' task is cancelled due to User change.", com.google.firebase.firestore.b_2.a_2.CANCELLED));
                        }
                    }
                    syncEngine.k.clear();
                    jd.k_2 localStore = syncEngine.a;
                    // Batches are read before and after the user change, so documents touched by
                    // either user's mutations are refreshed.
                    List<ld.g_2> before = localStore.c.i();
                    localStore.b(user);
                    // Both named start steps run after the user switch and before the second read,
                    // so 'after' reflects the new user's queue.
                    localStore.a.Z("Start IndexManager", new MultiTaskRunner(localStore, 3));
                    localStore.a.Z("Start MutationQueue", new MixedTaskRunner(localStore, 5));
                    List<ld.g_2> after = localStore.c.i();
                    xc.e_2 key = kd.i.d;
                    // Mutation keys from both batch lists are folded into one key collection, and
                    // the local documents for those keys are then passed to the sync engine's h
                    // method.
                    for (List batches : Arrays.asList(before, after)) {
                        Iterator it = batches.iterator();
                        while (it.hasNext()) {
                            for (ld.f_2 mutation : ((ld.g_2) it.next()).d) {
                                key = key.b(mutation.a);
                            }
                        }
                    }
                    syncEngine.h(localStore.f.d(key), null);
                }
                nd.t_2 remoteStore = syncEngine.b;
                // Streams are restarted only when remoteStore.f is set, and this check runs
                // whether or not the user changed.
                if (remoteStore.f) {
                    c0.a_2.b(1, "RemoteStore", "Restarting streams for new credential.");
                    remoteStore.e();
                    return;
                }
                return;
            case 6:
                nd.n_2 stream = (nd.n_2) this.first;
                k0_2 status = (k0_2) this.second;
                stream.b.c(new f0.g_2(stream, status, 8));
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
                ka.j_2 completionSource = (ka.j_2) this.second;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.n;
                Objects.requireNonNull(firebaseMessaging);
                try {
                    // Any Exception while fetching the token fails the completion source instead
                    // of escaping run(), so waiters receive either a token or that exception.
                    String token = firebaseMessaging.a();
                    completionSource.a.r(token);
                } catch (Exception e) {
                    completionSource.a.q(e);
                }
                return;
        }
    }
}
