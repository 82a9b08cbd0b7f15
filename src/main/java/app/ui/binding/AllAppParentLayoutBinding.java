/*
 * Concrete binding that adds nothing to AllAppParentBinding; it exists so the abstract base can be
 * built.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of all_app_parent_layout.
 */
public class AllAppParentLayoutBinding extends AllAppParentBinding {
    public AllAppParentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
