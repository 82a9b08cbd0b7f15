/*
 * Exposes the radio button and the row for each drawer orientation, found once by id in the
 * constructor. Nothing is bound, so callers wire clicks and checked states themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

/**
 * Binding of drawer_settings: a radio button and a clickable row for each drawer orientation.
 */
public class DrawerSettingsBinding extends StaticBinding {
    public final RadioButton verticalRadio;
    public final RadioButton horizontalRadio;
    public final View verticalOption;
    public final View horizontalOption;

    /**
     * Each field is looked up once under root; an id missing from the layout leaves that field
     * null.
     */
    public DrawerSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        verticalRadio = root.findViewById(R.id.vertical_radio);
        horizontalRadio = root.findViewById(R.id.horizontal_radio);
        verticalOption = root.findViewById(R.id.vertical_option);
        horizontalOption = root.findViewById(R.id.horizontal_option);
    }
}
