/*
 * Click listener for item dialogs that holds an activity, a media item and the dialog, and on a
 * tap passes them to a static handler on the matching audio activity class. The general
 * constructor takes the type from the caller, while the three-argument one fixes it for
 * AudioViewActivity.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioViewActivity;

/**
 * Routes a dialog click by type: 1 to AudioViewActivity, any other value to
 * AudioActivity. target and payload must match that type, or the casts in onClick throw.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Object payload;
    public final Object target;
    public final int type;

    public DialogClickListener(androidx.appcompat.app.AppCompatActivity activity, Object payload, AlertDialog alertDialog, int type) {
        this.type = type;
        this.target = activity;
        this.payload = payload;
        this.dialog = alertDialog;
    }

    /**
     * This shortcut constructor fixes type at 1, so taps always reach
     * AudioViewActivity.onItemDialogActionClick; its parameters come in a different order from the
     * general constructor's.
     */
    public DialogClickListener(AudioViewActivity audioViewActivity, AlertDialog alertDialog, model.MediaItem mediaItem) {
        this.type = 1;
        this.target = audioViewActivity;
        this.dialog = alertDialog;
        this.payload = mediaItem;
    }

    @Override
    public final void onClick(View view) {
        // Only case 1 returns early; every other type, 0 included, leaves the switch and falls
        // through to the AudioActivity call.
        switch (this.type) {
            case 1: {
                // This handler takes the dialog before the media item, the reverse of the
                // AudioActivity call below.
                AudioViewActivity.onItemDialogActionClick((AudioViewActivity)this.target, this.dialog, (model.MediaItem)this.payload, view);
                return;
            }
            default:
        }
        AudioActivity.onItemDialogClick((AudioActivity)this.target, (model.MediaItem)this.payload, this.dialog, view);
    }
}
