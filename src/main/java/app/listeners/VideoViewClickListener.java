package app.listeners;

import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.VideoViewActivity;

/**
 * kind 0 calls onControlClick; any other value calls onAlternateControlClick.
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
        if (which != 0) {
            VideoViewActivity.onAlternateControlClick(this.activity, view);
            return;
        }
        VideoViewActivity.onControlClick(this.activity, view);
    }
}
