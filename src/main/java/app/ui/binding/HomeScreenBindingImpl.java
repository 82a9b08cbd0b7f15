/*
 * Concrete home screen binding. Its static tables tell mapBindings where to put each view, and
 * where to put the included long-click layout, in a 24-slot array; the private constructor casts
 * those slots into the base class fields. The two inset setters record a value and a dirty bit,
 * then request a rebind. executeBindings later snapshots and clears the bits under the lock and
 * turns the insets into top and bottom padding on the root CoordinatorLayout. The included binding
 * is invalidated, checked and executed together with this one, so its state follows the parent's.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class HomeScreenBindingImpl extends HomeScreenBinding {

    /**
     * Sized to the 24 binding slots; only row 0, belonging to the root, lists an include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(24);
    public static final SparseIntArray sViewsWithIds;
    // 0x2: bottom inset, 0x4: top inset, 0x8: everything
    public long mDirtyFlags = -1L;

    static {
        // home_long_click_layout is included at binding index 1
        String[] layouts = {"home_long_click_layout"};
        int[] indexes = {1};
        int[] layoutIds = {calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.layout.home_long_click_layout};
        // Row 0 of each include table belongs to the view at slot 0, the root that holds the
        // include.
        sIncludes.layouts[0] = layouts;
        sIncludes.indexes[0] = indexes;
        sIncludes.layoutIds[0] = layoutIds;
        // Each id maps to its own slot from 2 to 23; slots 0 and 1 are taken by the root and the
        // include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.img_bg, 2);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.lin_home_recycler_view_container, 3);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.recycler_view_home, 4);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.lin_viewpager_container, 5);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.view_pager_home, 6);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.tabindicator_home, 7);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.rel_layer_view, 8);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.bottomSheet, 9);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.lin_bt_container, 10);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.topDrawerLayout, 11);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.img_arrow_indicator, 12);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.lin_default_pined_view, 13);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.recycler_view_default_pined, 14);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.lin_bt_close_space, 15);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.lin_space, 16);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.lin_search_container, 17);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.et_search, 18);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.recyclerview, 19);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.rel_sheet_viewpager_container, 20);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.viewpager, 21);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.tabindicator, 22);
        sViewsWithIds.put(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.rel_loader, 23);
    }

    public HomeScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 24-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private HomeScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count. Each slot must be cast in the base constructor's
        // parameter order, or a cast fails or the wrong view lands in a field.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.EditText) bindings[18]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (app.ui.binding.ToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.zhpan.indicator.IndicatorView) bindings[22]
            , (com.zhpan.indicator.IndicatorView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[21]
            );
        // Clears the layout tag that mapBindings used on the root.
        this.homeRoot.setTag(null);
        // the included layout keeps a reference to this binding
        ViewDataBinding binding = this.longClickLayout;
        // Registers the include as contained, so its rebind requests are routed through this
        // binding.
        if (binding != null) {
            setContainedBinding(binding);
        }
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R.id.dataBinding, this);
        // Marks everything dirty so the first pass applies both paddings, with null insets giving
        // 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags: 0x8 already matches both inset masks, so
                // earlier single bits need not be kept.
                mDirtyFlags = 0x8L;
        }
        // The include is invalidated as well, so a full refresh also refreshes its views.
        longClickLayout.invalidateAll();
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so a caller flushing bindings waits for it too.
        if (longClickLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a setter that runs
            // meanwhile sets a fresh bit, which a later pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released; a value set between the snapshot and this
        // read is applied now and applied again on the next pass.
        java.lang.Integer bottomInset = mBottomInset;
        java.lang.Integer topInset = mTopInset;
        int androidxDatabindingViewDataBindingSafeUnboxWithMBottomInset = 0;
        int androidxDatabindingViewDataBindingSafeUnboxWithMTopInset = 0;

        // 0xa is 0x8 | 0x2, so a full invalidate or setBottomInset reaches this branch; flags of
        // just 0x4 from setTopInset skip it.
        if ((dirtyFlags & 0xaL) != 0) {
            // a null inset counts as 0
            if (bottomInset != null) {
                androidxDatabindingViewDataBindingSafeUnboxWithMBottomInset = bottomInset.intValue();
            }
        }
        // 0xc is 0x8 | 0x4, so top inset changes and full refreshes land here.
        if ((dirtyFlags & 0xcL) != 0) {
            if (topInset != null) {
                androidxDatabindingViewDataBindingSafeUnboxWithMTopInset = topInset.intValue();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            int paddingTop = androidxDatabindingViewDataBindingSafeUnboxWithMTopInset;
            // Only the top is replaced, and left, right and bottom are read back from the view.
            // For example, a top inset of 48 on padding (0,0,0,16) gives (0,48,0,16).
            this.homeRoot.setPadding(this.homeRoot.getPaddingLeft(), paddingTop, this.homeRoot.getPaddingRight(), this.homeRoot.getPaddingBottom());
        }
        if ((dirtyFlags & 0xaL) != 0) {
            int paddingBottom = androidxDatabindingViewDataBindingSafeUnboxWithMBottomInset;
            // Runs after the top update, so getPaddingTop already returns the new top; with both
            // bits set, the two calls together give (left, topInset, right, bottomInset).
            this.homeRoot.setPadding(this.homeRoot.getPaddingLeft(), this.homeRoot.getPaddingTop(), this.homeRoot.getPaddingRight(), paddingBottom);
        }
        // Runs the include's pending bindings in the same pass.
        executeBindingsOn(longClickLayout);
    }

    @Override
    public void setTopInset(java.lang.Integer TopInset) {
        // The field is written before the dirty bit, and both sides use the same lock, so the pass
        // that sees the bit also sees this value.
        this.mTopInset = TopInset;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // only acquires and releases the lock
        synchronized(this) {
        }
        // Several setter calls before the scheduled pass still lead to one executeBindings, which
        // applies all the bits set by then.
        requestRebind();
    }
    @Override
    public void setBottomInset(java.lang.Integer BottomInset) {
        // Same sequence as setTopInset, but with bit 0x2, which only the 0xa mask matches.
        this.mBottomInset = BottomInset;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // only acquires and releases the lock
        synchronized(this) {
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the insets can be changed only through their typed
        // setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever reported.
        return false;
    }
}
