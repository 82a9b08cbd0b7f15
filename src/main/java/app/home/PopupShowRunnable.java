/*
 * Shows the long-press popup for an app beside its anchor view: below the anchor when enough space
 * remains under it, and above it otherwise. location holds the anchor's x and y as given by the
 * caller. The root layout's size is read when the runnable runs, not when it is created. The
 * popup's info and remove rows are wired to their click listeners before it is shown.
 */
package app.home;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.listeners.LauncherDetailsListener;
import androidx.core.content.ContextCompat;
import app.model.AppItem;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

public final class PopupShowRunnable implements Runnable {

    public final LauncherHomeFragment fragment;
    public final int[] location;
    public final View anchor;
    public final AppItem app;

    public PopupShowRunnable(LauncherHomeFragment fragment, int[] location, View view, AppItem app) {
        this.fragment = fragment;
        this.location = location;
        this.anchor = view;
        this.app = app;
    }

    @Override
    public final void run() {
        LauncherHomeFragment fragment = this.fragment;
        int[] location = this.location;
        View anchor = this.anchor;
        AppItem app = this.app;

        int parentHeight = fragment.binding.rootLayout.getHeight();
        int parentWidth = fragment.binding.rootLayout.getWidth();

        // This is the space under the anchor within the root layout: for example, a height of
        // 2000, an anchor top of 1700 and an anchor height of 200 leave 100 px.
        int widgetSpaceBottom = parentHeight - location[1] - anchor.getHeight();

        View popupView = LayoutInflater.from(fragment.appContext).inflate(R.layout.popup_layout_home_fevorite, null);
        // The fragment's one PopupWindow is reused, with its content replaced on each run.
        fragment.popupWindow.setContentView(popupView);
        fragment.popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        fragment.popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        fragment.popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(fragment.appContext, R.drawable.popun_bg));
        fragment.popupWindow.setOutsideTouchable(true);
        // Apply the custom animation style
        fragment.popupWindow.setAnimationStyle(R.style.MyPopupAnimation);


        LinearLayout linearLayout = popupView.findViewById(R.id.lin_app_info);
        LinearLayout linearLayout3 = popupView.findViewById(R.id.lin_app_remove);


        // The info row is hidden when the app's package equals the package name from fragment.requireActivity().
        if (app.packageName.equals(fragment.requireActivity().getPackageName())) {
            linearLayout.setVisibility(View.GONE);
        }

        // The listener is set even when the row is hidden, but a GONE view receives no clicks.
        linearLayout.setOnClickListener(new LauncherDetailsListener(fragment, app, 1));
        linearLayout3.setOnClickListener(new RemoveAppClickListener(fragment, app));


        int x = location[0];
        int y = location[1] + anchor.getHeight();

        // Measured, as the window's own height is the WRAP_CONTENT value (-2) set above.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popupView.getMeasuredHeight();

        // With the example above, a 300 px popup does not fit in 100 px, so it is placed at y =
        // 1700 - 300 = 1400, with its bottom at the anchor's top edge.
        if (widgetSpaceBottom < popupHeight) {
            // Popup would extend beyond the screen, so it opens above the anchor
            fragment.popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, location[1] - popupHeight);
        } else {
            // When there is room, the popup drops below the anchor, aligned to the anchor's left
            // edge.
            fragment.popupWindow.showAsDropDown(anchor);
        }
    }
}
