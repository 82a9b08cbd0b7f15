/*
 * Plays one hidden audio file with MediaPlayer and offers info, recycle and unhide for it.
 * onCreate fetches the record from HiddenFileDatabase by the "path" extra. The player prepares
 * asynchronously and starts itself once prepared. While it plays, the progress runnable re-posts
 * itself on the main handler every 500 ms to move the seek bar and the time; pausing, completion
 * and onDestroy remove it. Leaving, by back or after a recycle, opens a fresh AudioActivity and
 * finishes this one.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.HideFiles;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.listeners.ActivityClickListener;
import app.listeners.ScreenViewClickListener;
import app.listeners.ActivityDialogListener;
import app.listeners.ActivityNavClickListener;
import app.listeners.DialogActionClickListener;
import app.listeners.DialogButtonListener;
import app.listeners.DialogClickListener;
import app.vault.HiddenFileDatabase;
import model.MediaItem;

/**
 * Plays one hidden audio file, looked up by the intent's "path" extra, with play/pause and its
 * position, and offers info, recycle and unhide as the video player does.
 */
public class AudioViewActivity extends AppCompatActivity {
    private HiddenFileDatabase db;
    private HideFiles hideFiles;
    private MediaItem media;
    /**
     * Created in onCreate and released in onDestroy; every other use assumes it has not been
     * released yet.
     */
    public MediaPlayer player;
    private ImageView playPause;
    private SeekBar seekBar;
    private TextView position;
    /**
     * Set to false by any restart; onStart then locks the vault.
     */
    public boolean flag = true;
    /**
     * A main-looper handler, so the progress ticks run on the UI thread and can touch the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Moves the seek bar and the time along while the file plays.
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            showPosition();
            // Re-posting itself makes the tick repeat until removeCallbacks stops it.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_audio_view);
        Common.background_secure(this);
        db = new HiddenFileDatabase(this);
        hideFiles = new HideFiles(this);
        // The extra must match a stored path. The name, path, original path and time shown on this
        // screen all come from this record.
        media = db.getFileByPath(getIntent().getStringExtra("path"));

        ((TextView) findViewById(R.id.name)).setText(media.name);
        playPause = findViewById(R.id.play_pause);
        seekBar = findViewById(R.id.seekbar);
        position = findViewById(R.id.position);
        findViewById(R.id.back).setOnClickListener(new ActivityNavClickListener(this, 1));
        findViewById(R.id.lin_info).setOnClickListener(new ActivityClickListener(this, 1));
        findViewById(R.id.lin_recycle).setOnClickListener(new ActivityClickListener(this, 1));
        findViewById(R.id.lin_un_hide).setOnClickListener(new ActivityClickListener(this, 1));
        playPause.setOnClickListener(new ScreenViewClickListener(this, 0));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                // showPosition's setProgress also fires this callback, with fromUser false.
                // Seeking only on user drags keeps those updates from seeking the player to where
                // it already is.
                if (fromUser) {
                    player.seekTo(value);
                    showPosition();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });

        player = new MediaPlayer();
        // Once prepared, the seek bar's range becomes the duration in milliseconds, matching the
        // positions that showPosition writes. Playback then starts, because the player is not yet
        // playing.
        player.setOnPreparedListener(mp -> {
            seekBar.setMax(mp.getDuration());
            playPause();
        });
        player.setOnCompletionListener(mp -> {
            // At the end the ticks stop, a final update shows the end position, and the play icon
            // returns so the next tap calls start again.
            handler.removeCallbacks(progress);
            playPause.setImageResource(R.drawable.ic_play);
            showPosition();
        });
        try {
            player.setDataSource(media.path);
            // prepareAsync returns at once; playback begins in the prepared listener.
            player.prepareAsync();
        } catch (IOException e) {
            // If the source cannot be set, the error is logged and the prepared listener never
            // runs, so nothing plays.
            Log.e("AudioViewActivity", "onCreate: " + media.path, e);
        }
    }

    private void playPause() {
        // One toggle serves the button, onPause and the prepared listener, and the icon it sets
        // shows what the next tap will do.
        if (player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(progress);
            playPause.setImageResource(R.drawable.ic_play);
        } else {
            player.start();
            // post runs the first tick at once rather than after 500 ms.
            handler.post(progress);
            playPause.setImageResource(R.drawable.ic_pause);
        }
    }

    private void showPosition() {
        int now = player.getCurrentPosition();
        seekBar.setProgress(now);
        // Example: at 65,000 ms of a 180,000 ms file, this reads 1:05 / 3:00.
        position.setText(time(now) + " / " + time(player.getDuration()));
    }

    private static String time(int ms) {
        // Minutes are whole minutes and are not wrapped into hours, so 3,700,000 ms gives 61:40.
        // Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%d:%02d", ms / 60000, ms / 1000 % 60);
    }

    /** Info, recycle and unhide under the player, and the play/pause button. */
    public static void onViewClick(AudioViewActivity activity, View view) {
        int id = view.getId();
        if (id == R.id.lin_info) {
            activity.showInfo(activity.media);
        } else if (id == R.id.lin_recycle) {
            activity.showRecyclePopup(activity.media);
        } else if (id == R.id.lin_un_hide) {
            activity.showUnhideRecyclePopup(activity.media);
        } else {
            // Any other view, here the play/pause button, toggles playback.
            activity.playPause();
        }
    }

    public static void onNavClick(AudioViewActivity activity, View view) {
        activity.onBackPressed();
    }

    /** Recycle confirmed: the file goes to the recycle bin and the player closes. */
    public static void onItemDialogClick(AudioViewActivity activity, MediaItem mediaItem, AlertDialog dialog, View view) {
        // Passes 1 and the row id to addToRecycle, as the audio list does for its own recycle. The
        // player then closes through onBackPressed, which opens a fresh list.
        activity.db.addToRecycle(1, mediaItem.id);
        dialog.dismiss();
        activity.onBackPressed();
    }

    /** Unhide confirmed: the file goes back where it came from, through the unhide transition. */
    public static void onItemDialogActionClick(AudioViewActivity activity, AlertDialog dialog, MediaItem mediaItem, View view) {
        // The dialog is dismissed before finish so that it does not outlive the activity.
        dialog.dismiss();
        List<MediaItem> list = new ArrayList<>();
        list.add(mediaItem);
        activity.hideFiles.unHideFile1(list);
        Intent intent = new Intent(activity, CalcualatorUnhideTransitionActivity.class);
        intent.putExtra("index", "audioview");
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Only closes the dialog; nothing else changes.
     */
    public static void onDialogActionClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogDismissClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public void showRecyclePopup(MediaItem mediaItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.recycle_popup, null);
        builder.setView(inflate);
        // tvUnHide and tvRecycleBin serve as Yes and No.
        TextView tvDelete = inflate.findViewById(R.id.tvUnHide);
        TextView tvCancel = inflate.findViewById(R.id.tvRecycleBin);
        ((TextView) inflate.findViewById(R.id.maintext)).setText(getResources().getString(R.string.recycle));
        tvDelete.setText(getResources().getString(R.string.yes));
        tvCancel.setText(getResources().getString(R.string.no));
        AlertDialog create = builder.create();
        // Yes gets both the item and the dialog, so its handler can recycle the item and then
        // dismiss the dialog.
        tvDelete.setOnClickListener(new ActivityDialogListener(this, mediaItem, create, 0));
        tvCancel.setOnClickListener(new DialogActionClickListener(create, 1));
        create.show();
    }

    public void showUnhideRecyclePopup(MediaItem mediaItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.unhide_recycle_popup, null);
        builder.setView(inflate);
        TextView tvDelete = inflate.findViewById(R.id.tvUnHide);
        TextView tvCancel = inflate.findViewById(R.id.tvRecycleBin);
        ((TextView) inflate.findViewById(R.id.maintext)).setText(getResources().getString(R.string.unhideSelected));
        tvDelete.setText(getResources().getString(R.string.yes));
        tvCancel.setText(getResources().getString(R.string.no));
        AlertDialog create = builder.create();
        // Yes holds both the dialog and the item; No holds only the dialog.
        tvDelete.setOnClickListener(new DialogClickListener(this, create, mediaItem));
        tvCancel.setOnClickListener(new DialogButtonListener(create, 0));
        create.show();
    }

    public void showInfo(MediaItem mediaItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.file_info, null);
        // The rows below fill in the labels, then the values. The added-on value parses
        // mediaItem.time as decimal milliseconds since the epoch, and Long.parseLong throws
        // NumberFormatException for anything else.
        builder.setView(inflate);
        ((TextView) inflate.findViewById(R.id.fileinfo)).setText(getResources().getString(R.string.file_info));
        ((TextView) inflate.findViewById(R.id.currentpath)).setText(getResources().getString(R.string.Current_Path));
        ((TextView) inflate.findViewById(R.id.originpath)).setText(getResources().getString(R.string.Original_Path));
        ((TextView) inflate.findViewById(R.id.addedon)).setText(getResources().getString(R.string.Added_On));
        ((TextView) inflate.findViewById(R.id.tvCurentPath)).setText(mediaItem.path);
        ((TextView) inflate.findViewById(R.id.tvOrPath)).setText(mediaItem.oPath);
        ((TextView) inflate.findViewById(R.id.tvAddedOn)).setText(DateFormat.getDateTimeInstance().format(new Date(Long.parseLong(mediaItem.time))));
        AlertDialog create = builder.create();
        // OK only closes the dialog.
        inflate.findViewById(R.id.ok).setOnClickListener(new DialogButtonListener(create, 0));
        create.show();
    }

    /** Back to a fresh audio list, as the video player does, so the list under it does not re-lock. */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, AudioActivity.class));
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses through playPause, so the icon and the progress ticks stay in
        // step with the player.
        if (player.isPlaying()) {
            playPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ticks are removed before release, so a queued tick cannot query a released player.
        handler.removeCallbacks(progress);
        player.release();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Nothing is started from here that returns, so a restart means coming back from the
        // background: onStart locks the vault.
        flag = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onRestart directly, so the flag set there is seen here without any
        // posted delay; on the first start it is still true.
        if (!flag) {
            Common.lockVault(AudioViewActivity.this);
        }
    }
}
