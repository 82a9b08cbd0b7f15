/*
 * Abstract binding base for a layout with a face image; its constructor passes only the component,
 * root and field count upward.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FaceBinding extends ViewDataBinding {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    public FaceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgFace
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
