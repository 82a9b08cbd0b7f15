/*
 * Plays one hidden video in an ExoPlayer view and offers info, move-to-recycle and unhide actions
 * for it. onCreate binds the views, looks up the MediaItem stored for the "path" extra, builds a
 * player with a progressive source for that file, and wires the buttons; every handler then shares
 * the media and player fields. onPause stops and rewinds the player and onResume prepares and
 * plays it again, while coming back after the activity was stopped (with a record loaded) sends
 * the user to the calculator screen instead. Back and recycle both end on VideoActivity; the
 * orientation, aspect-ratio and lock controls change only how the window and player view are
 * shown.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.FullSrceen;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.HideFiles;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.MediaItem;
import app.vault.HiddenFileDatabase;
import app.ui.binding.VideoViewBinding;
import app.listeners.VideoViewClickListener;

/**
 * One instance owns one player for one record; releasePlayer sets player to null, so every later
 * use checks for null first.
 */
public class VideoViewActivity extends AppCompatActivity {
    private LinearLayout back;
    private HiddenFileDatabase db;
    private Activity activity;
    public PlayerView simpleExoPlayerView;
    private MediaItem media;
    public ExoPlayer player;
    /**
     * Starts false and no code here sets it true, so the finish in onStop does not run.
     */
    private boolean isPlaying;
    /**
     * Cleared by onRestart so that the onStart that follows sends the user to the calculator
     * screen; see onStart.
     */
    public boolean flag;
    private HideFiles hideFiles;
    private String path;
    private RelativeLayout topbar;
    public LinearLayout ivInfo, ivRecycle,
            ivUnHide, bottom_layout, seckBarInPlayer, playPauseLayout;
    public ImageView lockOriPortrait, lockOriLandscape, aspectRatioIv, screenLock, unlock_screen;
    private LinearLayout linearLayoutRatio, linearLayoutPortrait, linearLayoutLandscape;
    /**
     * isFullScr picks the branch in controlFullScreenPlayer, and activeMovie makes onBackPressed
     * stop the player rather than release it.
     */
    public boolean fullScreenByClick, isFullScr, activeMovie;
    public RelativeLayout qualityRelativeLayout;
    private RelativeLayout relativeLayoutLock;
    /**
     * Position in the aspect-ratio cycle; starting at 1 means the first tap moves to state 2.
     * rotateScreen also sets it to keep the cycle in step with the view.
     */
    public int aspectClickCount = 1;
    private VideoViewBinding binding;
    private int _adsType = 0;
    private boolean isAdShown;
    public boolean isVideo = true;

    public VideoViewActivity() {
        // HideFiles in initUi is built from this reference.
        this.activity = this;
        this.isPlaying = false;
        this.flag = true;
        this.aspectClickCount = 1;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);

        // Inflate the layout and bind the child views it must contain
        View root = getLayoutInflater().inflate(R.layout.activity_video_view, null, false);
        // missingId always holds the ID of the first view not yet found, so the exception names
        // the view that was missing. For example, if rel_view is absent, videoView stays null and
        // the message names rel_view.
        int missingId = R.id.cast_control_view;
        PlayerControlView castControlView = (PlayerControlView) ViewBindings.findChildViewById(root, R.id.cast_control_view);
        RelativeLayout relView = null;
        PlayerView videoView = null;
        // Each lookup runs only when the one before it succeeded, so videoView is non-null only
        // when all three views exist.
        if (castControlView != null) {
            missingId = R.id.rel_view;
            relView = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rel_view);
            if (relView != null) {
                videoView = (PlayerView) ViewBindings.findChildViewById(root, R.id.video_view);
                missingId = R.id.video_view;
            }
        }
        if (videoView == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new VideoViewBinding(rootLayout, castControlView, relView, videoView);
        setContentView(rootLayout);

        // Called right after setContentView, before any other setup, so it applies to this window
        // from the start.
        Common.background_secure(this);

        db = new HiddenFileDatabase(this);
        this.topbar = findViewById(R.id.topbar);
        this.ivInfo = findViewById(R.id.lin_info);
        this.ivRecycle = findViewById(R.id.lin_recycle);
        this.ivUnHide = findViewById(R.id.lin_un_hide);
        this.simpleExoPlayerView = findViewById(R.id.video_view);
        this.lockOriPortrait = findViewById(R.id.lockOriPortrait);
        this.lockOriLandscape = findViewById(R.id.lockOriLandscape);
        this.aspectRatioIv = findViewById(R.id.aspect_ratio_iv);
        this.screenLock = findViewById(R.id.screen_lock);
        this.playPauseLayout = findViewById(R.id.playpusLayout);
        this.seckBarInPlayer = findViewById(R.id.seckBarInPlayer);
        this.bottom_layout = findViewById(R.id.bottom_layout);
        this.unlock_screen = findViewById(R.id.screen_unlock);
        this.relativeLayoutLock = findViewById(R.id.lockRelativeLayout);
        this.linearLayoutRatio = findViewById(R.id.bottom2);
        this.linearLayoutPortrait = findViewById(R.id.lin_orientation_portrait);
        this.linearLayoutLandscape = findViewById(R.id.lin_orientation_landscape);
        this.back = findViewById(R.id.lin_back);
        this.back.setOnClickListener(this::goBack);

        // The record is fetched by the path string, and all later actions use that record's fields
        // rather than the extra itself.
        if (getIntent() != null) {
            this.path = getIntent().getStringExtra("path");
            this.media = this.db.getFileByPath(this.path);
        }

        // initUi needs media to be set first, although its listeners read the field only when
        // clicked.
        initUi();

        // Build the player with its own track selector
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
        this.player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();

        // Set the hidden video as the player's only source and start loading it
        this.player.setMediaSource(mediaSource(Uri.fromFile(new File(this.media.path))));
        // prepare only starts loading; playback begins when onResume sets play-when-ready to true.
        this.player.prepare();

        this.simpleExoPlayerView.setPlayer(this.player);

        // Each listener gets this activity and a different integer, so one listener class can
        // serve both orientation buttons.
        this.linearLayoutPortrait.setOnClickListener(new VideoViewClickListener(this, 0));
        this.linearLayoutLandscape.setOnClickListener(new VideoViewClickListener(this, 1));
        this.linearLayoutRatio.setOnClickListener(this::cycleAspectRatio);

        this.relativeLayoutLock.setOnClickListener(this::lockControls);
        this.unlock_screen.setOnClickListener(this::unlockControls);
    }

    /**
     * Wraps a file Uri in a ProgressiveMediaSource, which reads a single container file directly.
     * DefaultDataSourceFactory can open file URIs as well as network ones, and the user agent only
     * matters for the network case.
     */
    private MediaSource mediaSource(Uri uri) {
        Context applicationContext = getApplicationContext();
        String userAgent = getUserAgent();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(applicationContext, userAgent);
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
    }

    /**
     * Registers the three action buttons and an empty HideFiles callback; the dialogs these
     * buttons open act on the media record loaded in onCreate.
     */
    private void initUi() {
        // Initialization code
        hideFiles = new HideFiles(activity);
        ivInfo.setOnClickListener(view -> showInfo(media));
        ivRecycle.setOnClickListener(view -> showRecyclePopup(media));
        ivUnHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnhideRecyclePopup(media);
            }
        });
        hideFiles.getSuccess(new HideFiles.SuccessInterface() {
            @Override
            public void onLoading(boolean b) {

            }
            @Override
            public void onSuccess(boolean b) {
            }
        });
    }

    /**
     * Stops and releases the player, then clears the field and detaches it from the view so that
     * onDestroy and the lifecycle callbacks skip it. A second call does nothing.
     */
    public void releasePlayer() {
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {

            exoPlayer.setPlayWhenReady(false);

            player.stop();

            player.release();

            player = null;
            this.simpleExoPlayerView.setPlayer(null);
        }
    }

    /**
     * Asks for confirmation before moving the item to the recycle bin. The layout's tvUnHide and
     * tvRecycleBin views act as the Yes and No buttons.
     */
    public void showRecyclePopup(MediaItem mediaItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.recycle_popup, null);
        builder.setView(inflate);

            TextView tvDelete = (TextView) inflate.findViewById(R.id.tvUnHide);
            TextView tvCancel = (TextView) inflate.findViewById(R.id.tvRecycleBin);
            TextView textView = inflate.findViewById(R.id.maintext);
            textView.setText(getResources().getString(R.string.recycle));
            tvDelete.setText(getResources().getString(R.string.yes));
            tvCancel.setText(getResources().getString(R.string.no));
            AlertDialog create = builder.create();
            // The lambda captures the dialog created just above, so recycleItem can dismiss it.
            tvDelete.setOnClickListener(view -> recycleItem(mediaItem, create, view));
            tvCancel.setOnClickListener(view -> create.dismiss());
            create.show();

    }

    /**
     * The record is marked in the database only; the file itself is not touched here.
     * onBackPressed then releases or stops the player and opens VideoActivity.
     */
    private void recycleItem(MediaItem mediaItem, AlertDialog dialog, View view) {
        this.db.addToRecycle(1, mediaItem.id);
        dialog.dismiss();
        onBackPressed();
    }

    /**
     * Same confirmation layout pattern as the recycle popup, but Yes leads to unHideItem.
     */
    public void showUnhideRecyclePopup(final MediaItem media) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.unhide_recycle_popup, null);
        builder.setView(inflate);
            final TextView tvDelete = (TextView) inflate.findViewById(R.id.tvUnHide);
            final TextView tvCancel = (TextView) inflate.findViewById(R.id.tvRecycleBin);
            TextView textView = inflate.findViewById(R.id.maintext);
            textView.setText(getResources().getString(R.string.unhideSelected));
            tvDelete.setText(getResources().getString(R.string.yes));
            tvCancel.setText(getResources().getString(R.string.no));
            final AlertDialog create = builder.create();
            tvDelete.setOnClickListener(view -> unHideItem(create, media, view));
            tvCancel.setOnClickListener(view -> create.dismiss());
            create.show();

    }

    /**
     * Fills the static labels from string resources, then shows the record's original path,
     * current path and time. The time is shown as its raw value through String.valueOf, without
     * any date formatting.
     */
    public void showInfo(MediaItem mediaItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.file_info, null);
        builder.setView(inflate);

            TextView tvTitleInfo = (TextView) inflate.findViewById(R.id.fileinfo);
            TextView tvTitleCurrentPath = (TextView) inflate.findViewById(R.id.currentpath);
            TextView tvTitleOriginalPath = (TextView) inflate.findViewById(R.id.originpath);
            TextView tvTitleAddedOn = (TextView) inflate.findViewById(R.id.addedon);
            tvTitleInfo.setText(getResources().getString(R.string.file_info));
            tvTitleCurrentPath.setText(getResources().getString(R.string.Current_Path));
            tvTitleOriginalPath.setText(getResources().getString(R.string.Original_Path));
            tvTitleAddedOn.setText(getResources().getString(R.string.Added_On));
            TextView tvCurrentPath = (TextView) inflate.findViewById(R.id.tvCurentPath);
            TextView tvOriginalPath = (TextView) inflate.findViewById(R.id.tvOrPath);
            TextView tvAddedOn = (TextView) inflate.findViewById(R.id.tvAddedOn);
            TextView tvOk = (TextView) inflate.findViewById(R.id.ok);
            AlertDialog create = builder.create();
            tvOk.setOnClickListener(view -> create.dismiss());
            tvOriginalPath.setText(mediaItem.oPath);
            tvCurrentPath.setText(mediaItem.path);
            new File(mediaItem.oPath);
            tvAddedOn.setText(String.valueOf(mediaItem.time));
            create.show();

    }

    /**
     * Toggles between the normal portrait layout and full screen based on isFullScr. Leaving full
     * screen clears the fullscreen window flag, forces portrait and swaps the lock icons back.
     * Entering it sets the flags, forces landscape, hides the navigation bar, and sets the view's
     * resize mode and the player's cropping scale mode.
     */
    public void controlFullScreenPlayer() {
        if (this.isFullScr) {
            this.fullScreenByClick = false;
            this.isFullScr = false;
            this.activeMovie = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.lockOriPortrait.setVisibility(View.GONE);
            this.lockOriLandscape.setVisibility(View.VISIBLE);
            // The early return keeps the exit path from falling into the full-screen setup below.
            return;
        }
        this.fullScreenByClick = true;
        this.isFullScr = true;
        this.activeMovie = true;
        getWindow().setFlags(1024, 1024);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The orientation icons are swapped only in video mode; isVideo is true by default.
        if (this.isVideo) {
            this.lockOriPortrait.setVisibility(View.VISIBLE);
            this.lockOriLandscape.setVisibility(View.GONE);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // aspectClickCount is not changed here, so the next aspect tap continues from the last
        // cycle state and not from this mode.
        this.simpleExoPlayerView.setResizeMode(3);

        // Guarded because the player may already be released when this is reached after
        // onBackPressed or a posted rotation result.
        if (this.player != null) {
            this.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        }
        FullSrceen.hideSystemUI(getWindow());
        // Set after FullSrceen.hideSystemUI, so this value is the last one written for this call;
        // onWindowFocusChanged applies the same value again.
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    /**
     * Reads the file's basic attributes and returns its creation time as text, not its
     * modification time.
     */
    private String getLastModifiedTimeFromBasicFileAttrs(File file) {
        BasicFileAttributes attributes;
        try {
            attributes = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
        } catch (IOException e) {
            e.printStackTrace();
            attributes = null;
        }
        return attributes.creationTime().toString();
    }

    /**
     * Builds a Dalvik-style string: "Dalvik/" plus the VM version, then "(Linux; U; Android
     * <release>", then "; <model>" only on REL builds, then " Build/<id>" when an ID exists, then
     * ")". For example, with an empty release, a non-REL codename and build ID b, the result is
     * "Dalvik/v (Linux; U; Android 1.0 Build/b)".
     */
    private String getUserAgent(){
        StringBuilder sb = new StringBuilder(64);
        sb.append("Dalvik/");
        sb.append(System.getProperty("java.vm.version"));
        sb.append(" (Linux; U; Android ");
        String str = Build.VERSION.RELEASE;
        // An empty release string is replaced with "1.0" so the version field is never blank.
        if (str.length() <= 0) {
            str = "1.0";
        }
        sb.append(str);
        if ("REL".equals(Build.VERSION.CODENAME)) {
            String str2 = Build.MODEL;
            if (str2.length() > 0) {
                sb.append("; ");
                sb.append(str2);
            }
        }
        String str22 = Build.ID;
        if (str22.length() > 0) {
            sb.append(" Build/");
            sb.append(str22);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        // In full screen the player is only paused and stopped, not released, so onDestroy
        // releases it later; otherwise it is released at once and the normal back handling runs.
        if (this.activeMovie) {
            ExoPlayer exoPlayer = this.player;
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
                this.player.stop();
            }
            this.activeMovie = false;
        } else {
            releasePlayer();
            super.onBackPressed();
        }

        // Both branches end here, so back always opens VideoActivity and finishes this screen,
        // even after super.onBackPressed.
        startActivity(new Intent(this, VideoActivity.class));
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is non-null here only if releasePlayer never ran, as in the full-screen back
        // path.
        if (this.player != null) {
            this.player.stop();
            this.player.setPlayWhenReady(false);
            this.player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping and seeking to 0 means that after any pause the video restarts from the
        // beginning instead of resuming where it left off.
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
            this.player.stop();
            this.player.seekTo(0L);
        }
    }

    /**
     * Android calls onRestart only when a stopped activity comes back, and always before onStart.
     * Clearing flag here therefore makes that onStart leave for the calculator screen whenever a
     * record was loaded.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (this.media != null) {
            this.flag = false;
            return;
        }
        Log.d("TAG", "onRestart: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the system bars again on every resume, since leaving and returning can bring them
        // back.
        FullSrceen.hideSystemUI(getWindow());
        if (this.player != null) {
            // onPause stopped the player, so it loads the video again before playing.
            this.player.prepare();
            this.player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only false after onRestart, so the first start after onCreate passes through. The
        // calculator screen receives "from" set to "other", and this activity finishes.
        if (!this.flag) {
            Intent intent = new Intent(getApplicationContext(), CalculatorActivityy.class);
            intent.putExtra("from", "other");
            intent.setFlags(268468224);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, whether or not this activity was ever registered with the bus.
        EventBus.getDefault().unregister(this);

        if (this.isPlaying) {
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        View decorView = getWindow().getDecorView();
        // Reapplies the system UI flags each time the window regains focus; losing focus changes
        // nothing.
        if (hasFocus) {
            decorView.setSystemUiVisibility(5894);
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Static entry point that receives the activity explicitly and forwards to the matching
     * private method.
     */
    public static void onPortraitButtonClick(VideoViewActivity activity, View view) {
        activity.enterLandscapeLayout(view);
    }

    public static void onLandscapeButtonClick(VideoViewActivity activity, View view) {
        activity.rotateScreen(view);
    }

    /**
     * Swaps which orientation button is shown, then toggles full screen; rotateScreen can swap the
     * buttons back.
     */
    private void enterLandscapeLayout(View view) {
        this.linearLayoutPortrait.setVisibility(View.GONE);
        this.linearLayoutLandscape.setVisibility(View.VISIBLE);
        controlFullScreenPlayer();
    }

    /**
     * Common.rotateScreen runs on a new single-thread executor because it reads the video file,
     * and its boolean result is posted to the main looper because views may only be changed on the
     * UI thread.
     */
    private void rotateScreen(View view) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final boolean check = Common.rotateScreen(VideoViewActivity.this, Uri.fromFile(new File(VideoViewActivity.this.media.path)));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A true result restores the portrait button and toggles full screen
                        // again. A false result keeps the layout and switches to resize mode 2
                        // with count 2 and its icon, the same state the aspect cycle reaches from
                        // count 1.
                        if (check) {
                            VideoViewActivity.this.linearLayoutPortrait.setVisibility(View.VISIBLE);
                            VideoViewActivity.this.linearLayoutLandscape.setVisibility(View.GONE);
                            VideoViewActivity.this.controlFullScreenPlayer();
                            return;
                        }
                        VideoViewActivity.this.simpleExoPlayerView.setResizeMode(2);
                        VideoViewActivity.this.aspectClickCount = 2;
                        VideoViewActivity.this.aspectRatioIv.setImageResource(R.drawable.screen_4_);
                    }
                });
            }
        });
        // shutdown lets the queued task finish and then ends the thread; it does not cancel the
        // task.
        executor.shutdown();
    }

    /**
     * Steps a five-state cycle, changing both the resize mode and the icon: 0→1 uses mode 3 with
     * cropping scaling, 1→2 mode 2, 2→3 mode 3, 3→4 mode 0, and 4→0 mode 4. From the initial count
     * 1, three taps give counts 2, 3 and 4. Any count outside 0–4 matches no branch and changes
     * nothing.
     */
    private void cycleAspectRatio(View view) {
        if (this.aspectClickCount == 0) {
            this.simpleExoPlayerView.setResizeMode(3);
            // Only this step sets the player's scaling mode, and it assumes the player has not
            // been released.
            this.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            this.aspectClickCount = 1;
            this.aspectRatioIv.setImageResource(R.drawable.screen_3_);
        } else if (this.aspectClickCount == 1) {
            this.simpleExoPlayerView.setResizeMode(2);
            this.aspectClickCount = 2;
            this.aspectRatioIv.setImageResource(R.drawable.screen_4_);
        } else if (this.aspectClickCount == 2) {
            this.simpleExoPlayerView.setResizeMode(3);
            this.aspectClickCount = 3;
            this.aspectRatioIv.setImageResource(R.drawable.screen_5_);
        } else if (this.aspectClickCount == 3) {
            this.simpleExoPlayerView.setResizeMode(0);
            this.aspectClickCount = 4;
            this.aspectRatioIv.setImageResource(R.drawable.screen_0_);
        } else if (this.aspectClickCount == 4) {
            this.simpleExoPlayerView.setResizeMode(4);
            this.aspectClickCount = 0;
            this.aspectRatioIv.setImageResource(R.drawable.screen_2_);
        }
    }

    /**
     * Locking hides every control strip and leaves only the unlock icon, which unlockControls
     * reverses.
     */
    private void lockControls(View view) {
        this.simpleExoPlayerView.hideController();
        this.playPauseLayout.setVisibility(View.GONE);
        this.topbar.setVisibility(View.GONE);
        this.bottom_layout.setVisibility(View.GONE);
        this.seckBarInPlayer.setVisibility(View.GONE);
        this.screenLock.setVisibility(View.GONE);
        this.unlock_screen.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the player controller and restores every element hidden by lockControls, in the same
     * set.
     */
    private void unlockControls(View view) {
        PlayerView playerView = this.simpleExoPlayerView;
        playerView.showController();
        this.playPauseLayout.setVisibility(View.VISIBLE);
        this.topbar.setVisibility(View.VISIBLE);
        this.bottom_layout.setVisibility(View.VISIBLE);
        this.seckBarInPlayer.setVisibility(View.VISIBLE);
        this.screenLock.setVisibility(View.VISIBLE);
        this.unlock_screen.setVisibility(View.GONE);
    }

    /**
     * Dismisses the dialog and passes the record to HideFiles as a one-element list. It then opens
     * the unhide transition screen, tagged "videoview", without finishing or releasing this
     * activity.
     */
    private void unHideItem(AlertDialog unhideConfirmDialog, MediaItem mediaItem, View videoview) {
        unhideConfirmDialog.dismiss();
        ArrayList<MediaItem> list = new ArrayList<>();
        list.add(mediaItem);
        hideFiles.unHideFileVideo(list);
        Intent intent = new Intent(this, CalcualatorUnhideTransitionActivity.class);
        intent.putExtra("index", "videoview");
        startActivity(intent);
    }
}
