/*
 * Base that finds the single nested RecyclerView of all_app_parent_layout once, for its subclasses
 * to use.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

/**
 * Views of all_app_parent_layout: one nested list.
 */
public abstract class AllAppParentBinding extends StaticBinding {
    public final RecyclerView recyclerView;

    protected AllAppParentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Looked up once under root; a layout without recycler_view leaves the field null.
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
