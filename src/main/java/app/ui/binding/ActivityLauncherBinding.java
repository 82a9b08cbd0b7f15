package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_launcher, whose container holds the launcher home fragment.
 */
public class ActivityLauncherBinding extends StaticBinding {
    public ActivityLauncherBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
