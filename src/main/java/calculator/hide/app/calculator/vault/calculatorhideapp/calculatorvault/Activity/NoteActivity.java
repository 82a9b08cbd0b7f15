/*
 * Manages the hidden notes kept in HiddenFileDatabase. runDeferred reloads the notes list from the
 * database and refreshes the NoteAdapter and the empty-state text. onResume and each save or
 * delete post a TaskRunnable(this, 8) to MyApplication.handler instead of working on the list
 * directly. A tap opens an EditText dialog and a long press opens a yes/no delete dialog; both
 * write to the database before posting. Back posts a TransitionRunnable, and a return after the
 * screen was stopped locks the vault through onRestart and onStart.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ScreenViewClickListener;
import app.listeners.ActivityNavClickListener;
import app.listeners.TransitionRunnable;
import app.ui.TaskRunnable;
import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;
import model.NoteItem;
import ui.adapter.NoteAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The hidden notes: lists the note table, adds a note with the add button, edits one on a tap and
 * offers to delete one on a long press.
 */
public class NoteActivity extends AppCompatActivity implements NoteAdapter.NoteActionListener {

    /**
     * Built on the application context, so the database object does not hold this activity.
     */
    private HiddenFileDatabase db;
    /**
     * runDeferred refills this list in place rather than replacing it, since the adapter was
     * constructed with it.
     */
    private final List<NoteItem> notes = new ArrayList<>();
    private NoteAdapter adapter;
    /**
     * Visible only when the reloaded list is empty.
     */
    private TextView tvNoData;
    /** Cleared by onRestart, so the following onStart sends the user back to the calculator. */
    private boolean flag = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_note);
        db = new HiddenFileDatabase(getApplicationContext());

        ((TextView) findViewById(R.id.maintext)).setText(getResources().getString(R.string.Notes));
        tvNoData = findViewById(R.id.tvNodata);
        findViewById(R.id.back).setOnClickListener(new ActivityNavClickListener(this, 7));
        findViewById(R.id.add).setOnClickListener(new ScreenViewClickListener(this, 6));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoteAdapter(this, notes, this);
        recyclerView.setAdapter(adapter);
    }

    /** The add button: an empty editor for a new note. */
    public static void onViewClick(NoteActivity activity, View view) {
        activity.showEditor(null);
    }

    /** The back arrow. */
    public static void onNavClick(NoteActivity activity, View view) {
        activity.onBackPressed();
    }

    /** Reloads the list from the database. */
    public static void runDeferred(NoteActivity activity) {
        // Clearing and then adding keeps the same list object; notifyDataSetChanged redraws every
        // row, since any note may have been added, edited or removed.
        activity.notes.clear();
        activity.notes.addAll(activity.db.getNotes());
        activity.adapter.notifyDataSetChanged();
        activity.tvNoData.setVisibility(activity.notes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Leaves the notes for the vault home. */
    public static void runPostedNoteTask(NoteActivity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("from", "other");
        // CLEAR_TOP removes the screens above an existing HomeActivity in the task, and finish
        // removes this one, so back from home does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void OnItemClick(List<NoteItem> list, int i) {
        // The note is taken from the list the adapter hands back, at the tapped position.
        showEditor(list.get(i));
    }

    @Override
    public void onLongClick(int i) {
        // The note is captured before the dialog opens, so "yes" deletes the row that was pressed
        // even if the list reloads in the meantime.
        NoteItem note = notes.get(i);
        new AlertDialog.Builder(this)
                .setMessage(R.string.delete_note)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // Deletion is by id, not by position.
                    db.deleteNote(note.id);
                    MyApplication.handler.post(new TaskRunnable(this, 8));
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /** Opens the editor on note, or on a new note when note is null. An empty text is not saved. */
    private void showEditor(NoteItem note) {
        EditText editText = new EditText(this);
        editText.setHint(R.string.write_note);
        // An existing note's title is loaded into the field, and the saved text replaces it under
        // the same id.
        if (note != null)
            editText.setText(note.title);
        new AlertDialog.Builder(this)
                .setView(editText)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    // The trimmed text is what gets stored; text made only of whitespace counts as
                    // empty, shows the toast, and the dialog still closes without saving.
                    String text = editText.getText().toString().trim();
                    if (text.isEmpty()) {
                        Toast.makeText(this, R.string.empty_note, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Id 0 marks a new note; an existing note passes its own id.
                    db.saveNote(note == null ? 0 : note.id, text);
                    MyApplication.handler.post(new TaskRunnable(this, 8));
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted rather than run at once, so it runs after onResume has returned.
        MyApplication.handler.post(new TaskRunnable(this, 8));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not happen here; what
        // follows is left to the posted TransitionRunnable.
        MyApplication.handler.post(new TransitionRunnable(this, 4));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs only when a stopped activity comes back, such as after leaving the app
        // and returning.
        flag = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // flag is never set back to true, so after the first restart every later onStart calls
        // lockVault as well.
        if (!flag) {
            Common.lockVault(NoteActivity.this);
        }
    }
}
