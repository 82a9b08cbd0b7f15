/*
 * Keeps the splash screen's views, passed in by the caller, as final fields, and getRoot returns
 * the ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivIcon;
    public final LottieAnimationView lavLoad;
    public final LinearLayout llmin;
    public final TextView tvVersion;

    /**
     * Stores each argument as given; nothing is checked or looked up here.
     */
    public ActivitySplashBinding(ConstraintLayout rootView, ImageView ivIcon, LottieAnimationView lavLoad, LinearLayout llmin, TextView tvVersion) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.lavLoad = lavLoad;
        this.llmin = llmin;
        this.tvVersion = tvVersion;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
