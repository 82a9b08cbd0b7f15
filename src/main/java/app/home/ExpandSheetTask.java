package app.home;

import android.util.Log;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandSheetTask implements Runnable{



    public static final ExpandSheetTask INSTANCE  = new ExpandSheetTask();
    public final void run() {
        try {
            BottomSheetBehavior behavior = LauncherHomeFragment.getInstance().drawerBehavior;
            // Sets the state only when it is not already STATE_EXPANDED. Any exception, such as a missing
            // fragment, is only logged.
            if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } catch (Exception e) {
            Log.d("HomePagerFragment", "run: ");
        }

    }
}
