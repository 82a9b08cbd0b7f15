/*
 * Concrete binding for the search pages layout, extending a base class whose constructor takes ten
 * views. Its static table places nine views at slots 1 to 9, with the root at slot 0. The private
 * constructor casts each slot to its widget type in the order the base constructor expects. It
 * declares no variables and observes no fields, so its binding work is only a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public class SearchPagesBinding extends PagesSearchBindingBase {

    // view ids mapped to their indexes in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts fully set, then the constructor's invalidateAll narrows it to 0x1; a nonzero value
     * means bindings are pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.tv_tag, 1);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.recycler_view, 2);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.widget_container, 3);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.et_search, 4);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.rel_last_item, 5);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.lin_create_page, 6);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.rel_delete_view, 7);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.lin_cancel, 8);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.lin_delete, 9);
    }

    public SearchPagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private SearchPagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not argument order: the EditText from slot 4 comes first and the root from
        // slot 0 is eighth. Reordering either side breaks the casts.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the layout tag on rootLayout once mapping is done.
        this.rootLayout.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can find it.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
