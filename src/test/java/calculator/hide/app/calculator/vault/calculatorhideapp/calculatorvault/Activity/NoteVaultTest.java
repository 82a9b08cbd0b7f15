/*
 * Robolectric tests for the notes screen: notes are added, edited and deleted through AlertDialog
 * editors and confirmations, and what HiddenFileDatabase.getNotes() returns is checked against the
 * rows shown. The helpers vault, rows, list and nextStarted come from the static import of
 * AudioVaultTest. emptyVault resets the vault through that class before each test and opens a new
 * database handle on the application context. save is the step every edit goes through, and the
 * last test checks back navigation and the lock on return from the background.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioVaultTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

@RunWith(RobolectricTestRunner.class)
public class NoteVaultTest {

    private HiddenFileDatabase db;

    @Before
    public void emptyVault() {
        // Resets the vault through AudioVaultTest, then opens a database handle on the application
        // context for the checks.
        new AudioVaultTest().emptyVault();
        db = new HiddenFileDatabase(RuntimeEnvironment.getApplication());
    }

    /** Types text into the open editor and presses Save. */
    static void save(String text) {
        // The editor is whichever AlertDialog showed last, so callers must open it just before
        // calling.
        AlertDialog editor = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(editor).getView()).setText(text);
        editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the posted work, so the database and the list are updated before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAddedNoteIsStoredAndListed() {
        NoteActivity notes = vault(NoteActivity.class);
        notes.findViewById(R.id.add).performClick();
        // Surrounding spaces are trimmed: "  buy milk " is stored as "buy milk".
        save("  buy milk ");

        assertEquals(1, db.getNotes().size());
        assertEquals("buy milk", db.getNotes().get(0).title);
        assertEquals(1, rows(notes));
        assertEquals(View.GONE, notes.findViewById(R.id.tvNodata).getVisibility());
    }

    @Test
    public void anEmptyNoteIsNotSaved() {
        // One note is seeded; then a blank new note "   " and an edit of the seeded note to "" are
        // both refused with the empty_note toast, so the only note is still "kept".
        db.saveNote(0, "kept");
        NoteActivity notes = vault(NoteActivity.class);
        notes.findViewById(R.id.add).performClick();
        save("   ");
        list(notes).getChildAt(0).performClick();
        save("");

        assertEquals(notes.getString(R.string.empty_note), ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getNotes().size());
        assertEquals("kept", db.getNotes().get(0).title);
    }

    @Test
    public void aTapOpensTheNoteToEditAndSave() {
        db.saveNote(0, "old text");
        NoteActivity notes = vault(NoteActivity.class);
        list(notes).getChildAt(0).performClick();
        AlertDialog editor = ShadowAlertDialog.getLatestAlertDialog();
        // The editor opens filled with the stored text, and saving replaces that note rather than
        // adding one.
        assertEquals("old text", ((EditText) shadowOf(editor).getView()).getText().toString());
        save("new text");

        assertEquals(1, db.getNotes().size());
        assertEquals("new text", db.getNotes().get(0).title);
    }

    @Test
    public void aLongPressDeletesTheNoteOnceConfirmed() {
        db.saveNote(0, "secret");
        NoteActivity notes = vault(NoteActivity.class);
        list(notes).getChildAt(0).performLongClick();
        // The negative button keeps the note; only the positive one, after idling, deletes it,
        // empties the list and shows no data.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(1, db.getNotes().size());

        list(notes).getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(db.getNotes().isEmpty());
        assertEquals(0, rows(notes));
        assertEquals(View.VISIBLE, notes.findViewById(R.id.tvNodata).getVisibility());
    }

    @Test
    public void liftingTheFingerAfterALongPressOpensNoEditor() {
        db.saveNote(0, "secret");
        View row = list(vault(NoteActivity.class)).getChildAt(0);
        long down = SystemClock.uptimeMillis();
        // A real down event held for 1 s of fake time raises the long-press confirmation; the
        // following up must not open an editor, so the latest dialog is still that confirmation.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backGoesHomeAndABackgroundReturnLocks() {
        NoteActivity notes = vault(NoteActivity.class);
        // Back, once the looper is idle, starts HomeActivity and finishes the notes screen.
        notes.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), nextStarted(notes).getComponent().getClassName());
        assertTrue(notes.isFinishing());

        ActivityController<NoteActivity> controller = Robolectric.buildActivity(NoteActivity.class).setup();
        // Stop, restart and start without resume is enough for the screen to start
        // CalculatorActivityy with "from" set to "other".
        controller.pause().stop().restart().start();
        Intent lock = nextStarted(controller.get());
        assertEquals(CalculatorActivityy.class.getName(), lock.getComponent().getClassName());
        assertEquals("other", lock.getStringExtra("from"));
    }
}
