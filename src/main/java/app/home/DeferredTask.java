package app.home;

import android.util.Log;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * kind selects both the action and the cast of target, so a target of the wrong type fails with
 * ClassCastException.
 */
public final class DeferredTask implements Runnable {


    public final int kind;
    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    public final void run() {
        switch (this.kind) {
            case 0: {
                ListenerAdapter adapter = (ListenerAdapter) this.target;
                // On the "home" and "last" pages the list stays as it is. Any other page shows the
                // empty view and hides the list and the loading view.
                if (adapter.fragment.homePagerModel.getTag().equals("home") || adapter.fragment.homePagerModel.getTag().equals("last")) {
                    Log.d("HomePagerFragment", "onLongClick: ");
                } else {
                    adapter.fragment.binding.listView.setVisibility(View.GONE);
                    adapter.fragment.binding.emptyView.setVisibility(View.VISIBLE);
                    adapter.fragment.binding.loadingView.setVisibility(View.GONE);
                }
                break;
            }
            case 1:
                LauncherActivity.requestStoragePermission((LauncherActivity) this.target);
                break;
            case 2:
                ((jd.u0_2) this.target).a.execSQL("CREATE TABLE remote_documents (path TEXT PRIMARY KEY, contents BLOB)");
                break;
            case 3: {
                nd.a_2.c_2 callback = (nd.a_2.c_2) this.target;

                c0.a_2.b(1, callback.this$0.getClass().getSimpleName(), "(%x) Stream is open", System.identityHashCode(callback.this$0));
                nd.a_2 stream = callback.this$0;
                // The state becomes Open before m.a() runs.
                stream.i = nd.u_2.Open;
                stream.m.a();

                // a is assigned only while it is still null, so a repeated open keeps the existing
                // value.
                if (callback.this$0.a == null) {
                    nd.a_2 owner = callback.this$0;
                    owner.a = owner.f.b(owner.h, nd.a_2.q, new o1.o_2(callback.this$0, 10));
                }
                break;
            }
            // Any kind other than 0 to 3 treats target as FirebaseMessaging, and g() runs only
            // when g.b() returns true.
            default:
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                if (messaging.g.b()) {
                    messaging.g();
                }
        }

    }
}
