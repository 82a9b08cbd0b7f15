/*
 * Forwards a file manager tile's click to FilemanagerActivity's static gallery handler, passing
 * the stored activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.FilemanagerActivity;

/**
 * File manager tile: kind 2 calls FilemanagerActivity.onGalleryClick.
 */
public final class GalleryTileClickListener implements View.OnClickListener {
    public final FilemanagerActivity activity;
    public final int kind;

    public GalleryTileClickListener(FilemanagerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 2 acts. Any other kind leaves the click ignored.
        if (this.kind == 2) {
            FilemanagerActivity.onGalleryClick(this.activity, view);
        }
    }
}
