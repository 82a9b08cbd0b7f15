/*
 * Concrete binding for the recycler container layout. mapBindings fills two slots, the root
 * container at 0 and the RecyclerView at 1, and the constructor hands both to the base class. With
 * no variables, a rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public class RecyclerContainerBindingImpl extends RecyclerContainerBinding {

    // view ids mapped to their indexes in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set until invalidateAll in the constructor sets it to 0x1; any nonzero value
     * means bindings are pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.recycler_view, 1);
    }

    public RecyclerContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private RecyclerContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // containerLayout is the root here, so this clears the layout tag that mapBindings read.
        this.containerLayout.setTag(null);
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
        // Nothing needs binding; clearing the flag is what makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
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
