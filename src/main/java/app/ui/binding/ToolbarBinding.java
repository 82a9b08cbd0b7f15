/*
 * Abstract binding for a toolbar-like layout that keeps the top layout and two button layouts,
 * with firstButton and secondButton as second names for the back and done layouts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final RelativeLayout topLayout;
    public final LinearLayout backLayout;
    public final LinearLayout doneLayout;
    public final LinearLayout firstButton, secondButton;

    /**
     * After storing the three layouts, the constructor aliases the back layout as firstButton and
     * the done layout as secondButton.
     */
    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout topLayout
        , LinearLayout backLayout
        , LinearLayout doneLayout
            , androidx.recyclerview.widget.RecyclerView recyclerView,android.widget.RelativeLayout relHomeLayoutTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.backLayout = backLayout;
        this.doneLayout = doneLayout;
        this.firstButton = backLayout;
        this.secondButton = doneLayout;
    }

}
