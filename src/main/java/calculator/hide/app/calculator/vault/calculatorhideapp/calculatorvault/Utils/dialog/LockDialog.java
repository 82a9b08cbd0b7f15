/*
 * Shows a full-screen, non-cancelable lock notice whose single done view reports to
 * LockDialogClick. show_lock_dialog gives a new Dialog the dialogStyle theme, centers it without
 * dimming and stretches it to match the parent in both directions. dismiss_lock_dialog closes the
 * dialog stored by the latest show call, so it must come after one.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

public class LockDialog {

    private Dialog dialog;
    private Activity activity;
    private LockDialogClick lockDialogClick;

    public LockDialog(Activity activity, LockDialogClick lockDialogClick) {
        this.activity = activity;
        this.lockDialogClick = lockDialogClick;
    }

    public void dismiss_lock_dialog() {
        dialog.dismiss();
    }

    public void show_lock_dialog() {
        dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the done view's callback, through dismiss_lock_dialog, ends the
        // dialog.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.lock_dialog_layout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        // The AND with the inverted flag removes only dim-behind and leaves any other flags the
        // theme set.
        windowParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Looked up after setContentView, since the done view lives in lock_dialog_layout.
        final TextView tvDone = dialog.findViewById(R.id.done);

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open after this call, and the callback decides whether to call
                // dismiss_lock_dialog.
                lockDialogClick.onLockDoneClick();
            }
        });

        dialog.show();
    }

    public interface LockDialogClick {

        public void onLockDoneClick();
    }
}
