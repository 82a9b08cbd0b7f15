/*
 * Robolectric tests of the document vault. Files are created on emulated external storage,
 * imported through ImportDocument and hidden. They are then opened through the app's content
 * provider, selected in bulk, and either unhidden or sent to the recycle bin. The helpers
 * deviceFile, vault, openImport, search, tick, hide, rows, list, hideOne, selectAndConfirm,
 * nextStarted and waitUntil come from AudioVaultTest through the static import. Work that finishes
 * off the main thread is awaited by polling HiddenFileDatabase with waitUntil.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioVaultTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.HideFiles;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Util;
import model.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class DocumentVaultTest {

    @Before
    public void emptyVault() {
        // Runs AudioVaultTest's setup on a fresh instance, so both suites start from the same
        // vault state.
        new AudioVaultTest().emptyVault();
    }

    @Test
    public void twoDocumentsAreHiddenFromTheDeviceList() throws Exception {
        File report = deviceFile("Documents/report.pdf");
        File letter = deviceFile("Download/letter.docx");
        // The mp3 is a decoy: the importer is opened expecting 2 rows, so only the two documents
        // may be listed.
        deviceFile("Music/song.mp3");
        DocumentActivity documents = vault(DocumentActivity.class);

        Activity importer = openImport(documents, ImportDocument.class, 2);
        // "REP" matches report.pdf, so the search ignores case. An empty query brings back both
        // rows.
        search(importer, "REP", 1);
        search(importer, "let", 1);
        search(importer, "", 2);
        tick(importer, "report.pdf");
        tick(importer, "letter.docx");
        // hide returns the intent it started: the hide transition with index "document".
        Intent next = hide(documents, importer, "HiddenFileType.document", 2);

        assertEquals(CalcualatorHideTransitionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("document", next.getStringExtra("index"));
        // Hiding moves the files: the originals are gone from their device folders, and a fresh
        // vault screen shows two rows.
        assertFalse(report.exists());
        assertFalse(letter.exists());
        assertEquals(2, rows(vault(DocumentActivity.class)));
    }

    @Test
    public void tapOpensTheDocumentInAViewerThatMayReadIt() throws Exception {
        MediaItem item = hideOne("Documents/report.pdf", "HiddenFileType.document");
        DocumentActivity documents = vault(DocumentActivity.class);
        list(documents).getChildAt(0).performClick();

        Intent view = nextStarted(documents);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals(documents.getPackageName() + ".provider", uri.getAuthority());
        // The URI path ends with the hidden name stored in the database, not with the original
        // file name.
        assertTrue(uri.getPath().endsWith(item.name));
        // Without FLAG_GRANT_READ_URI_PERMISSION, an outside viewer could not read the provider
        // URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the viewer reads the hidden file through the provider
        assertEquals("Documents/report.pdf", new Scanner(
                documents.getContentResolver().openInputStream(uri)).nextLine());

        // with no viewer on the device, the tap says so
        shadowOf(documents.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity throw when no activity resolves, so this
        // second tap reaches the no-viewer branch and shows the no_viewer toast.
        list(documents).getChildAt(0).performClick();
        assertEquals(documents.getString(R.string.no_viewer), ShadowToast.getTextOfLatestToast());
    }

    /** Twelve hidden documents, more rows than the screen shows at once. */
    private static HiddenFileDatabase twelveDocuments() throws Exception {
        // Twelve device files are created, then hidden in one HideFile call into the "files"
        // folder under Util.getFolder1().
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            paths.add(deviceFile("Documents/doc" + i + ".pdf").getPath());
        }
        // A bare Activity supplies the Context that HideFiles and HiddenFileDatabase need.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new HideFiles(activity).HideFile(paths, "HiddenFileType.document", new File(Util.getFolder1(), "files"));
        HiddenFileDatabase db = new HiddenFileDatabase(activity);
        // The count is polled because the rows are not stored by the time HideFile returns.
        waitUntil(() -> db.getFilesByType("HiddenFileType.document", 0).size() == 12);
        return db;
    }

    @Test
    public void aTickStaysWithItsRowWhenTheListScrolls() throws Exception {
        HiddenFileDatabase db = twelveDocuments();
        DocumentActivity documents = vault(DocumentActivity.class);
        // Delegates to MediaDeviceStore's shared check, run on this screen's list and database.
        MediaDeviceStore.recycleTheFirstRowAfterScrollingAway(documents, list(documents), db);
    }

    @Test
    public void selectAllTakesRowsNotYetShown() throws Exception {
        HiddenFileDatabase db = twelveDocuments();
        DocumentActivity documents = vault(DocumentActivity.class);
        // Fewer than 12 children means some rows are not bound yet, and those are the rows
        // select-all must still cover.
        assertTrue(list(documents).getChildCount() < 12);
        // A long press starts selection; the check control then selects every row.
        list(documents).getChildAt(0).performLongClick();
        documents.findViewById(R.id.check).performClick();
        // Idling the main looper applies the selection before unlock is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        documents.findViewById(R.id.unlock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvUnHide).performClick();
        // Every one of the twelve rows leaves the document type, including the ones never shown.
        waitUntil(() -> db.getFilesByType("HiddenFileType.document", 0).isEmpty());
    }

    @Test
    public void selectionUnhidesOrRecycles() throws Exception {
        MediaItem item = hideOne("Documents/report.pdf", "HiddenFileType.document");
        DocumentActivity documents = vault(DocumentActivity.class);
        // Delete followed by tvRecycleBin moves the item, so getDeletedFiles(1) then holds one
        // entry.
        selectAndConfirm(documents, R.id.delete, R.id.tvRecycleBin);
        HiddenFileDatabase db = new HiddenFileDatabase(documents);
        waitUntil(() -> db.getDeletedFiles(1).size() == 1);

        // addToRecycle(0, id) brings the item back, so a new DocumentActivity lists it again and
        // the unhide path can be tested.
        db.addToRecycle(0, item.id);
        DocumentActivity again = vault(DocumentActivity.class);
        selectAndConfirm(again, R.id.unlock, R.id.tvUnHide);
        waitUntil(() -> db.getFilesByType("HiddenFileType.document", 0).isEmpty());
        // Unhiding writes the file back to its original device path.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Documents/report.pdf").exists());
        Intent next = nextStarted(again);
        assertEquals(CalcualatorUnhideTransitionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("documentview", next.getStringExtra("index"));
    }
}
