/*
 * Holds direct references to every view of the recycle-bin screen. The views are found by the
 * caller and handed in, so the screen never has to look them up again. The constructor only stores
 * its seventeen arguments, and getRoot returns the top RelativeLayout.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_recycle_bin. */
public final class ActivityRecycleBinBinding implements ViewBinding {
    /**
     * Private because ViewBinding exposes it through getRoot, and it is the outermost view of the
     * layout.
     */
    private final RelativeLayout rootView;
    public final FrameLayout adViewContainer;
    public final ImageView back;
    public final ImageView back2;
    public final CheckBox check;
    public final ImageView delete;
    public final ImageView image;
    public final LinearLayout linear1;
    public final LinearLayout linear2;
    public final ListView lvList;
    public final TextView maintext;
    public final TextView maintext2;
    public final RelativeLayout relAdContainer;
    public final RelativeLayout topbar;
    public final TextView tvNodata;
    public final RelativeLayout tvdata;
    public final ImageView unlock;

    /**
     * Each argument is stored in the order given, with no null checks. A caller that swaps two
     * views of the same type, such as back and back2, gets a binding that silently points at the
     * wrong views.
     */
    public ActivityRecycleBinBinding(RelativeLayout rootView, FrameLayout adViewContainer, ImageView back, ImageView back2,
            CheckBox check, ImageView delete, ImageView image, LinearLayout linear1, LinearLayout linear2, ListView lvList,
            TextView maintext, TextView maintext2, RelativeLayout relAdContainer, RelativeLayout topbar, TextView tvNodata,
            RelativeLayout tvdata, ImageView unlock) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.back = back;
        this.back2 = back2;
        this.check = check;
        this.delete = delete;
        this.image = image;
        this.linear1 = linear1;
        this.linear2 = linear2;
        this.lvList = lvList;
        this.maintext = maintext;
        this.maintext2 = maintext2;
        this.relAdContainer = relAdContainer;
        this.topbar = topbar;
        this.tvNodata = tvNodata;
        this.tvdata = tvdata;
        this.unlock = unlock;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
