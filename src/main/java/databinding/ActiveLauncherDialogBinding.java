/*
 * Binds the two buttons of the launcher-activation dialog by looking each one up once from the
 * inflated root view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.ui.binding.StaticBinding;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

/**
 * Views of active_launcher_dialog_layout: the Cancel and Active buttons.
 */
public abstract class ActiveLauncherDialogBinding extends StaticBinding {
    public final View btnCancel;
    public final View btnActive;

    /**
     * The lookups run after the superclass constructor, and the fields stay fixed for the
     * binding's life.
     */
    protected ActiveLauncherDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        btnCancel = root.findViewById(R.id.btn_cancel);
        btnActive = root.findViewById(R.id.btn_active);
    }
}
