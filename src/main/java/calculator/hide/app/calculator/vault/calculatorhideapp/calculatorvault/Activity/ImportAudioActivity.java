/*
 * Shows a picker of the audio files in shared storage and returns the ones the user checks.
 * onCreate sets up the screen, then a worker thread collects every file whose ending is in TYPES
 * into files through ImportDocument.find and posts a TransitionRunnable to the main thread.
 * runPostedImport wraps files in an AudioListAdapter and attaches it. Until that happens adapter
 * is null, and both the search watcher and the select handler handle that case.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listeners.DialogActionClickListener;
import app.listeners.TransitionRunnable;
import model.FileItem;
import ui.adapter.AudioListAdapter;

/**
 * Lists the audio files on the device, with a name search, and returns the checked ones' paths to
 * AudioActivity as the "files" extra. It works as ImportDocument does.
 */
public class ImportAudioActivity extends AppCompatActivity {
    /** The endings of the files this list offers. */
    public static final List<String> TYPES = Arrays.asList("mp3", "wav", "m4a", "aac", "ogg", "amr", "flac", "opus", "wma");
    /**
     * Written by the storage walk on the worker thread; the adapter built in runPostedImport reads
     * it.
     */
    private final ArrayList<FileItem> files = new ArrayList<>();
    /**
     * Null until runPostedImport runs; every reader in this class checks for null first.
     */
    private AudioListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_file);
        Common.background_secure(this);
        ((TextView) findViewById(R.id.maintext)).setText(getResources().getString(R.string.Audio));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.selectBtn).setOnClickListener(new DialogActionClickListener(this, 5));
        ((EditText) findViewById(R.id.search)).addTextChangedListener(ImportDocument.search(() -> adapter));
        // The recursive walk can be slow on a large storage tree, so it runs off the main thread;
        // the post afterwards hands control back to the main thread, where views may be touched.
        new Thread(() -> {
            ImportDocument.find(Environment.getExternalStorageDirectory(), TYPES, files);
            new Handler(Looper.getMainLooper()).post(new TransitionRunnable(this, 2));
        }).start();
    }

    /**
     * Touches views, so it must run on the main thread, and only after the walk has filled files.
     */
    public static void runPostedImport(ImportAudioActivity activity) {
        activity.adapter = new AudioListAdapter(activity, activity, activity.files);
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(activity.adapter);
    }

    /** "Hide files": returns the checked files; with nothing checked the tap does nothing. */
    public static void onDialogActionClick(ImportAudioActivity activity, View view) {
        AudioListAdapter adapter = activity.adapter;
        ArrayList<String> paths = new ArrayList<>();
        // checkedStates is looked up with the same index as allItems, so each flag belongs to the
        // item at that position; with no adapter yet the loop does not run and paths stays empty.
        for (int i = 0; adapter != null && i < adapter.allItems.size(); i++) {
            if (adapter.checkedStates.get(i)) {
                paths.add(adapter.allItems.get(i).path);
            }
        }
        if (!paths.isEmpty()) {
            // The list is stored as a Serializable under "files", so the receiver reads it back
            // with getSerializableExtra.
            activity.setResult(RESULT_OK, new Intent().putExtra("files", (Serializable) paths));
            activity.finish();
        }
    }
}
