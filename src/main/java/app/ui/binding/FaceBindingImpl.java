/*
 * Concrete binding for the face layout. mapBindings fills a two-slot array with the root and one
 * image view, and the image is handed to the base constructor. The binding has no variables, so
 * each rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public class FaceBindingImpl extends FaceBinding {

    // view ids mapped to their indexes in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single bit
     * 0x1, and any nonzero value means bindings are pending.
     */
    public long mDirtyFlags = -1L;

    static {
        // The image view lands at slot 1; slot 0 is the root, which the constructor reads as a
        // RelativeLayout.
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.img_face, 1);
    }

    public FaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
