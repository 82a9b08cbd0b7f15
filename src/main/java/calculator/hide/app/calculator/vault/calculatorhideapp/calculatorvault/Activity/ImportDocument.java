/*
 * Lets the user pick documents from shared storage and hands back their paths, and holds the two
 * helpers, find and search, that ImportAudioActivity reuses. onCreate wires the views and starts a
 * worker thread that fills files through the recursive find, then posts an ActivityRunnable to the
 * main thread. runPendingTask builds the DocumentListAdapter over files and attaches it, and
 * adapter stays null until then. onHideClick collects the checked items' paths and finishes with
 * them as the result.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import app.listeners.ActivityRunnable;
import model.FileItem;
import ui.adapter.DocumentListAdapter;

/**
 * Lists the documents on the device, with a name search, and returns the checked ones' paths to
 * DocumentActivity as the "files" extra.
 */
public class ImportDocument extends AppCompatActivity {
    /** The endings of the files this list offers. */
    public static final List<String> TYPES = Arrays.asList("pdf", "doc", "docx", "dot", "dotm", "dotx",
            "xls", "xlsx", "xlsm", "xlt", "xltx", "xltm", "ppt", "pptx", "pptm", "pot", "potx", "potm",
            "txt", "rtf", "xml", "html");
    /**
     * Filled on the worker thread by find; the adapter is created over it afterwards.
     */
    private final ArrayList<FileItem> files = new ArrayList<>();
    /**
     * Null until runPendingTask; the search watcher and onHideClick both check for that.
     */
    private DocumentListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_file);
        Common.background_secure(this);
        ((TextView) findViewById(R.id.maintext)).setText(getResources().getString(R.string.Documents));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.selectBtn).setOnClickListener(this::onHideClick);
        ((EditText) findViewById(R.id.search)).addTextChangedListener(search(() -> adapter));
        // The storage walk runs off the main thread; the list is shown once it is done.
        new Thread(() -> {
            find(Environment.getExternalStorageDirectory(), TYPES, files);
            new Handler(Looper.getMainLooper()).post(new ActivityRunnable(this, 2));
        }).start();
    }

    /**
     * Must run on the main thread after the walk; the layout manager is set before the adapter so
     * the rows can be laid out as soon as it is attached.
     */
    public static void runPendingTask(ImportDocument activity) {
        activity.adapter = new DocumentListAdapter(activity, activity, activity.files);
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(activity.adapter);
    }

    private void onHideClick(View view) {
        // With nothing checked the tap does nothing.
        ArrayList<String> paths = new ArrayList<>();
        // Each checkedStates flag is read at the same index as the allItems entry it marks; a null
        // adapter skips the loop, so a tap before loading returns nothing.
        for (int i = 0; adapter != null && i < adapter.allItems.size(); i++) {
            if (adapter.checkedStates.get(i)) {
                paths.add(adapter.allItems.get(i).path);
            }
        }
        if (!paths.isEmpty()) {
            // Stored as a Serializable ArrayList under "files"; RESULT_OK is set only when at
            // least one path was collected.
            setResult(RESULT_OK, new Intent().putExtra("files", (Serializable) paths));
            finish();
        }
    }

    /** Adds the files under dir whose ending is one of types; hidden folders, the vault's among them, are skipped. */
    public static void find(File dir, List<String> types, List<FileItem> out) {
        // listFiles returns null when dir is not a directory or cannot be read, such as a folder
        // without permission; returning then drops only that subtree instead of throwing.
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File file : list) {
            String name = file.getName();
            // Applies to folders and files alike, so nothing inside a dot-named folder is ever
            // visited.
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                // Depth-first: a folder's matches are appended as soon as the folder is met, so
                // out follows each level's listFiles order.
                find(file, types, out);
            } else if (types.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
                out.add(new FileItem(name, file.getAbsolutePath()));
            }
        }
    }

    /** Filters the list of the given adapter as the search text changes. */
    public static TextWatcher search(Supplier<Filterable> list) {
        // Only onTextChanged acts; the other two callbacks are required by the interface and left
        // empty.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calling the supplier on each change lets a watcher registered while the adapter
                // was still null reach it once it exists.
                if (list.get() != null) {
                    list.get().getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }
}
