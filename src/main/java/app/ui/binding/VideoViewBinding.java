/*
 * Holds the four views of the video screen for callers to use directly. It finds nothing itself,
 * so whoever builds it must pass views that are already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View binding of activity_video_view: the root layout, the control view, the player's container
 * and the player view.
 */
public final class VideoViewBinding implements ViewBinding {

    /**
     * Private and handed out only through getRoot, which ViewBinding requires.
     */
    private final RelativeLayout rootView;
    public final PlayerControlView castControlView;
    public final RelativeLayout relView;
    public final PlayerView videoView;

    public VideoViewBinding(RelativeLayout rootView, PlayerControlView castControlView, RelativeLayout relView, PlayerView videoView) {
        this.rootView = rootView;
        this.castControlView = castControlView;
        this.relView = relView;
        this.videoView = videoView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
