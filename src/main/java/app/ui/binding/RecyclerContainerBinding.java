/*
 * Abstract binding that exposes a RecyclerView and the RelativeLayout around it as final fields,
 * set once from the concrete binding's constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContainerBinding extends ViewDataBinding {

    public final RelativeLayout containerLayout;
    public final RecyclerView recyclerView;

    /**
     * Takes the recycler before the container, the reverse of the field order.
     */
    public RecyclerContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , RelativeLayout containerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
    }

}
