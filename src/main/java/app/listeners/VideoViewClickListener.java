/*
 * Click listener that passes a tap and the stored VideoViewActivity to one of that class's static
 * button handlers, chosen by kind on each click.
 */
package app.listeners;

import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.VideoViewActivity;

/**
 * kind 0 calls onPortraitButtonClick; any other value calls onLandscapeButtonClick.
 */
public final class VideoViewClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;
    public final int kind;

    public VideoViewClickListener(VideoViewActivity videoViewActivity, int kind) {
        this.kind = kind;
        this.activity = videoViewActivity;
    }

    @Override
    public final void onClick(View view) {
        int which = this.kind;
        // Any nonzero kind, negative ones included, takes the landscape branch, so only 0 reaches
        // the portrait handler.
        if (which != 0) {
            VideoViewActivity.onLandscapeButtonClick(this.activity, view);
            return;
        }
        VideoViewActivity.onPortraitButtonClick(this.activity, view);
    }
}
