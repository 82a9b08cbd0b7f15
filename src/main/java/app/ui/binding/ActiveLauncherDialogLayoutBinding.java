/*
 * Data binding for the active launcher dialog; it only forwards the component and root to
 * ActiveLauncherDialogBinding and adds no views of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.ActiveLauncherDialogBinding;

/**
 * Binding of active_launcher_dialog_layout.
 */
public class ActiveLauncherDialogLayoutBinding extends ActiveLauncherDialogBinding {
    public ActiveLauncherDialogLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
