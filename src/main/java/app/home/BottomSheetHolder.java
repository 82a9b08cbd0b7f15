/*
 * Pairs an activity with a bottom sheet dialog that is assigned after construction.
 */
package app.home;

import android.app.Activity;

public class BottomSheetHolder {
    public final Activity activity;
    public com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public BottomSheetHolder(Activity activity){
        this.activity = activity;
    }

}
