/*
 * Robolectric tests take audio files through the vault. They list device audio in
 * ImportAudioActivity, hide the ticked files into HiddenFileDatabase, play a hidden file in
 * AudioViewActivity, and unhide or recycle it from the player or from the list. Static helpers
 * create device files under external storage, click rows, buttons and dialog options, and wait on
 * the main looper through MediaDeviceStore.waitUntil, because the storage walk, hide engine and
 * search filter finish asynchronously. emptyVault deletes the hidden-file database before each
 * test, so every count starts from that test's own files.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.HideFiles;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Util;
import model.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class AudioVaultTest {

    @Before
    public void emptyVault() {
        // The database is found by the path HiddenFileDatabase.hideFilesDir, and its parent folder
        // is created first.
        File db = new File(HiddenFileDatabase.hideFilesDir);
        db.getParentFile().mkdirs();
        SQLiteDatabase.deleteDatabase(db);
    }

    /** A file of the device's own, under external storage. */
    static File deviceFile(String path) throws IOException {
        // The path is taken relative to external storage, e.g. "Music/song.mp3" becomes a file in
        // that folder's Music directory.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            // Writing its own path as content makes each file non-empty and distinct.
            out.write(path);
        }
        return file;
    }

    /** Runs the main looper until the background work (storage walk, hide engine, filter) is seen done. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        MediaDeviceStore.waitUntil(done);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    static int rows(Activity activity) {
        RecyclerView list = list(activity);
        // -1 before any adapter is set, so a wait for 0 rows cannot pass before the list is built.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Types into the import list's search box and waits for the filter to show count rows. */
    static void search(Activity importer, String text, int count) throws InterruptedException {
        ((EditText) importer.findViewById(R.id.search)).setText(text);
        waitUntil(() -> rows(importer) == count);
        // The extra 100 ms lets the filtered rows be laid out before tick reads the children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Ticks the row that shows name. */
    static void tick(Activity importer, String name) {
        RecyclerView list = list(importer);
        // Only laid-out children are searched, so the row must be on screen. Otherwise an
        // AssertionError names the missing file.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.itemView_acFilesHolder_FileNameTV)).getText().toString().equals(name)) {
                row.findViewById(R.id.checkBox1).performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not shown");
    }

    /** Clicks "+" on a vault list and waits for the import list it opens to find the device's files. */
    static Activity openImport(Activity vault, Class<? extends Activity> importer, int count) throws InterruptedException {
        // getimage is the vault's "+" button. It must start exactly the expected importer class.
        vault.findViewById(R.id.getimage).performClick();
        Intent intent = nextStarted(vault);
        assertEquals(importer.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(importer, intent).setup().get();
        waitUntil(() -> rows(activity) == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** Hands the import list's result back to the vault list and waits for the hide engine. */
    static Intent hide(Activity vault, Activity importer, String type, int count) throws InterruptedException {
        // selectBtn should finish the importer with a result, which receiveResult then hands to
        // the vault, tagged with the importer's class.
        importer.findViewById(R.id.selectBtn).performClick();
        assertTrue(importer.isFinishing());
        shadowOf(vault).receiveResult(new Intent(vault, importer.getClass()),
                shadowOf(importer).getResultCode(), shadowOf(importer).getResultIntent());
        HiddenFileDatabase db = new HiddenFileDatabase(vault);
        // The hide is done once the database holds count files of the given type.
        waitUntil(() -> db.getFilesByType(type, 0).size() == count);
        // The activity the vault starts after hiding is returned for checks.
        return nextStarted(vault);
    }

    /** Hides one device file with the hide engine, as a vault list does after an import. */
    static MediaItem hideOne(String path, String type) throws Exception {
        File file = deviceFile(path);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list of paths is hidden under the given type into a "files" folder below
        // Util.getFolder1().
        new HideFiles(activity).HideFile(List.of(file.getPath()), type, new File(Util.getFolder1(), "files"));
        HiddenFileDatabase db = new HiddenFileDatabase(activity);
        waitUntil(() -> db.getFilesByType(type, 0).size() == 1);
        // The single stored record is returned, and its path is the hidden copy's location.
        return db.getFilesByType(type, 0).get(0);
    }

    /** A vault list with its rows laid out. */
    static <T extends Activity> T vault(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // 100 ms of looper time lets the loaded rows appear before tests touch them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void twoAudioFilesAreHiddenFromTheDeviceList() throws Exception {
        // Two audio files are created: an .mp3 and an upper-case .M4A. Both are listed, so the
        // ending check ignores case. The .txt file and the file under .secret are left out.
        File song = deviceFile("Music/song.mp3");
        File memo = deviceFile("Recordings/memo.M4A");
        deviceFile("Download/notes.txt");
        deviceFile(".secret/other.mp3");
        // Index 3 makes the transition screen open AudioActivity once 4 seconds have passed.
        Activity transition = Robolectric.buildActivity(TransitionActivity.class,
                new Intent().putExtra("index", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent open = nextStarted(transition);
        assertEquals(AudioActivity.class.getName(), open.getComponent().getClassName());
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class, open).setup().get();
        // The empty vault shows the no-data label.
        assertEquals(View.VISIBLE, audio.findViewById(R.id.tvNodata).getVisibility());

        // only audio endings are listed, and hidden folders are left out
        Activity importer = openImport(audio, ImportAudioActivity.class, 2);
        tick(importer, "song.mp3");
        tick(importer, "memo.M4A");
        Intent next = hide(audio, importer, "HiddenFileType.audio", 2);

        // After hiding, the vault moves to the hide transition with index "audio".
        assertEquals(CalcualatorHideTransitionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("audio", next.getStringExtra("index"));
        // The originals no longer exist on the device once they are hidden.
        assertFalse(song.exists());
        assertFalse(memo.exists());
        // A freshly built vault lists both files and hides the no-data label.
        AudioActivity again = vault(AudioActivity.class);
        assertEquals(2, rows(again));
        assertEquals(View.GONE, again.findViewById(R.id.tvNodata).getVisibility());
    }

    @Test
    public void searchingTwiceKeepsTheFullListAndTheTicks() throws Exception {
        deviceFile("Music/rock.mp3");
        deviceFile("Music/jazz.wav");
        deviceFile("Music/rock live.ogg");
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class).setup().get();
        Activity importer = openImport(audio, ImportAudioActivity.class, 3);

        search(importer, "jazz", 1);
        tick(importer, "jazz.wav");
        // " ROCK " matches both rock files, so the filter trims the text and ignores case.
        search(importer, " ROCK ", 2);
        // An empty search brings back all three rows, not just the last filtered set.
        search(importer, "", 3);
        importer.findViewById(R.id.selectBtn).performClick();
        // The result still holds jazz.wav, ticked while it was filtered. The "files" extra is a
        // list of paths.
        List<String> files = (List<String>) shadowOf(importer).getResultIntent().getSerializableExtra("files");
        assertEquals(1, files.size());
        assertTrue(files.get(0).endsWith("Music/jazz.wav"));
    }

    @Test
    public void nothingTickedReturnsNothing() throws Exception {
        deviceFile("Music/rock.mp3");
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class).setup().get();
        Activity importer = openImport(audio, ImportAudioActivity.class, 1);
        importer.findViewById(R.id.selectBtn).performClick();
        // With nothing ticked, select leaves the importer open.
        assertFalse(importer.isFinishing());
    }

    static AudioViewActivity player(String name) throws Exception {
        MediaItem item = hideOne("Music/" + name, "HiddenFileType.audio");
        // A 65000 ms duration is registered for the hidden path so ShadowMediaPlayer can prepare
        // it; 65 s shows as 1:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.path), new ShadowMediaPlayer.MediaInfo(65000, 0));
        AudioActivity audio = vault(AudioActivity.class);
        list(audio).getChildAt(0).performClick();
        Intent intent = nextStarted(audio);
        assertEquals(AudioViewActivity.class.getName(), intent.getComponent().getClassName());
        // The player gets the hidden copy's path as the "path" extra.
        assertEquals(item.path, intent.getStringExtra("path"));
        AudioViewActivity view = Robolectric.buildActivity(AudioViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return view;
    }

    @Test
    public void tapPlaysTheFileWithPlayPauseAndPosition() throws Exception {
        AudioViewActivity view = player("song.mp3");
        assertEquals("song.mp3", ((TextView) view.findViewById(R.id.name)).getText().toString());
        // Playback starts as soon as the player opens.
        assertTrue(view.player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.findViewById(R.id.play_pause).performClick();
        assertFalse(view.player.isPlaying());
        // The position label ends with the total length, so 65000 ms gives " / 1:05".
        assertTrue(((TextView) view.findViewById(R.id.position)).getText().toString().endsWith(" / 1:05"));

        view.findViewById(R.id.lin_info).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        // The info dialog shows the file's original device path.
        assertTrue(((TextView) info.findViewById(R.id.tvOrPath)).getText().toString().endsWith("Music/song.mp3"));
        info.findViewById(R.id.ok).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void playerUnhidesTheFileThroughTheUnhideTransition() throws Exception {
        AudioViewActivity view = player("song.mp3");
        view.findViewById(R.id.lin_un_hide).performClick();
        // In this popup tvUnHide confirms the unhide.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvUnHide).performClick();
        HiddenFileDatabase db = new HiddenFileDatabase(view);
        waitUntil(() -> db.getFilesByType("HiddenFileType.audio", 0).isEmpty());
        // The file is written back to its original location.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Music/song.mp3").exists());
        Intent next = nextStarted(view);
        assertEquals(CalcualatorUnhideTransitionActivity.class.getName(), next.getComponent().getClassName());
        // The unhide transition gets index "audioview", so it can return to the player flow.
        assertEquals("audioview", next.getStringExtra("index"));
    }

    @Test
    public void playerRecyclesOnlyAfterYes() throws Exception {
        AudioViewActivity view = player("song.mp3");
        view.findViewById(R.id.lin_recycle).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Here tvRecycleBin only closes the dialog, and nothing is recycled.
        dialog.findViewById(R.id.tvRecycleBin).performClick();
        assertFalse(dialog.isShowing());
        view.findViewById(R.id.lin_recycle).performClick();
        // The second time, tvUnHide confirms, and one record moves to the deleted list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvUnHide).performClick();
        assertEquals(1, new HiddenFileDatabase(view).getDeletedFiles(1).size());
        // After recycling, the player restarts the audio list and finishes.
        assertEquals(AudioActivity.class.getName(), nextStarted(view).getComponent().getClassName());
        assertTrue(view.isFinishing());
    }

    /** Long-presses the first row of a vault list, then clicks the bar button and the popup's option. */
    static void selectAndConfirm(Activity vault, int button, int option) {
        list(vault).getChildAt(0).performLongClick();
        // The long press starts selection and shows the bar button the test clicks next.
        assertEquals(View.VISIBLE, vault.findViewById(button).getVisibility());
        vault.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    @Test
    public void selectionUnhidesOrRecycles() throws Exception {
        MediaItem item = hideOne("Music/song.mp3", "HiddenFileType.audio");
        AudioActivity audio = vault(AudioActivity.class);
        // delete followed by tvRecycleBin recycles the selected row, and the list empties
        // asynchronously.
        selectAndConfirm(audio, R.id.delete, R.id.tvRecycleBin);
        waitUntil(() -> rows(audio) == 0);
        HiddenFileDatabase db = new HiddenFileDatabase(audio);
        assertEquals(item.path, db.getDeletedFiles(1).get(0).path);

        // addToRecycle with 0 puts the record back among the hidden files, so the second half has
        // a row to unhide.
        db.addToRecycle(0, item.id);
        AudioActivity again = vault(AudioActivity.class);
        // unlock followed by tvUnHide unhides the selected row.
        selectAndConfirm(again, R.id.unlock, R.id.tvUnHide);
        waitUntil(() -> db.getFilesByType("HiddenFileType.audio", 0).isEmpty());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Music/song.mp3").exists());
        Intent next = nextStarted(again);
        assertEquals(CalcualatorUnhideTransitionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void longPressWhileSelectingOffersThatRowsOwnRecycle() throws Exception {
        MediaItem item = hideOne("Music/song.mp3", "HiddenFileType.audio");
        AudioActivity audio = vault(AudioActivity.class);
        list(audio).getChildAt(0).performLongClick();
        // A second long press on a row that is already selected opens that row's own popup instead
        // of toggling the selection.
        list(audio).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRecycleBin).performClick();
        // The row is gone at once, without a wait, and the recycled record keeps its hidden path.
        assertEquals(0, rows(audio));
        assertEquals(item.path, new HiddenFileDatabase(audio).getDeletedFiles(1).get(0).path);
    }
}
