package app.home;

import android.util.Log;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.HomePagerModel;

import java.lang.ref.SoftReference;
import java.util.Objects;

// Shared callback; kind selects which action runs for the given target
public final class AddPageConsumer implements io.reactivex.functions.Consumer<Object> {
    /**
     * kind and target must match the branch each method takes. A wrong pairing throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public AddPageConsumer(Object target, int kind) {
        this.kind=kind;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        // kind 0 reads o as the current page count and labels the new page count + 1, e.g. 3 gives
        // "4".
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
        }
    }
}
