/*
 * Timer task that, on each tick, hops to the activity's UI thread, refreshes the checked-item
 * actions and copies the select-all checkbox state into checked.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import java.util.TimerTask;

class DocumentRefreshTask extends TimerTask {
    private final DocumentActivity activity;

    public DocumentRefreshTask(DocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public  void run() {
        activity.runOnUiThread(this::refreshSelection);
    }

    private void refreshSelection() {
        activity.btnChoosePhotosClick();
        activity.checked = activity.check.isChecked();
    }
}
