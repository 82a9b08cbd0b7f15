/*
 * Concrete toolbar binding. mapBindings fills five slots, the root at 0 and four mapped views at 1
 * to 4, and the constructor passes them to the base class in its parameter order. It has no
 * variables, so invalidateAll and executeBindings only set and clear a dirty flag. When it serves
 * as the home screen's included binding, the parent's invalidateAll, hasPendingBindings and
 * executeBindings also drive it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public class ToolbarBindingImpl extends ToolbarBinding {

    // view ids mapped to their indexes in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit is set until the constructor's invalidateAll sets 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.rel_top, 1);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.lin_done, 2);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.lin_back, 3);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.recycler_view, 4);
    }

    public ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 becomes topLayout; back is slot 3 and done is slot 2, so the argument
        // order differs from the id table.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // topLayout is the root, so this clears the root's layout tag.
        this.topLayout.setTag(null);
        root.setTag(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
