/*
 * Closes the holder's bottom sheet dialog on click, so the dialog must be assigned before any
 * click arrives.
 */
package app.home;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {


    public final BottomSheetHolder sheet;

    public DismissClickListener(BottomSheetHolder sheet) {
        this.sheet = sheet;
    }

    public final void onClick(View it) {
        BottomSheetHolder holder = this.sheet;
        holder.dialog.dismiss();
    }
}
