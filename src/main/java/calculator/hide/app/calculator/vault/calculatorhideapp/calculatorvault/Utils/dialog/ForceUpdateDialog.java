/*
 * Presents a non-cancelable update prompt with exit and update areas and reports which one is
 * tapped through OnUpdateCallback. It neither closes itself nor acts on the choice. Each
 * show_update_dialog call builds a new Dialog with the dialogStyle theme and keeps it in the
 * dialog field. dismiss_update_dialog closes the most recently shown one, so it needs
 * show_update_dialog to have run first.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

public class ForceUpdateDialog {

    private Dialog dialog;
    private Activity activity;
    private OnUpdateCallback onUpdateCallback;

    public ForceUpdateDialog(Activity activity, OnUpdateCallback onUpdateCallback) {
        this.activity = activity;
        this.onUpdateCallback = onUpdateCallback;
    }

    public void dismiss_update_dialog() {
        dialog.dismiss();
    }

    public void show_update_dialog() {
        dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, back press cannot skip the prompt, and the user has to pick exit
        // or update.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.force_update_dialog_layout);

        // These lookups work only after setContentView above, because both views come from
        // force_update_dialog_layout.
        final LinearLayout linLayoutExit = dialog.findViewById(R.id.lin_exit);
        final LinearLayout linLayoutUpdate = dialog.findViewById(R.id.lin_update);

        linLayoutExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUpdateCallback.onExitClick();
            }
        });

        linLayoutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUpdateCallback.onUpdateClick();
            }
        });

        dialog.show();
    }

    public interface OnUpdateCallback {

        public void onExitClick();

        public void onUpdateClick();
    }
}
