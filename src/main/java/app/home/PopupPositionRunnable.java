/*
 * Builds the per-app popup in the fragment's shared popupWindow and shows it next to the anchor
 * view, whose on-screen position comes in location. run inflates the layout and wires the four
 * option rows to their click listeners. It then measures the popup to choose between placement
 * above the anchor and a dropdown.
 */
package app.home;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.listeners.LauncherUninstallListener;
import app.model.AppItem;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

public final class PopupPositionRunnable implements Runnable {
    public final AppItem appInfo;
    public final LauncherHomeFragment fragment;
    public final View anchor;
    /**
     * Index 0 is used as the anchor's x and index 1 as its top y.
     */
    public final int[] location;
    public PopupPositionRunnable(LauncherHomeFragment fragment, int[] location, View anchor, AppItem appInfo) {
        this.fragment = fragment;
        this.location = location;
        this.anchor = anchor;
        this.appInfo = appInfo;
    }

    @Override
    public  void run() {
        LauncherHomeFragment f=fragment;
        int[] loc=location;
        View anc=anchor;
        AppItem ai=appInfo;
        // The root height sets the bottom limit, e.g. height 2000, anchor top 1500 and anchor
        // height 200 leave 300 pixels below.
        int screenHeight = f.binding.rootLayout.getHeight();
        f.binding.rootLayout.getWidth();

        // Space left below the anchor view
        int spaceBelow = screenHeight - loc[1] - anc.getHeight();

        View popupView = LayoutInflater.from(f.appContext).inflate(R.layout.popup_layout, null);
        f.popupWindow.setContentView(popupView);
        f.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        f.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        f.popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(f.appContext, R.drawable.popun_bg));
        f.popupWindow.setOutsideTouchable(true);
        f.popupWindow.setAnimationStyle(R.style.MyPopupAnimation);

        LinearLayout v= popupView.findViewById(R.id.lin_app_info);
        LinearLayout w= popupView.findViewById(R.id.lin_shot_cut);
        LinearLayout x= popupView.findViewById(R.id.lin_hide);
        LinearLayout y= popupView.findViewById(R.id.lin_uninstall);

        // When the item is this app itself, the info, hide and uninstall rows are hidden, leaving
        // only the shortcut row.
        if(ai.packageName.equals(f.requireActivity().getPackageName())){
            v.setVisibility(View.GONE);
            x.setVisibility(View.GONE);
            y.setVisibility(View.GONE);
        }

        // Each row gets its own listener built with the fragment and the item.
        v.setOnClickListener(new PopupOptionClickListener(f,ai,1));
        w.setOnClickListener(new PopupActionClickListener(f,ai,1));
        x.setOnClickListener(new PopupHideClickListener(f,ai));
        y.setOnClickListener(new LauncherUninstallListener(f,ai,1));

        // Koordinatları al
        int screenX = loc[0];
        int screenY = loc[1] + anc.getHeight(); // alt hisse

        // Measured, as the window's own height is the WRAP_CONTENT value (-2) set above.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popupView.getMeasuredHeight();

        // With the numbers above, a popup 400 pixels tall exceeds the 300 below and is shown at y
        // 1500 - 400 = 1100. A 250-pixel popup would drop down instead.
        if (spaceBelow < popupHeight) {
            // Too little room below: the popup's bottom-left goes to the anchor's top-left. The
            // other branch lets PopupWindow position it as a dropdown.
            f.popupWindow.showAtLocation(anc, Gravity.NO_GRAVITY, screenX, loc[1] - popupHeight);
        } else {
            f.popupWindow.showAsDropDown(anc);
        }
    }
}
