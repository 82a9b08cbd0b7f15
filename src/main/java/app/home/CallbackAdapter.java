package app.home;

import android.util.Log;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.HomePagerModel;

import java.lang.ref.SoftReference;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

// Shared callback; kind selects which action runs for the given target
public final class CallbackAdapter implements sf.b_2, f8.n_2.a_2, f8.e_2, ka.a_2, rd.a_2.a_3 {
    /**
     * kind and target must match the branch each method takes. A wrong pairing throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind=kind;
        this.target = target;
    }

    @Override
    public void a(Object listener) {
        // kind 1 expects an m6.d1 target and kind 2 an m6.e0_2.c_2. Anything else expects
        // n6.b_2.a_2, and the listener type differs per branch.
        switch (kind){
            case 1:
                m6.d1 state=(m6.d1)target;
                int ignored = m6.e0_2.m0;
                m6.f1_2.d_2 playerListener= (m6.f1_2.d_2)listener;
                playerListener.K(state.e);
                break;
            case 2:
                m6.e0_2.c_2 callback=(m6.e0_2.c_2) target;
                m6.f1_2.d_2 eventListener= (m6.f1_2.d_2)listener;
                eventListener.f0(callback.this$0.O);
                break;
            default:
                n6.b_2.a_2 payload=(n6.b_2.a_2) target;
                n6.b_2 receiver=(n6.b_2)listener;
                receiver.P(payload);
        }
    }

    @Override
    public void accept(Object o) {
        // kind 0 reads o as the current page count and labels the new page count + 1, e.g. 3 gives
        // "4". Other kinds pass target, as an Exception, to o.
        switch (kind){
            case 0:
                HomePagerFragment target1=(HomePagerFragment) target;
                Integer count= (Integer) o;
                SoftReference<HomePagerFragment> fragment = HomePagerFragment.instance;
                Objects.requireNonNull(target1);
                int nextLabel = count + 1;
                HomePagerModel model = new HomePagerModel(String.valueOf(nextLabel));

                try {
                    // Insert failures are only logged, so no page is added and the user sees
                    // nothing.
                    target1.roomDbManager.insertSinglePagerItem(model, target1);
                } catch (Exception e) {
                    Log.d("HomePagerFragment", "addNewFragment: ");
                }
                return;
            default:
                Exception error = (Exception) target;
                ((q6.j_2.a_2) o).e(error);
        }
    }

    /**
     * kind is not consulted, and target must be a ka.j_2. When task.o() is true, task.k() goes to
     * source.b. Otherwise task.j() goes to source.a and must be non-null.
     */
    @Override
    public Object l(ka.i task) {
        ka.j_2 source = (ka.j_2)target;
        ExecutorService executor = mc.h0_2.a;
        if (task.o()) {
            source.b(task.k());
        } else {
            Exception exception = task.j();
            Objects.requireNonNull(exception);
            source.a(exception);
        }

        return null;
    }

    @Override
    public void f(rd.b_2 provider) {
        gd.a_2 owner = (gd.a_2)target;
        // The write to owner.g and the call on it run under owner's monitor. They are atomic with
        // respect to other blocks synchronized on owner.
        synchronized(owner){
            owner.g = (ec.a_2)provider.get();
            ec.a_2 component = owner.g;
            // A null from provider.get() is still stored in owner.g; only the b call is skipped.
            if (component != null) {
                component.b(owner.s);
            }
        }

    }
}
