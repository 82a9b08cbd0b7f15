/*
 * Holds the views of the Hide App screen, each found by id once when the binding is built. As a
 * StaticBinding it has no variables, so binding passes do nothing.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

/**
 * Binding of activity_app_list, the Hide App screen.
 */
public class ActivityAppListBinding extends StaticBinding {
    public final View backButton;
    public final View changeLauncherButton;
    public final View launcherInfoView;
    public final View loadingView;
    public final View containerLayout;
    public final RecyclerView recyclerView;

    /**
     * findViewById returns null for an id the inflated layout lacks, which leaves that field null
     * for every later caller.
     */
    public ActivityAppListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        backButton = root.findViewById(R.id.back_button);
        changeLauncherButton = root.findViewById(R.id.change_launcher_button);
        launcherInfoView = root.findViewById(R.id.launcher_info_view);
        loadingView = root.findViewById(R.id.loading_view);
        containerLayout = root.findViewById(R.id.container_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
