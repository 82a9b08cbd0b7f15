/*
 * Lists hidden audio files from HiddenFileDatabase in a one-column RecyclerView, and lets the user
 * play, unhide or recycle them. Selection state is split in two. The activity's selected flag
 * governs taps, long presses and back. The adapter's selectionMode and its position-keyed
 * SparseBooleanArray govern the checkboxes and the bars. endSelection resets both. The static on*
 * methods take the activity as an argument and work on its private fields. A restart while
 * file_uris is empty sets flag to false, and onStart then locks the vault.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.CustomProgressDialogue;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.HideFiles;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Util;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.listeners.ActivityClickListener;
import app.listeners.ActivityDialogClickListener;
import app.listeners.ActivityNavClickListener;
import app.listeners.ActivityRunnable;
import app.listeners.AudioDialogClickListener;
import app.listeners.DelayedActionRunnable;
import app.listeners.DialogActionClickListener;
import app.listeners.DialogClickListener;
import app.vault.HiddenFileDatabase;
import model.MediaItem;
import util.ViewInflater;

/**
 * The hidden audio list. It works as the video and document screens do: "+" picks files in
 * ImportAudioActivity and hides them, a tap plays one in AudioViewActivity, and a long press starts
 * selection for unhide and recycle.
 */
public class AudioActivity extends AppCompatActivity {
    /**
     * Paths returned by the last import. While this list is non-empty, onRestart leaves flag
     * alone, so returning from the picker does not lock the vault; clearFileUris empties it.
     */
    private List<String> file_uris = new ArrayList<>();
    private TextView tvNoData;
    private ImageView image, unlock, delete;
    private CheckBox check;
    private LinearLayout linear1, linear2;
    private HideFiles hideFiles;
    private CustomProgressDialogue dialogue;
    private HiddenFileDatabase db;
    private RecyclerView recyclerView;
    private AudioAdapter adapter;
    private List<MediaItem> mediaItems = new ArrayList<>();
    /**
     * True until a restart with no import pending. onStart locks the vault once it is false, and
     * this class never sets it back to true.
     */
    public boolean flag = true;
    /**
     * The activity's selection mode, kept apart from the adapter's selectionMode. Taps, long
     * presses and back read this one, so both must change together, as endSelection does.
     */
    private boolean selected = false;

    /**
     * Registered in a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires; results go to onImportResult.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onImportResult);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        // The list screen is the document one: the same bars and a one-column list of names.
        setContentView(R.layout.activity_document);
        Common.background_secure(this);
        db = new HiddenFileDatabase(this);
        hideFiles = new HideFiles(this);
        dialogue = new CustomProgressDialogue(this);

        ((TextView) findViewById(R.id.maintext)).setText(getResources().getString(R.string.Audio));
        tvNoData = findViewById(R.id.tvNodata);
        tvNoData.setText(getResources().getString(R.string.No_files_added));
        image = findViewById(R.id.image);
        check = findViewById(R.id.check);
        unlock = findViewById(R.id.unlock);
        delete = findViewById(R.id.delete);
        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        findViewById(R.id.back).setOnClickListener(new ActivityNavClickListener(this, 0));
        findViewById(R.id.back2).setOnClickListener(new ActivityNavClickListener(this, 0));
        findViewById(R.id.getimage).setOnClickListener(new ActivityClickListener(this, 0));
        unlock.setOnClickListener(new DialogActionClickListener(this, 0));
        delete.setOnClickListener(new DialogActionClickListener(this, 0));

        // HideFiles reports its work through this callback: the progress dialog shows on loading,
        // and on success the list is reloaded from the database before the dialog is dismissed.
        hideFiles.getSuccess(new HideFiles.SuccessInterface() {
            @Override
            public void onLoading(boolean isLoading) {
                dialogue.show();
            }

            @Override
            public void onSuccess(boolean isDone) {
                getAudio();
                dialogue.dismiss();
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Without a pick result pending, coming back from the background locks the vault (onStart).
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (file_uris.isEmpty()) {
                flag = false;
            }
        }, 10);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The 20 ms delay lets onRestart's 10 ms task clear flag first. On the first start flag is
        // still true, so nothing locks.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!flag) {
                Common.lockVault(AudioActivity.this);
            }
        }, 20);
    }

    @Override
    public void onResume() {
        // Reloads on every resume so the rows match the database whenever the user returns to this
        // screen.
        getAudio();
        super.onResume();
    }

    private void getAudio() {
        // Each call builds a new adapter, so its SparseBooleanArray starts empty and any checked
        // rows are dropped; selection mode carries over only through the state of the select-all
        // box.
        mediaItems = db.getFilesByType("HiddenFileType.audio", 0);
        adapter = new AudioAdapter(mediaItems, check.isChecked());
        recyclerView.setAdapter(adapter);
        // An empty result shows the no-data text and its image; otherwise both are gone.
        tvNoData.setVisibility(mediaItems.isEmpty() ? View.VISIBLE : View.GONE);
        image.setVisibility(mediaItems.isEmpty() ? View.VISIBLE : View.GONE);
        // The listener is replaced on each call. It reads the adapter and mediaItems fields when
        // it runs, so it acts on the current list.
        check.setOnCheckedChangeListener((compoundButton, b) -> {
            // The select-all box ticks every row, or clears them all and ends selection.
            selected = b;
            // Example: with three rows, ticking the box stores true at positions 0, 1 and 2, so
            // getCheckedItems returns all three and the unhide and recycle icons appear.
            for (int i = 0; i < mediaItems.size(); i++) {
                adapter.mSparseBooleanArray.put(i, b);
            }
            adapter.OnSelectionModeChange(b);
        });
    }

    private void onImportResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // The picker returns the chosen paths as a serializable list under "files". They are
            // hidden, tagged as audio, into a files folder under Util.getFolder1().
            file_uris = (List<String>) result.getData().getSerializableExtra("files");
            hideFiles.HideFile(file_uris, "HiddenFileType.audio", new File(Util.getFolder1(), "files"));
            // The list reloads and the pending paths clear a second later; until then onRestart
            // does not lock the vault.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new ActivityRunnable(this, 0), 1000);
            handler.postDelayed(new DelayedActionRunnable(this, 0), 1000);
            Intent intent = new Intent(this, CalcualatorHideTransitionActivity.class);
            intent.putExtra("index", "audio");
            startActivity(intent);
            finish();
        } else {
            // A cancelled pick, or one with no data, leaves the list and file_uris unchanged.
            Log.d("TAG", "no data: ");
        }
    }

    /** "+" opens the device's audio list. */
    public static void onViewClick(AudioActivity activity, View view) {
        // The import screen is opened for a result, so the chosen paths come back through
        // onImportResult.
        activity.activityResultLauncher.launch(new Intent(activity, ImportAudioActivity.class), null);
    }

    /** Both back icons leave selection first, then the screen. */
    public static void onNavClick(AudioActivity activity, View view) {
        activity.onBackPressed();
    }

    /** Unhide or recycle the checked rows, each after its own confirm dialog. */
    public static void onDialogActionClick(AudioActivity activity, View view) {
        // The checked rows are copied before the select-all box is cleared. Unticking the box
        // fires its listener, which writes false at every position and clears the array, so
        // reading afterwards would return nothing.
        ArrayList<MediaItem> items = activity.adapter.getCheckedItems();
        // The unlock icon asks to unhide; any other view, such as the delete icon, asks to
        // recycle.
        activity.showListPopup(items, view.getId() == R.id.unlock);
        activity.check.setChecked(false);
        // endSelection also runs when the box was not ticked and so fired no listener; either way,
        // selection ends.
        activity.endSelection();
    }

    /** The single-row popup: its unhide or its recycle button. */
    public static void onItemDialogClick(AudioActivity activity, MediaItem mediaItem, AlertDialog dialog, View view) {
        // Any view other than tvUnHide is taken as the recycle button. Recycling marks the row in
        // the database and reloads the list at once.
        if (view.getId() == R.id.tvUnHide) {
            List<MediaItem> list = new ArrayList<>();
            list.add(mediaItem);
            activity.hideFiles.unHideFile1(list);
        } else {
            activity.db.addToRecycle(1, mediaItem.id);
            activity.getAudio();
        }
        activity.endSelection();
        dialog.dismiss();
    }

    /** Recycle the selected rows. */
    public static void onListDialogClick(AudioActivity activity, List list, AlertDialog dialog, View view) {
        // The list is the one gathered by getCheckedItems before the selection was cleared.
        activity.hideFiles.deletemultiplefile(list);
        dialog.dismiss();
    }

    /** Unhide the selected rows, then show the unhide transition. */
    public static void onListDialogSecondaryClick(AudioActivity activity, List list, AlertDialog dialog, View view) {
        // Unlike the import path, this screen is not finished; it stays under the transition and
        // reloads in onResume when the user returns.
        activity.hideFiles.unHideFile1(list);
        dialog.dismiss();
        Intent intent = new Intent(activity, CalcualatorUnhideTransitionActivity.class);
        intent.putExtra("index", "audio");
        activity.startActivity(intent);
    }

    public static void runPendingTask(AudioActivity activity) {
        activity.getAudio();
    }

    public static void clearFileUris(AudioActivity activity) {
        // Emptying the pending paths lets the next restart lock the vault again.
        activity.file_uris.clear();
    }

    /**
     * Offered by a long press during selection. Both buttons get the same dialog and item, so
     * either handler can act on the item and then dismiss the dialog.
     */
    public void showUnhideRecyclePopup(MediaItem mediaItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.long_ubhide_popup, null);
        builder.setView(layout);
        TextView tvunhide = layout.findViewById(R.id.tvUnHide);
        TextView tvrecycle = layout.findViewById(R.id.tvRecycleBin);
        ((TextView) layout.findViewById(R.id.maintext)).setText(getResources().getString(R.string.unhide_recycle));
        tvunhide.setText(getResources().getString(R.string.unhide));
        tvrecycle.setText(getResources().getString(R.string.Recycle_Bin));
        AlertDialog dialog = builder.create();
        tvunhide.setOnClickListener(new ActivityDialogClickListener(this, mediaItem, dialog, 0));
        tvrecycle.setOnClickListener(new DialogClickListener(this, mediaItem, dialog, 0));
        dialog.show();
    }

    /** The same popup with only the unhide or only the recycle option shown. */
    public void showListPopup(List<MediaItem> list, boolean unhide) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.long_ubhide_popup, null);
        builder.setView(layout);
        TextView tvunhide = layout.findViewById(R.id.tvUnHide);
        TextView tvrecycle = layout.findViewById(R.id.tvRecycleBin);
        ((TextView) layout.findViewById(R.id.maintext)).setText(getResources().getString(unhide ? R.string.unhideSelected : R.string.recycleSelected));
        tvunhide.setText(getResources().getString(R.string.unhide));
        tvrecycle.setText(getResources().getString(R.string.Recycle_Bin));
        AlertDialog dialog = builder.create();
        tvrecycle.setOnClickListener(new AudioDialogClickListener(this, list, dialog, 0));
        tvunhide.setOnClickListener(new AudioDialogClickListener(this, list, dialog, 1));
        (unhide ? tvrecycle : tvunhide).setVisibility(View.GONE);
        dialog.show();
    }

    private void endSelection() {
        selected = false;
        // OnSelectionModeChange(false) clears the checked positions and swaps the selection bar
        // back for the normal one.
        adapter.OnSelectionModeChange(false);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; it either ends selection or opens HomeActivity.
        if (selected) {
            check.setChecked(false);
            endSelection();
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("from", "other");
            // If HomeActivity already runs in the task, CLEAR_TOP closes the activities above it,
            // this one included.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /** Rows of hidden audio; checked rows are kept by position as on the other vault lists. */
    public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {
        /**
         * Checked state by adapter position. SparseBooleanArray.get returns false for any position
         * never stored.
         */
        public SparseBooleanArray mSparseBooleanArray = new SparseBooleanArray();
        private final List<MediaItem> mitemList;
        /**
         * The adapter's own selection mode: it decides whether the checkboxes show and whether
         * stored checks count when a row is bound.
         */
        private Boolean selectionMode;

        public AudioAdapter(List<MediaItem> mitemList, Boolean selectionMode) {
            this.mitemList = mitemList;
            this.selectionMode = selectionMode;
        }

        @Override
        public int getItemCount() {
            return mitemList.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ViewInflater.inflate(parent, R.layout.row_document_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int i) {
            MediaItem mediaItem = mitemList.get(i);
            // The listener is removed before setChecked, so restoring a recycled holder's state
            // does not write into the array at its old position.
            holder.mCheckBox.setOnCheckedChangeListener(null);
            holder.mCheckBox.setChecked(selectionMode && mSparseBooleanArray.get(i));
            holder.mCheckBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            // The tag carries the position to the shared mCheckedChangeListener, which has no
            // other way to tell the rows apart.
            holder.mCheckBox.setTag(i);
            holder.mCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);
            holder.ivItem.setText(mediaItem.name);
            // The position i is captured at bind time. notifyDataSetChanged runs on each selection
            // change and rebinds the rows, which keeps it current.
            holder.frame.setOnClickListener(view -> onItemClick(i, holder));
            holder.frame.setOnLongClickListener(view -> onItemLongClick(i, holder));
        }

        private void onItemClick(int i, ViewHolder holder) {
            // The activity's selected flag decides here, not the adapter's mode. While selecting,
            // a tap toggles the checkbox, and its listener records the change; otherwise the file
            // opens in the player by its path.
            if (selected) {
                holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());
            } else {
                Intent intent = new Intent(AudioActivity.this, AudioViewActivity.class);
                intent.putExtra("path", mitemList.get(i).path);
                startActivity(intent);
            }
        }

        private boolean onItemLongClick(int i, ViewHolder holder) {
            // In selection mode a long press offers that row's own unhide and recycle.
            if (selected) {
                showUnhideRecyclePopup(mitemList.get(i));
                return true;
            }
            // A long press outside selection starts selection with this row checked. Returning
            // true consumes the event, so no click follows.
            selected = true;
            mSparseBooleanArray.put(i, true);
            OnSelectionModeChange(true);
            return true;
        }

        /** Shows the selection bar while selecting, and unhide and recycle while a row is checked. */
        public void OnSelectionModeChange(Boolean selectionMode) {
            this.selectionMode = selectionMode;
            // Leaving selection forgets every check, so the next selection starts empty.
            if (!selectionMode) {
                mSparseBooleanArray.clear();
            }
            // Example: after the last checked row is unchecked, the mode stays on, but this is
            // false and the unhide and recycle icons hide.
            boolean any = getCheckedItems().size() > 0;
            unlock.setVisibility(any ? View.VISIBLE : View.GONE);
            delete.setVisibility(any ? View.VISIBLE : View.GONE);
            linear1.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
            linear2.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            check.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            // Rebinding every row shows or hides the checkboxes and applies the new checked
            // states.
            notifyDataSetChanged();
        }

        public CompoundButton.OnCheckedChangeListener mCheckedChangeListener = (buttonView, isChecked) -> {
            mSparseBooleanArray.put((Integer) buttonView.getTag(), isChecked);
            // Passing true keeps selection on even when no row is left checked; only endSelection
            // or unticking the select-all box ends it.
            OnSelectionModeChange(true);
        };

        public ArrayList<MediaItem> getCheckedItems() {
            ArrayList<MediaItem> items = new ArrayList<>();
            // Positions are walked in list order, so the result keeps the list's order; stored
            // positions at or beyond the list size are ignored.
            for (int i = 0; i < mitemList.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    items.add(mitemList.get(i));
                }
            }
            return items;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView ivItem;
            public CheckBox mCheckBox;
            public RelativeLayout frame;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivItem = itemView.findViewById(R.id.ivItem);
                mCheckBox = itemView.findViewById(R.id.checkbox);
                frame = itemView.findViewById(R.id.frame);
            }
        }
    }
}
