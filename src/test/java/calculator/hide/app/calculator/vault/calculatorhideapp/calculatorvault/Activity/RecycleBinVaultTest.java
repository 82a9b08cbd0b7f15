/*
 * Robolectric tests for the recycle bin screen. Before each test an image and a document are
 * created as files under .CalculatorTwoVault/files, stored as hidden items and moved into the bin
 * with addToRecycle(1, id). The tests restore or delete them one at a time through a row's popup,
 * or together through ticks and the bar's icons. Each checks the list count, the database and the
 * files on disk. bin opens the screen with a "from" extra, and the last test shows that this value
 * decides where back leads.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioVaultTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import model.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinVaultTest {

    private HiddenFileDatabase db;
    private MediaItem photo, letter;

    @Before
    public void twoFilesInTheBin() throws Exception {
        new AudioVaultTest().emptyVault();
        db = new HiddenFileDatabase(RuntimeEnvironment.getApplication());
        photo = binned("cat.jpg", "HiddenFileType.image");
        letter = binned("letter.pdf", "HiddenFileType.document");
    }

    /** A hidden file of type, moved to the bin. */
    MediaItem binned(String name, String type) throws Exception {
        MediaItem item = new MediaItem();
        item.name = name;
        // The path comes from deviceFile, so a real file exists that restore must keep and delete
        // must remove.
        item.path = deviceFile(".CalculatorTwoVault/files/" + name).getPath();
        item.type = type;
        db.addFile(item);
        // The item is read back by path to get the id the database assigned, which addToRecycle
        // needs.
        item = db.getFileByPath(item.path);
        db.addToRecycle(1, item.id);
        return item;
    }

    static RecycleBinActivity bin(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecycleBinActivity.class).putExtra("from", from);
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class, intent).setup().get();
        // 100 ms of fake time lets the list fill before callers count or tap rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return bin;
    }

    /** Taps the row that shows name, then the popup's button. */
    static void tapRow(RecycleBinActivity bin, String name, int button) {
        // Rows are matched by the adapter item's name and the view at the same index is tapped, so
        // the named row must be laid out as a child; no match fails with an AssertionError.
        ListView rows = bin.findViewById(R.id.lvList);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((MediaItem) rows.getAdapter().getItem(i)).name.equals(name)) {
                rows.getChildAt(i).performClick();
                ShadowAlertDialog.getLatestAlertDialog().findViewById(button).performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void aRestoredFileIsBackInItsOwnScreen() {
        RecycleBinActivity bin = bin("transition");
        assertEquals(2, ((ListView) bin.findViewById(R.id.lvList)).getCount());
        // Restoring removes the row, lists the image as hidden again and leaves its file in place.
        tapRow(bin, "cat.jpg", R.id.tvRestore);

        assertEquals(1, ((ListView) bin.findViewById(R.id.lvList)).getCount());
        assertEquals(1, db.getFilesByType("HiddenFileType.image", 0).size());
        assertTrue(new File(photo.path).exists());
    }

    @Test
    public void aDeletedFileIsGoneFromDiskAndDatabase() {
        RecycleBinActivity bin = bin("transition");
        // Deleting removes the row and the file, and the document is no longer stored as hidden,
        // while the image is still in the bin.
        tapRow(bin, "letter.pdf", R.id.tvDelete);

        assertEquals(1, ((ListView) bin.findViewById(R.id.lvList)).getCount());
        assertFalse(new File(letter.path).exists());
        assertEquals(1, db.getDeletedFiles(1).size());
        assertTrue(db.getFilesByType("HiddenFileType.document", 0).isEmpty());
    }

    /** Ticks both rows, then taps the bar's icon and the popup's button; waits for the emptied list. */
    static void tickBoth(int icon, int button) throws Exception {
        RecycleBinActivity bin = bin("transition");
        // check turns on tick mode, and 100 ms of fake time lets the row checkboxes appear before
        // both are ticked; the icon and popup button then act on both, and the wait ends when the
        // list is empty.
        bin.findViewById(R.id.check).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView rows = bin.findViewById(R.id.lvList);
        rows.getChildAt(0).findViewById(R.id.checkbox).performClick();
        rows.getChildAt(1).findViewById(R.id.checkbox).performClick();
        bin.findViewById(icon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(button).performClick();
        waitUntil(() -> rows.getCount() == 0);
    }

    @Test
    public void tickedFilesAreRestoredOrDeletedTogether() throws Exception {
        tickBoth(R.id.unlock, R.id.tvRestore);
        assertTrue(db.getDeletedFiles(1).isEmpty());
        assertEquals(1, db.getFilesByType("HiddenFileType.image", 0).size());
        assertEquals(1, db.getFilesByType("HiddenFileType.document", 0).size());

        // After the restore, both are put back in the bin by their stored ids and deleted
        // together.
        db.addToRecycle(1, photo.id);
        db.addToRecycle(1, letter.id);
        tickBoth(R.id.delete, R.id.tvDelete);
        assertTrue(db.getDeletedFiles(1).isEmpty());
        assertTrue(db.getFilesByType("HiddenFileType.image", 0).isEmpty());
        assertFalse(new File(photo.path).exists());
        assertFalse(new File(letter.path).exists());
    }

    @Test
    public void aTickFollowsItsRowWhenARowAboveLeaves() throws Exception {
        RecycleBinActivity bin = bin("transition");
        bin.findViewById(R.id.check).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView rows = bin.findViewById(R.id.lvList);
        MediaItem upper = (MediaItem) rows.getAdapter().getItem(0);
        MediaItem lower = (MediaItem) rows.getAdapter().getItem(1);
        // Only the lower row is ticked, then the upper one is restored through its popup, so the
        // lower item moves up to position 0; delete must still remove the lower file and leave the
        // restored upper file and its record.
        rows.getChildAt(1).findViewById(R.id.checkbox).performClick();
        tapRow(bin, upper.name, R.id.tvRestore);
        bin.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvDelete).performClick();
        waitUntil(() -> !new File(lower.path).exists());
        assertTrue(new File(upper.path).exists());
        assertEquals(upper.path, db.getFilesByType(upper.type, 0).get(0).path);
    }

    @Test
    public void backReturnsToSettingsWhenOpenedFromThere() {
        // Opened from "settings", back starts SettingActivity and finishes; opened from
        // "transition", the back button starts HomeActivity with "from" set to "other".
        RecycleBinActivity bin = bin("settings");
        bin.onBackPressed();
        assertEquals(SettingActivity.class.getName(), nextStarted(bin).getComponent().getClassName());
        assertTrue(bin.isFinishing());

        bin = bin("transition");
        bin.findViewById(R.id.back).performClick();
        Intent home = nextStarted(bin);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("other", home.getStringExtra("from"));
    }
}
