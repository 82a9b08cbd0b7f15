package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.Activity;
import android.view.View;

class SystemUiHelperImplKK extends SystemUiHelperImplJB {

    /**
     * Constructor
     *
     * @param activity the calling {@link android.app.Activity}
     * @param level    the ui visibility level
     * @param flags    optional flags
     */
    public SystemUiHelperImplKK(Activity activity, int level,
                                int flags,
                                SystemUiHelper.OnVisibilityChangeListener onVisibilityChangeListener) {
        super(activity, level, flags, onVisibilityChangeListener);
    }

    @Override
    public int createHideFlags() {
        int flags = super.createHideFlags();
        if (mLevel == 3) {
            // flag bit 2 selects sticky immersive mode
            if ((mFlags & 2) != 0) {
                flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            } else {
                flags |= View.SYSTEM_UI_FLAG_IMMERSIVE;
            }
        }

        return flags;
    }
}
