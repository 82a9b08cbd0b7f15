package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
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

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.home.y_2;

import e8.r;

import f8.e0_2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import l9.b_2;

import m6.d1;
import m6.h1_2;
import m6.i0_2;
import m6.j0_2;
import m6.m0_2;
import m6.o1_2;
import m6.p0_2;
import m6.q1;
import m6.r0_2;
import m6.u1_2;
import m6.v1_2;
import m6.y0_2;

import o7.a0;

import q6.k_2;

import ub.c0_2;
import ub.o_2;

import model.MediaItem;
import app.vault.HiddenFileDatabase;
import app.ui.binding.VideoViewBinding;

/**
 * Full-screen player for one hidden video looked up by the intent's "path" extra. It offers info,
 * recycle and unhide actions, plus orientation, aspect and control-lock toggles.
 */
public class VideoViewActivity extends AppCompatActivity {
    private LinearLayout back;
    private HiddenFileDatabase db;
    private Activity activity;
    public PlayerView simpleExoPlayerView;
    private MediaItem media;
    public o1_2 player;
    private boolean isPlaying;
    public boolean flag;
    private HideFiles hideFiles;
    private String path;
    private RelativeLayout topbar;
    public LinearLayout ivInfo, ivRecycle,
            ivUnHide, bottom_layout, seckBarInPlayer, playPauseLayout;
    public ImageView lockOriPortrait, lockOriLandscape, aspectRatioIv, screenLock, unlock_screen;
    private LinearLayout linearLayoutRatio, linearLayoutPortRait, linearLayoutLandScape;
    public boolean fullScreenByClick, isFullScr, activeMovie;
    public RelativeLayout qualityRelativeLayout;
    private RelativeLayout relativeLayoutLock;
    /**
     * Starting at 1 means the first aspect-ratio click sets resize mode 2.
     */
    public int aspectClickCount = 1;
    private VideoViewBinding binding;
    private int _adsType = 0;
    private boolean isAdShowen;
    public boolean isVideo = true;

    public VideoViewActivity() {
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
        int missingId = R.id.cast_control_view;
        PlayerControlView castControlView = (PlayerControlView) b_2.l(root, R.id.cast_control_view);
        RelativeLayout relView = null;
        PlayerView videoView = null;
        if (castControlView != null) {
            missingId = R.id.rel_view;
            relView = (RelativeLayout) b_2.l(root, R.id.rel_view);
            if (relView != null) {
                videoView = (PlayerView) b_2.l(root, R.id.video_view);
                missingId = R.id.video_view;
            }
        }
        // The required views are checked in layout order (cast_control_view, then rel_view, then
        // video_view), and missingId always names the first one not found, so the exception
        // reports that view rather than a later one.
        if (videoView == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new VideoViewBinding(rootLayout, castControlView, relView, videoView);
        setContentView(rootLayout);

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
        this.linearLayoutPortRait = findViewById(R.id.lin_orientation_portrait);
        this.linearLayoutLandScape = findViewById(R.id.lin_orientation_landscape);
        this.back = findViewById(R.id.lin_back);
        this.back.setOnClickListener(this::goBack);

        // The intent must carry a "path" that the database maps to an item, because media.path is
        // read unconditionally when the source is built below.
        if (getIntent() != null) {
            this.path = getIntent().getStringExtra("path");
            this.media = this.db.getFileByPath(this.path);
        }

        initUi();

        // Build the player with its own track selector
        c8.a_2.b_2 trackSelectionFactory = new c8.a_2.b_2();
        c8.j_2 trackSelector = new c8.j_2(this, trackSelectionFactory);
        m6.u_2 playerBuilder = new m6.u_2(this);
        w5.a_2.i(!playerBuilder.r);
        playerBuilder.e = new m6.t_2(trackSelector);
        w5.a_2.i(!playerBuilder.r);
        playerBuilder.r = true;
        this.player = new o1_2(playerBuilder);

        // Set the hidden video as the player's only source and start loading it
        o7.n_2 mediaSource = mediaSource(Uri.parse(this.media.path));
        o1_2 exoPlayer = this.player;
        exoPlayer.c.a();
        m6.e0_2 playerImpl = exoPlayer.b;
        playerImpl.z0();
        playerImpl.z0();
        List<o7.n_2> mediaSources = Collections.singletonList(mediaSource);
        playerImpl.z0();
        playerImpl.h0();
        playerImpl.V();
        playerImpl.H++;
        // Any sources already held are removed first, so the hidden video ends up as the only
        // entry, at index 0.
        if (!playerImpl.o.isEmpty()) {
            playerImpl.p0(0, playerImpl.o.size());
        }
        ArrayList<y0_2.c_2> holders = new ArrayList<>();
        for (int i = 0; i < mediaSources.size(); i++) {
            y0_2.c_2 holder = new y0_2.c_2(mediaSources.get(i), playerImpl.p);
            holders.add(holder);
            playerImpl.o.add(i, new m6.e0_2.e_2(holder.b, holder.a.o));
        }
        playerImpl.M = playerImpl.M.f(0, holders.size());
        h1_2 timeline = new h1_2(playerImpl.o, playerImpl.M);
        if (!timeline.r() && -1 >= timeline.s) {
            throw new m0_2(timeline, -1, -9223372036854775807L);
        }
        int startWindowIndex = timeline.b(playerImpl.G);
        d1 playbackInfo = playerImpl.l0(playerImpl.j0, timeline, playerImpl.m0(timeline, startWindowIndex, -9223372036854775807L));
        int playbackState = playbackInfo.e;
        // The state stays 1 when it already is 1 or there is no start index. Otherwise it becomes
        // 2 if the index lies inside a non-empty timeline, and 4 if not. For example, a single
        // source with start index 0 gives 2.
        if (startWindowIndex != -1 && playbackState != 1) {
            if (!timeline.r() && startWindowIndex < timeline.s) {
                playbackState = 2;
            } else {
                playbackState = 4;
            }
        }
        d1 newPlaybackInfo = playbackInfo.e(playbackState);
        i0_2 internalPlayer = playerImpl.k;
        // -9223372036854775807 is Long.MIN_VALUE + 1, ExoPlayer's unset-time marker, so no
        // explicit start position is requested.
        long startPositionUs = e0_2.D(-9223372036854775807L);
        a0 shuffleOrder = playerImpl.M;
        ((f8.a0.b_2) internalPlayer.E.j(17, new i0_2.a_2(holders, shuffleOrder, startWindowIndex, startPositionUs, null))).b();
        playerImpl.x0(newPlaybackInfo, 0, 1, false, !playerImpl.j0.b.a.equals(newPlaybackInfo.b.a) && !playerImpl.j0.a.r(), 4, playerImpl.g0(newPlaybackInfo), -1);
        playerImpl.p();

        this.simpleExoPlayerView.setPlayer(this.player);

        this.linearLayoutPortRait.setOnClickListener(this::enterLandscapeLayout);
        this.linearLayoutLandScape.setOnClickListener(this::rotateScreen);
        this.linearLayoutRatio.setOnClickListener(this::cycleAspectRatio);

        this.relativeLayoutLock.setOnClickListener(this::hideFullScreenOption);
        this.unlock_screen.setOnClickListener(this::unlockController);
    }

    private o7.n_2 mediaSource(Uri uri) {
        Context applicationContext = getApplicationContext();
        String userAgent = getUserAgent();
        r dataSourceFactory = new r(applicationContext, userAgent);
        m6.g_2.a_2<p0_2> itemCreator = p0_2.v;
        p0_2.c_2.a_2 clippingBuilder = new p0_2.c_2.a_2();
        p0_2.e_2.a_2 drmBuilder = new p0_2.e_2.a_2(null);
        List streamKeys = Collections.emptyList();
        o_2<Object> subtitles = c0_2.n;
        p0_2.f_2.a_2 liveBuilder = new p0_2.f_2.a_2();
        p0_2.i requestMetadata = p0_2.i.f;
        w5.a_2.i(drmBuilder.b == null || drmBuilder.a != null);
        p0_2.h_2 localConfiguration;
        if (uri != null) {
            p0_2.e_2 drmConfiguration = drmBuilder.a != null ? new p0_2.e_2(drmBuilder, null) : null;
            localConfiguration = new p0_2.h_2(uri, null, drmConfiguration, null, streamKeys, null, subtitles, null, null);
        } else {
            localConfiguration = null;
        }
        p0_2.d_2 clipping = clippingBuilder.a();
        p0_2.f_2 liveConfiguration = new p0_2.f_2(liveBuilder, null);
        r0_2 mediaMetadata = r0_2.d0;
        p0_2 mediaItem = new p0_2("", clipping, localConfiguration, liveConfiguration, mediaMetadata, requestMetadata, null);
        s6.f_2 extractorsFactory = new s6.f_2();
        i6.r extractorFactory = new i6.r(extractorsFactory, 5);
        q6.d_2 drmProvider = new q6.d_2();
        e8.v_2 loadErrorPolicy = new e8.v_2();
        // A null uri leaves localConfiguration null, and requireNonNull then throws
        // NullPointerException, so this method always needs a uri.
        Objects.requireNonNull(localConfiguration);
        p0_2.e_2 itemDrm = localConfiguration.c;
        k_2 drmManager;
        if (itemDrm != null && e0_2.a >= 18) {
            synchronized (drmProvider.a) {
                if (!e0_2.a(itemDrm, drmProvider.b)) {
                    drmProvider.b = itemDrm;
                    drmProvider.c = drmProvider.a(itemDrm);
                }
                drmManager = drmProvider.c;
                Objects.requireNonNull(drmManager);
            }
        } else {
            drmManager = k_2.a;
        }
        return new o7.v_2(mediaItem, dataSourceFactory, extractorFactory, drmManager, loadErrorPolicy, 1048576, null);
    }

    private void initUi() {
        // Initialization code
        hideFiles = new HideFiles(activity);
        // The lambdas read the media field at click time, not when they are registered.
        ivInfo.setOnClickListener(view -> showInfo(media));
        ivRecycle.setOnClickListener(view -> showRcyclePopup(media));
        ivUnHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnHideRcyclePopup(media);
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

    public void releasePlayer() {
        o1_2 exoPlayer = this.player;
        if (exoPlayer != null) {

            exoPlayer.u(false);

            player.d0();

            o1_2 releasingPlayer = this.player;
            releasingPlayer.c.a();
            m6.e0_2 playerImpl = releasingPlayer.b;
            Objects.requireNonNull(playerImpl);
            StringBuilder builder = new StringBuilder().append("Release ")
                    .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [").append("ExoPlayerLib/2.18.1")
                    .append("] [").append(e0_2.e).append("] [");
            HashSet<String> registeredModules = j0_2.a;
            String modules;
            synchronized (j0_2.class) {
                modules = j0_2.b;
            }
            f8.o_2.e("ExoPlayerImpl", builder.append(modules).append("]").toString());
            playerImpl.z0();
            if (e0_2.a < 21) {
                AudioTrack audioTrack = playerImpl.P;
                if (audioTrack != null) {
                    audioTrack.release();
                    playerImpl.P = null;
                }
            }
            playerImpl.z.a(false);
            q1 volumeManager = playerImpl.B;
            q1.c_2 volumeReceiver = volumeManager.e;
            // If unregistering throws a RuntimeException, it is logged and the release carries on.
            // The field is cleared either way, so a second release never unregisters again.
            if (volumeReceiver != null) {
                try {
                    volumeManager.a.unregisterReceiver(volumeReceiver);
                } catch (RuntimeException e) {
                    f8.o_2.g("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                }
                volumeManager.e = null;
            }
            u1_2 wakeLockManager = playerImpl.C;
            wakeLockManager.d = false;
            wakeLockManager.a();
            v1_2 wifiLockManager = playerImpl.D;
            wifiLockManager.d = false;
            wifiLockManager.a();
            m6.c_2 audioFocusManager = playerImpl.A;
            audioFocusManager.c = null;
            audioFocusManager.a();
            i0_2 internalPlayer = playerImpl.k;
            boolean released;
            synchronized (internalPlayer) {
                // An internal player that is already released, or whose thread is no longer alive,
                // counts as released without sending anything to it.
                if (!internalPlayer.W && internalPlayer.F.isAlive()) {
                    internalPlayer.E.f(7);
                    internalPlayer.o0(new m6.p_2(internalPlayer, 1), internalPlayer.S);
                    released = internalPlayer.W;
                } else {
                    released = true;
                }
            }
            // Listeners get event 10 only when the internal release did not finish. They are
            // cleared right after in both cases.
            if (!released) {
                f8.n_2 listeners = playerImpl.l;
                listeners.b(10, y_2.n);
                listeners.a();
            }
            playerImpl.l.c();
            playerImpl.i.k(null);
            playerImpl.t.g(playerImpl.r);
            d1 idleInfo = playerImpl.j0.e(1);
            playerImpl.j0 = idleInfo;
            d1 resetInfo = idleInfo.a(idleInfo.b);
            playerImpl.j0 = resetInfo;
            resetInfo.p = resetInfo.r;
            playerImpl.j0.q = 0L;
            playerImpl.r.a();
            playerImpl.h.b();
            playerImpl.q0();
            Surface surface = calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
            if (surface != null) {
                surface.release();
                calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R = null;
            }
            playerImpl.d0 = s7.c_2.d;

            // Nulling the field makes later releasePlayer, onPause, onResume and onDestroy calls
            // skip the player, so releasing twice is a no-op.
            player = null;
            this.simpleExoPlayerView.setPlayer(null);
        }
    }

    public void showRcyclePopup(MediaItem mediaItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.recycle_popup, null);
        builder.setView(inflate);

            // The shared popup layout's tvUnHide and tvRecycleBin views act as the Yes and No
            // buttons here.
            TextView tvDelete = (TextView) inflate.findViewById(R.id.tvUnHide);
            TextView tvCancel = (TextView) inflate.findViewById(R.id.tvRecycleBin);
            TextView textView = inflate.findViewById(R.id.maintext);
            textView.setText(getResources().getString(R.string.recycle));
            tvDelete.setText(getResources().getString(R.string.yes));
            tvCancel.setText(getResources().getString(R.string.no));
            AlertDialog create = builder.create();
            tvDelete.setOnClickListener(view -> recycleItem(mediaItem, create, view));
            tvCancel.setOnClickListener(view -> create.dismiss());
            create.show();

    }

    /**
     * The item is marked in the database before the dialog closes. onBackPressed then leaves for
     * the video list.
     */
    private void recycleItem(MediaItem mediaItem, AlertDialog dialog, View view) {
        this.db.addToRecycle(1, mediaItem.id);
        dialog.dismiss();
        onBackPressed();
    }

    public void showUnHideRcyclePopup(final MediaItem media) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.unhide_recycle_popup, null);
        builder.setView(inflate);
            // As in the recycle popup, tvUnHide and tvRecycleBin serve as Yes and No.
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
            tvOriginalPath.setText(mediaItem.originalPath);
            tvCurrentPath.setText(mediaItem.path);
            new File(mediaItem.originalPath);
            tvAddedOn.setText(String.valueOf(mediaItem.addedOn));
            create.show();

    }

    /**
     * Toggles between portrait with window chrome and landscape fullscreen. The isFullScr,
     * fullScreenByClick and activeMovie flags always change together. aspectClickCount is left as
     * it is, although entering sets resize mode 3.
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
            return;
        }
        this.fullScreenByClick = true;
        this.isFullScr = true;
        this.activeMovie = true;
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, the same flag the exit branch
        // clears.
        getWindow().setFlags(1024, 1024);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (this.isVideo) {
            this.lockOriPortrait.setVisibility(View.VISIBLE);
            this.lockOriLandscape.setVisibility(View.GONE);
        }
        setRequestedOrientation(0);
        this.simpleExoPlayerView.setResizeMode(3);

        if (this.player != null) {
            this.player.c0(2);
        }
        FullSrceen.hideSystemUI(getWindow());
        // 5894 is 0x1706: HIDE_NAVIGATION | FULLSCREEN | LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION |
        // LAYOUT_FULLSCREEN | IMMERSIVE_STICKY.
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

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
     * Builds a Dalvik-style agent such as "Dalvik/2.1.0 (Linux; U; Android 13; <model>
     * Build/<id>)". An empty release string becomes "1.0". The model appears only on "REL" builds,
     * and " Build/" only when Build.ID is non-empty.
     */
    private String getUserAgent(){
        StringBuilder sb = new StringBuilder(64);
        sb.append("Dalvik/");
        sb.append(System.getProperty("java.vm.version"));
        sb.append(" (Linux; U; Android ");
        String str = Build.VERSION.RELEASE;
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
        // Both branches end by opening VideoActivity and finishing. Only the non-fullscreen branch
        // releases the player; in fullscreen the player is kept and only activeMovie is cleared.
        if (this.activeMovie) {
            o1_2 exoPlayer = this.player;
            if (exoPlayer != null) {
                exoPlayer.u(false);
                this.player.d0();
            }
            this.activeMovie = false;
        } else {
            releasePlayer();
            super.onBackPressed();
        }

        startActivity(new Intent(this, VideoActivity.class));
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.player != null) {
            this.player.d0();
            this.player.u(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.player != null) {
            this.player.u(false);
            this.player.d0();
            this.player.a0(0L);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (this.media == null) {
            this.flag = false;
            return;
        }
        Log.d("TAG", "onRestart: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        FullSrceen.hideSystemUI(getWindow());
        if (this.player != null) {
            this.player.u(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 268468224 is 0x10008000, that is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so
        // the calculator screen opens in a fresh task without this activity behind it.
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
        zh.b_2.b().l(this);

        if (this.isPlaying) {
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        View decorView = getWindow().getDecorView();
        // The immersive flags are re-applied each time the window regains focus, for example after
        // one of the dialogs closes.
        if (hasFocus) {
            decorView.setSystemUiVisibility(5894);
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * The orientation buttons are swapped before the toggle, so the visible button matches the new
     * mode.
     */
    private void enterLandscapeLayout(View view) {
        this.linearLayoutPortRait.setVisibility(View.GONE);
        this.linearLayoutLandScape.setVisibility(View.VISIBLE);
        controlFullScreenPlayer();
    }

    private void rotateScreen(View view) {
        // Common.rotateScreen runs off the main thread, and views are changed only in the posted
        // runnable, because they may be touched only on the main looper. Each click creates a new
        // single-thread executor.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final boolean check = Common.rotateScreen(VideoViewActivity.this, Uri.parse(VideoViewActivity.this.media.path));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (check) {
                            VideoViewActivity.this.linearLayoutPortRait.setVisibility(View.VISIBLE);
                            VideoViewActivity.this.linearLayoutLandScape.setVisibility(View.GONE);
                            VideoViewActivity.this.controlFullScreenPlayer();
                            return;
                        }
                        // A false result puts the view in the same state as cycle step 1→2 (mode
                        // 2, count 2, screen_4_ icon), so the next aspect click continues at 2→3.
                        VideoViewActivity.this.simpleExoPlayerView.setResizeMode(2);
                        VideoViewActivity.this.aspectClickCount = 2;
                        VideoViewActivity.this.aspectRatioIv.setImageResource(R.drawable.screen_4_);
                    }
                });
            }
        });
    }

    /**
     * The count records the next step of a five-state cycle. Clicks from 0 through 4 set resize
     * modes 3, 2, 3, 0 and 4 in turn, and count 4 wraps to 0. Any value outside 0..4 leaves
     * everything unchanged.
     */
    private void cycleAspectRatio(View view) {
        if (this.aspectClickCount == 0) {
            this.simpleExoPlayerView.setResizeMode(3);
            this.player.c0(2);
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
     * Locking hides every control strip and leaves only the unlock icon, which unlockController
     * reverses.
     */
    private void hideFullScreenOption(View view) {
        this.simpleExoPlayerView.d();
        this.playPauseLayout.setVisibility(View.GONE);
        this.topbar.setVisibility(View.GONE);
        this.bottom_layout.setVisibility(View.GONE);
        this.seckBarInPlayer.setVisibility(View.GONE);
        this.screenLock.setVisibility(View.GONE);
        this.unlock_screen.setVisibility(View.VISIBLE);
    }

    private void unlockController(View view) {
        PlayerView playerView = this.simpleExoPlayerView;
        playerView.i(playerView.h());
        this.playPauseLayout.setVisibility(View.VISIBLE);
        this.topbar.setVisibility(View.VISIBLE);
        this.bottom_layout.setVisibility(View.VISIBLE);
        this.seckBarInPlayer.setVisibility(View.VISIBLE);
        this.screenLock.setVisibility(View.VISIBLE);
        this.unlock_screen.setVisibility(View.GONE);
    }

    /**
     * The dialog is dismissed before the work starts. The single item is wrapped in a list because
     * unHideFileVideo takes a list. This activity stays open under the transition screen.
     */
    private void unHideItem(AlertDialog androidAlertDialog, MediaItem mediaItem, View videoview) {
        androidAlertDialog.dismiss();
        ArrayList<MediaItem> list = new ArrayList<>();
        list.add(mediaItem);
        hideFiles.unHideFileVideo(list);
        Intent intent = new Intent(this, CalcualatorUnhideTransitionActivity.class);
        intent.putExtra("index", "videoview");
        startActivity(intent);
    }
}
