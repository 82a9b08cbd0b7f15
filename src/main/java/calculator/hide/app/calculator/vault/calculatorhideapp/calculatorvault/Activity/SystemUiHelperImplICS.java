package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.Activity;
import android.view.View;

class SystemUiHelperImplICS extends SystemUiHelperImplHC {

    /**
     * Constructor
     *
     * @param activity the calling {@link android.app.Activity}
     * @param level    the ui visibility level
     * @param flags    optional flags
     */
    public SystemUiHelperImplICS(final Activity activity,
                                 final int level, final int flags,
                                 SystemUiHelper.OnVisibilityChangeListener onVisibilityChangeListener) {
        super(activity, level, flags, onVisibilityChangeListener);
    }

    @Override
    public int createTestFlags() {
        if (mLevel >= 2) {
            // hide navigation
            return View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            // lowprofile
            return View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
    }

    @Override
    public int createShowFlags() {
        return View.SYSTEM_UI_FLAG_VISIBLE;
    }

    @Override
    public int createHideFlags() {
        int flags;
        if (mLevel >= 2) {
            // dim the lights and hide the navigation bar
            flags = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            // lowest, just dim the lights
            flags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        return flags;
    }
}
