package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import java.util.TimerTask;

/**
 * Timer threads cannot touch views, so each tick posts the count refresh to the main thread.
 */
class MultiPhotoSelectActivity$1 extends TimerTask {
    public final MultiPhotoSelectActivity activity;

    public MultiPhotoSelectActivity$1(MultiPhotoSelectActivity activity2) {
        this.activity = activity2;
    }

    private void updateSelectionCount() {
        this.activity.btnChoosePhotosClick();
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateSelectionCount();
            }
        });
    }
}
