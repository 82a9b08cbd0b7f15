/*
 * Forwards a file manager tile's click to FilemanagerActivity's static document handler, passing
 * the stored activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.FilemanagerActivity;

/**
 * File manager tile: kind 4 calls FilemanagerActivity.onDocumentClick.
 */
public final class DocumentTileClickListener implements View.OnClickListener {
    public final FilemanagerActivity activity;
    public final int kind;

    public DocumentTileClickListener(FilemanagerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 4 acts. Any other kind leaves the click ignored.
        if (this.kind == 4) {
            FilemanagerActivity.onDocumentClick(this.activity, view);
        }
    }
}
