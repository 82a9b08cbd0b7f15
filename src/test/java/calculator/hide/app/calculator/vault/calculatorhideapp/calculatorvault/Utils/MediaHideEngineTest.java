/*
 * Each test runs HideFile, unHideFile1 or a recycle-bin call on HideFiles and waits for its
 * success callback. It then checks the files on disk, the HiddenFileDatabase rows and the
 * MediaStore rows. The loading and done counters are never reset within a test, so the n-th
 * operation waits with awaitSuccess(n). setUp deletes the database file first, so no rows carry
 * over between tests.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MediaDeviceStore;
import model.MediaItem;

/** The hide engine's rules, on files under the device's external storage. */
@RunWith(RobolectricTestRunner.class)
public class MediaHideEngineTest {
    private static final String IMAGE = "HiddenFileType.image";
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private Activity activity;
    private HideFiles hideFiles;
    private HiddenFileDatabase db;
    private File vault;
    /**
     * Counts of onLoading and onSuccess calls, bumped by the callback registered in setUp.
     */
    private int loading, done;

    @Before
    public void setUp() {
        // hideFilesDir is the database file's path. Its folder is created and any old database
        // there is deleted before a fresh HiddenFileDatabase opens it.
        File dbFile = new File(HiddenFileDatabase.hideFilesDir);
        dbFile.getParentFile().mkdirs();
        SQLiteDatabase.deleteDatabase(dbFile);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        db = new HiddenFileDatabase(activity);
        // Target folder for hidden files; each row's folder field holds this path.
        vault = new File(Util.getFolder1(), "files");
        hideFiles = new HideFiles(activity);
        hideFiles.getSuccess(new HideFiles.SuccessInterface() {
            @Override
            public void onLoading(boolean value) {
                loading++;
            }

            @Override
            public void onSuccess(boolean value) {
                done++;
            }
        });
    }

    /** Runs the main looper until the engine has reported back `count` times in all. */
    private void awaitSuccess(int count) throws InterruptedException {
        MediaDeviceStore.waitUntil(() -> done == count);
        // Each success must come with exactly one loading report.
        assertEquals(count, loading);
    }

    private List<MediaItem> hidden() {
        // The 0 matches the deleted value of a freshly hidden row. Rows moved to the recycle bin
        // drop out of this list and show under getDeletedFiles(1).
        return db.getFilesByType(IMAGE, 0);
    }

    @Test
    public void hideMovesTheFileIntoTheVaultAndWritesItsRow() throws Exception {
        File photo = MediaDeviceStore.add(IMAGES, "DCIM/Camera", "beach.jpg");

        hideFiles.HideFile(Collections.singletonList(photo.getPath()), IMAGE, vault);
        awaitSuccess(1);

        assertFalse(photo.exists());
        // For DCIM/Camera/beach.jpg the row holds name beach.jpg, oPath the old path, fileExt jpg
        // without the dot, folder the vault path and path vault/beach.jpg, where the moved file
        // now lives.
        MediaItem item = hidden().get(0);
        assertEquals(photo.getName(), item.name);
        assertEquals(photo.getPath(), item.oPath);
        assertEquals("jpg", item.fileExt);
        assertEquals(vault.getPath(), item.folder);
        assertEquals(0, item.deleted);
        assertEquals(new File(vault, photo.getName()).getPath(), item.path);
        assertTrue(new File(item.path).exists());
        // The photo's MediaStore row is removed, so it leaves the device's gallery.
        assertEquals(0, MediaDeviceStore.count(IMAGES));
    }

    @Test
    public void aSecondFileOfTheSameNameKeepsTheFirst() throws Exception {
        File first = MediaDeviceStore.add(IMAGES, "DCIM/a", "IMG_1.jpg");
        File second = MediaDeviceStore.add(IMAGES, "Pictures/b", "IMG_1.jpg");

        // Two files named IMG_1.jpg from different folders go in one call. The engine reports
        // success once for the whole list, and both get rows and separate vault files, so the
        // second does not overwrite the first.
        hideFiles.HideFile(Arrays.asList(first.getPath(), second.getPath()), IMAGE, vault);
        awaitSuccess(1);

        List<MediaItem> items = hidden();
        assertEquals(2, items.size());
        assertNotEquals(items.get(0).path, items.get(1).path);
        assertTrue(new File(items.get(0).path).exists());
        assertTrue(new File(items.get(1).path).exists());
    }

    @Test
    public void unhideMovesTheFileBackToItsOriginalPath() throws Exception {
        File photo = MediaDeviceStore.add(IMAGES, "DCIM/Camera", "cat.jpg");
        hideFiles.HideFile(Collections.singletonList(photo.getPath()), IMAGE, vault);
        awaitSuccess(1);
        MediaItem item = hidden().get(0);
        // The folder it came from may be gone meanwhile.
        photo.getParentFile().delete();

        // This is the test's second operation, so it waits for two successes. Although the
        // original folder was deleted, the file comes back at its old path, its vault copy and row
        // are gone, and the path is handed to the media scanner.
        hideFiles.unHideFile1(hidden());
        awaitSuccess(2);

        assertTrue(photo.exists());
        assertFalse(new File(item.path).exists());
        assertTrue(db.getDeletedFiles(0).isEmpty());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photo.getPath()));
    }

    @Test
    public void aMissingSourceFileIsReportedAndNotRecorded() throws Exception {
        File gone = new File(Environment.getExternalStorageDirectory(), "DCIM/gone.jpg");

        hideFiles.HideFile(Collections.singletonList(gone.getPath()), IMAGE, vault);
        awaitSuccess(1);

        // A missing source still ends with one success callback; the toast names the file and no
        // row is written.
        assertEquals("gone.jpg was not found", ShadowToast.getTextOfLatestToast());
        assertTrue(hidden().isEmpty());
    }

    @Test
    public void recycleRestoreAndDeleteForGood() throws Exception {
        File photo = MediaDeviceStore.add(IMAGES, "DCIM/Camera", "dog.jpg");
        hideFiles.HideFile(Collections.singletonList(photo.getPath()), IMAGE, vault);
        awaitSuccess(1);
        List<MediaItem> items = hidden();

        // The list captured after hiding drives all three steps. deletemultiplefile moves the row
        // to the recycle bin, deleterestorefile brings it back, and deletepermantfile removes the
        // row and the vault file. The original path stays empty because hiding moved the file
        // away.
        hideFiles.deletemultiplefile(items);
        awaitSuccess(2);
        assertTrue(hidden().isEmpty());
        assertEquals(1, db.getDeletedFiles(1).size());

        hideFiles.deleterestorefile(items);
        awaitSuccess(3);
        assertEquals(1, hidden().size());

        hideFiles.deletepermantfile(items);
        awaitSuccess(4);
        assertTrue(db.getDeletedFiles(0).isEmpty());
        assertFalse(new File(items.get(0).path).exists());
        assertFalse(photo.exists());
    }
}
