/*
 * Robolectric tests for the video vault: video files are placed in a fake device media store by
 * MediaDeviceStore, picked into the vault with MultVideoSelectActivity, then listed in
 * VideoActivity, played in VideoViewActivity, unhidden and moved to the recycle bin. Control
 * passes from screen to screen through recorded intents: nextStarted reads the intent a screen
 * started, and the helpers grid, tile, pickAll and transition from MediaPhotoVaultTest, together
 * with the local videos and play, build the next screen from it. Hiding, unhiding and recycling
 * run in the background, so waitUntil polls the database, the disk or the views until they change.
 * Other tests check that the lists stop their timers, that the player is released, and that a
 * return from the background locks the vault.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MediaDeviceStore.nextStarted;
import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MediaDeviceStore.waitUntil;
import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MediaPhotoVaultTest.grid;
import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MediaPhotoVaultTest.pickAll;
import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MediaPhotoVaultTest.tile;
import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MediaPhotoVaultTest.transition;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import model.MediaItem;

/** Videos: picked from the device, hidden, listed, played, unhidden and recycled. */
@RunWith(RobolectricTestRunner.class)
public class MediaVideoVaultTest {
    /**
     * Type string under which the database stores videos; the tests count hidden videos with
     * getFilesByType(VIDEO, 0).
     */
    private static final String VIDEO = "HiddenFileType.video";
    /**
     * External video collection of MediaStore, which MediaDeviceStore.add fills and count reads
     * back.
     */
    private static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private HiddenFileDatabase db;

    @Before
    public void setUp() {
        // Each test starts from an empty vault, so counts such as two hidden videos start from
        // zero; db is the handle emptyVault returns.
        db = MediaDeviceStore.emptyVault();
    }

    /** The video list once its delayed first load has run. */
    static VideoActivity videos(Intent intent) {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // The list loads its items after a delay; 1100 ms of fake time lets that first load run
        // before callers look at the grid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return activity;
    }

    /** Taps the first video of the list and opens the player it starts. */
    static VideoViewActivity play(VideoActivity list) {
        // The tap on the first grid child must start VideoViewActivity, and the player is built
        // from that recorded intent so it gets the same extras, including "path".
        grid(list).getChildAt(0).performClick();
        Intent intent = nextStarted(list);
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
    }

    @Test
    public void twoVideosAreHiddenPlayedUnhiddenAndRecycled() throws Exception {
        // A '#' in a name is part of the file's path, not a fragment.
        File trip = MediaDeviceStore.add(VIDEOS, "Movies", "trip #1.mp4");
        // Both names hold a '#', in two folders, so hiding must treat it as part of the file path.
        File party = MediaDeviceStore.add(VIDEOS, "DCIM/Camera", "party #2.mp4");
        // With no video hidden yet, the list opened from tile(1) shows its no-data view.
        VideoActivity video = videos(tile(1));
        assertEquals(View.VISIBLE, video.findViewById(R.id.tvNodata).getVisibility());

        // pickAll selects every device video and returns the next intent, which must carry index
        // "video".
        Intent next = pickAll(video, MultVideoSelectActivity.class);
        assertEquals("video", next.getStringExtra("index"));
        // Hiding finishes in the background, so the test polls until two videos are stored; only
        // then must both originals be gone from disk and from the media store.
        waitUntil(() -> db.getFilesByType(VIDEO, 0).size() == 2);
        assertFalse(trip.exists());
        assertFalse(party.exists());
        assertEquals(0, MediaDeviceStore.count(VIDEOS));
        // transition runs the transition screen for that intent and returns the intent it opened.
        Intent open = transition(next);
        assertEquals(VideoActivity.class.getName(), open.getComponent().getClassName());
        VideoActivity list = videos(open);
        assertEquals(2, grid(list).getChildCount());

        VideoViewActivity player = play(list);
        // The item is found by the path extra the player got; the player's current media URI must
        // point at item.path, and playWhenReady shows playback was requested on open.
        MediaItem item = db.getFileByPath(player.getIntent().getStringExtra("path"));
        assertEquals(item.path, player.player.getCurrentMediaItem().localConfiguration.uri.getPath());
        assertTrue(player.player.getPlayWhenReady());

        // The info dialog shows the item's oPath and time, and ok closes it.
        player.findViewById(R.id.lin_info).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(item.oPath, ((TextView) info.findViewById(R.id.tvOrPath)).getText().toString());
        assertEquals(item.time, ((TextView) info.findViewById(R.id.tvAddedOn)).getText().toString());
        info.findViewById(R.id.ok).performClick();

        // aspect, lock and rotation controls
        player.findViewById(R.id.bottom2).performClick();
        // A single tap on bottom2 switches the view to fixed-height resize.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, player.simpleExoPlayerView.getResizeMode());
        // Lock hides the top bar and shows screen_unlock; tapping that brings the bar back.
        player.findViewById(R.id.lockRelativeLayout).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.topbar).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.screen_unlock).getVisibility());
        player.findViewById(R.id.screen_unlock).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.topbar).getVisibility());
        // The portrait control requests landscape and switches the view to fill.
        player.findViewById(R.id.lin_orientation_portrait).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, player.simpleExoPlayerView.getResizeMode());

        // Unhide asks in a dialog; after tvUnHide the file must reappear at its oPath, and the
        // player starts the transition with index "videoview", which leads back to VideoActivity.
        player.findViewById(R.id.lin_un_hide).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvUnHide).performClick();
        waitUntil(() -> new File(item.oPath).exists());
        Intent unhidden = nextStarted(player);
        assertEquals("videoview", unhidden.getStringExtra("index"));
        assertEquals(VideoActivity.class.getName(), transition(unhidden).getComponent().getClassName());

        // videos(null) builds the list with no intent; the one video still hidden is opened and
        // recycled, which adds one bin entry, drops the player and reopens VideoActivity.
        VideoViewActivity other = play(videos(null));
        other.findViewById(R.id.lin_recycle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvUnHide).performClick();
        assertEquals(1, db.getDeletedFiles(1).size());
        assertNull(other.player);
        assertTrue(other.isFinishing());
        assertEquals(VideoActivity.class.getName(), nextStarted(other).getComponent().getClassName());
        // Both videos are now gone from the list, one unhidden and one recycled, so it shows no
        // data.
        assertEquals(View.VISIBLE, videos(null).findViewById(R.id.tvNodata).getVisibility());
    }

    @Test
    public void aSelectionIsRecycledOrUnhidden() throws Exception {
        // Only a is kept as a File, to check which video the unhide brought back.
        File a = MediaDeviceStore.add(VIDEOS, "Movies", "a.mp4");
        MediaDeviceStore.add(VIDEOS, "Movies", "b.mp4");
        MediaDeviceStore.add(VIDEOS, "Movies", "c.mp4");
        pickAll(videos(null), MultVideoSelectActivity.class);
        waitUntil(() -> db.getFilesByType(VIDEO, 0).size() == 3);
        VideoActivity list = videos(null);

        // The long press shows the selection bar linear2 and selects the first row; the tap adds
        // the second, so delete sends two videos to the bin and leaves one row.
        grid(list).getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.linear2).getVisibility());
        grid(list).getChildAt(1).performClick();
        list.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRecycleBin).performClick();
        waitUntil(() -> grid(list).getChildCount() == 1);
        assertEquals(2, db.getDeletedFiles(1).size());

        // The last row is selected and unhidden; the list must then start the transition with
        // index "videoview".
        grid(list).getChildAt(0).performLongClick();
        list.findViewById(R.id.unlock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvUnHide).performClick();
        waitUntil(() -> db.getFilesByType(VIDEO, 0).isEmpty());
        // the list shows the newest first, so the first-hidden video is the one left
        assertTrue(a.exists());
        assertEquals("videoview", nextStarted(list).getStringExtra("index"));
    }

    /** Thirty hidden videos, more than the grid shows at once. */
    private void thirtyVideos() {
        for (int i = 0; i < 30; i++) {
            MediaItem clip = new MediaItem();
            clip.path = "/vault/clip" + i + ".mp4";
            clip.type = VIDEO;
            db.addFile(clip);
        }
    }

    @Test
    public void selectAllRecyclesTheVideosOffScreenToo() throws Exception {
        thirtyVideos();
        VideoActivity list = videos(null);
        // Fewer than thirty children means some rows are not laid out; select-all on check must
        // still take them, so all thirty reach the bin.
        assertTrue(grid(list).getChildCount() < 30);
        grid(list).getChildAt(0).performLongClick();
        list.findViewById(R.id.check).performClick();
        list.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRecycleBin).performClick();
        waitUntil(() -> list.findViewById(R.id.tvNodata).getVisibility() == View.VISIBLE);
        assertEquals(30, db.getDeletedFiles(1).size());
    }

    @Test
    public void aTickStaysWithItsRowWhenTheGridScrolls() throws Exception {
        thirtyVideos();
        VideoActivity list = videos(null);
        // The scroll, tick and recycle steps and their checks are in MediaDeviceStore's helper.
        MediaDeviceStore.recycleTheFirstRowAfterScrollingAway(list, grid(list), db);
    }

    @Test
    public void theListsAndThePickerStopTheirTimersWhenLeft() throws Exception {
        for (Class<? extends Activity> screen : new Class[]{VideoActivity.class, MultiPhotoSelectActivity.class,
                DocumentActivity.class, RecycleBinActivity.class}) {
            // Threads alive before setup are subtracted from those after, and only names starting
            // "Timer-" are kept; each screen must add exactly one such thread, and every one must
            // end after destroy.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
            timers.removeAll(before);
            timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
            assertEquals(1, timers.size());
            controller.pause().stop().destroy();
            waitUntil(() -> timers.stream().noneMatch(Thread::isAlive));
        }
    }

    @Test
    public void thePlayerLoadsAgainOnResumeAndIsReleasedWhenLeftInFullscreen() throws Exception {
        // One hidden video row; the player is opened directly with its path extra.
        MediaItem clip = new MediaItem();
        clip.path = "/vault/clip.mp4";
        clip.type = VIDEO;
        db.addFile(clip);
        Intent playClip = new Intent().putExtra("path", clip.path);
        ActivityController<VideoViewActivity> controller = Robolectric.buildActivity(VideoViewActivity.class, playClip).setup();
        VideoViewActivity player = controller.get();
        // Pausing and resuming must load the media again: the state is no longer idle and play is
        // requested.
        controller.pause().resume();
        assertNotEquals(Player.STATE_IDLE, player.player.getPlaybackState());
        assertTrue(player.player.getPlayWhenReady());
        // The playback looper's thread is kept so its end can be checked after destroy; the
        // portrait control first puts the player in fullscreen landscape, so release is checked
        // from that state.
        Thread playback = player.player.getPlaybackLooper().getThread();
        player.findViewById(R.id.lin_orientation_portrait).performClick();
        player.findViewById(R.id.lin_back).performClick();
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        waitUntil(() -> !playback.isAlive());
    }

    @Test
    public void comingBackFromTheBackgroundLocksTheVault() {
        MediaItem clip = new MediaItem();
        clip.path = "/vault/clip.mp4";
        clip.type = VIDEO;
        db.addFile(clip);
        Intent playClip = new Intent().putExtra("path", clip.path);
        for (Class<? extends Activity> screen : new Class[]{VideoActivity.class, GalleryActivity.class, VideoViewActivity.class}) {
            // Only the player needs the path extra; the lists are built with a null intent.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, screen == VideoViewActivity.class ? playClip : null).setup();
            controller.pause().stop();
            // Each screen is stopped and brought back; within 100 ms it must start
            // CalculatorActivityy with "from" set to "other" and finish itself.
            controller.restart().start().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent lock = nextStarted(controller.get());
            assertEquals(CalculatorActivityy.class.getName(), lock.getComponent().getClassName());
            assertEquals("other", lock.getStringExtra("from"));
            assertTrue(controller.get().isFinishing());
        }
    }
}
