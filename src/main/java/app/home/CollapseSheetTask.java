package app.home;

import android.util.Log;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class CollapseSheetTask implements Runnable{


    public static final CollapseSheetTask INSTANCE = new CollapseSheetTask();

    @Override
    public final void run() {
        try {
            BottomSheetBehavior behavior = LauncherHomeFragment.getInstance().drawerBehavior;
            // Sets the state only when it is not already STATE_COLLAPSED. Any exception, such as a missing
            // fragment, is only logged and ignored.
            if (behavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } catch (Exception e) {
            Log.d("PagerFragment", "run: ");
        }
    }

}
