/*
 * Lists the hidden photos newest first in a three-column grid and handles hiding, unhiding and
 * recycling them. New photos come back from MultiPhotoSelectActivity through the result launcher,
 * go to HideFiles, and the screen hands over to a transition activity. HideFiles reports its
 * progress through a callback that shows the progress dialog and reloads the grid. Selection state
 * is shared between the activity (selected, the select-all box, the unlock and delete icons) and
 * the adapter (the checked positions and its selection mode), and OnSelectionModeChange keeps the
 * two in step. Returning from the background locks the vault.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.CustomProgressDialogue;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.HideFiles;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Util;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listeners.ActivityClickListener;
import app.listeners.ScreenViewClickListener;
import app.listeners.ActivityDialogClickListener;
import app.listeners.ActivityNavClickListener;
import app.vault.HiddenFileDatabase;
import model.MediaItem;

/**
 * The hidden photos grid. It works as the video screen does: "+" picks photos in
 * MultiPhotoSelectActivity and hides them, a tap opens ImageViewpagerActivity, and a long press
 * starts selection for unhide and recycle.
 */
public class GalleryActivity extends AppCompatActivity {
    /**
     * The same tag is used to read this grid's rows from the database and to store newly hidden
     * files, so both sides stay in step.
     */
    private static final String TYPE = "HiddenFileType.image";
    /**
     * Holds the paths returned by the picker; it stays empty until a pick succeeds, and onRestart
     * uses that to tell a pick from a plain return.
     */
    private List<String> file_uris = new ArrayList<>();
    private TextView tvNoData, maintext2;
    private ImageView image, unlock, delete;
    private CheckBox check;
    private LinearLayout linear1, linear2;
    private HideFiles hideFiles;
    private CustomProgressDialogue dialogue;
    private HiddenFileDatabase db;
    private RecyclerView recyclerView;
    private GalleryAdapter adapter;
    private List<MediaItem> mediaItems = new ArrayList<>();
    /**
     * True until onRestart's delayed task clears it; onStart's delayed check then locks the vault.
     */
    public boolean flag = true;
    /**
     * True while photos are being selected; read by the adapter's click handlers and by
     * onBackPressed.
     */
    private boolean selected = false;

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleFilePickResult);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_gallery);
        Common.background_secure(this);
        db = new HiddenFileDatabase(this);
        hideFiles = new HideFiles(this);
        dialogue = new CustomProgressDialogue(this);

        ((TextView) findViewById(R.id.maintext)).setText(getResources().getString(R.string.Gallery));
        tvNoData = findViewById(R.id.tvNodata);
        tvNoData.setText(getResources().getString(R.string.No_files_added));
        maintext2 = findViewById(R.id.maintext2);
        image = findViewById(R.id.image);
        check = findViewById(R.id.check);
        unlock = findViewById(R.id.unlock);
        delete = findViewById(R.id.delete);
        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));

        // Both back icons get the same listener code, so the title bar and the selection bar leave
        // the same way.
        findViewById(R.id.back).setOnClickListener(new ActivityNavClickListener(this, 3));
        findViewById(R.id.back2).setOnClickListener(new ActivityNavClickListener(this, 3));
        findViewById(R.id.getimage).setOnClickListener(new ActivityClickListener(this, 2));
        unlock.setOnClickListener(new ScreenViewClickListener(this, 2));
        delete.setOnClickListener(new ScreenViewClickListener(this, 2));

        // The boolean passed to either callback is not read: loading always shows the dialog, and
        // success reloads the grid from the database before hiding the dialog.
        hideFiles.getSuccess(new HideFiles.SuccessInterface() {
            @Override
            public void onLoading(boolean value) {
                dialogue.show();
            }

            @Override
            public void onSuccess(boolean value) {
                getPhotos();
                dialogue.dismiss();
            }
        });

        // Ads load only for users who are not subscribed.
        if (!Common.is_subscribe(getApplicationContext())) {
            // The banner's unit id is read from preferences under "banner_two", with the given
            // string as the default when nothing is stored.
            MobileAds.initialize(this, initializationStatus -> { });
            AdView adView = new AdView(this);
            ((FrameLayout) findViewById(R.id.adView_container)).addView(adView);
            adView.setAdUnitId(new PrefManager(this).get_string("banner_two", "ca-app-pub-3940256099942544/6300978111"));
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, getResources().getConfiguration().screenWidthDp));
            adView.loadAd(new AdRequest.Builder().build());
        }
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
        // Posted at 20 ms, after onRestart's 10 ms task, so a flag cleared there is already false
        // when this check runs; on a first start the flag stays true and nothing locks.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!flag) {
                Common.lockVault(GalleryActivity.this);
            }
        }, 20);
    }

    @Override
    public void onResume() {
        // Rebuilding on every resume picks up photos hidden, unhidden or recycled on other
        // screens.
        getPhotos();
        super.onResume();
    }

    private void getPhotos() {
        mediaItems = db.getFilesByType(TYPE, 0);
        // Newest first, as on the video grid.
        Collections.reverse(mediaItems);
        // A new adapter has an empty checked-position map, so earlier checks are dropped; its
        // selection mode is taken from the select-all box.
        adapter = new GalleryAdapter(mediaItems, check.isChecked());
        recyclerView.setAdapter(adapter);
        tvNoData.setVisibility(mediaItems.isEmpty() ? View.VISIBLE : View.GONE);
        image.setVisibility(mediaItems.isEmpty() ? View.VISIBLE : View.GONE);
        // Set again on every reload, so the box always acts on the newest adapter and list.
        check.setOnCheckedChangeListener((compoundButton, b) -> {
            // The select-all box ticks every photo, or clears them all and ends selection.
            selected = b;
            for (int i = 0; i < mediaItems.size(); i++) {
                // Positions 0 to size - 1 match the adapter's list, which is the same list object.
                adapter.mSparseBooleanArray.put(i, b);
            }
            adapter.OnSelectionModeChange(b);
        });
    }

    private void handleFilePickResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // The "files" extra is read as a list of path strings; they are hidden into the
            // "files" folder under Util.getFolder1() before the grid hands over to the hide
            // transition and closes.
            file_uris = (List<String>) result.getData().getSerializableExtra("files");
            hideFiles.HideFile(file_uris, TYPE, new File(Util.getFolder1(), "files"));
            Intent intent = new Intent(this, CalcualatorHideTransitionActivity.class);
            intent.putExtra("index", "gallery");
            startActivity(intent);
            finish();
        } else {
            Log.d("TAG", ": data null");
        }
    }

    /** "+" opens the photo picker; unlock and delete ask to unhide or recycle the checked photos. */
    public static void onViewClick(GalleryActivity activity, View view) {
        if (view.getId() == R.id.getimage) {
            activity.activityResultLauncher.launch(new Intent(activity, MultiPhotoSelectActivity.class), null);
            return;
        }
        // getCheckedItems returns a new list, so it keeps the chosen photos even though unticking
        // the box and endSelection clear the checks right after. The popup offers unhide when the
        // tapped view is unlock and recycle otherwise.
        activity.showListPopup(activity.adapter.getCheckedItems(), view.getId() == R.id.unlock);
        activity.check.setChecked(false);
        activity.endSelection();
    }

    /** Both back icons leave selection first, then the screen. */
    public static void onNavClick(GalleryActivity activity, View view) {
        activity.onBackPressed();
    }

    /** The single-photo popup: its unhide or its recycle button. */
    public static void onItemDialogClick(GalleryActivity activity, MediaItem mediaItem, AlertDialog dialog, View view) {
        // A one-item list, because unHide and deletemultiplefile both take lists.
        List<MediaItem> list = new ArrayList<>();
        list.add(mediaItem);
        dialog.dismiss();
        activity.endSelection();
        // Only the tvUnHide view unhides; any other view recycles.
        if (view.getId() == R.id.tvUnHide) {
            activity.unHide(list);
        } else {
            activity.hideFiles.deletemultiplefile(list);
        }
    }

    private void unHide(List<MediaItem> list) {
        // The grid stays open behind the unhide transition, unlike the hide path, which finishes
        // it; onResume reloads it when the user returns.
        hideFiles.unHideFile1(list);
        Intent intent = new Intent(this, CalcualatorUnhideTransitionActivity.class);
        intent.putExtra("index", "gallery");
        startActivity(intent);
    }

    public void showUnhideRecyclePopup(MediaItem mediaItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.long_ubhide_popup, null);
        builder.setView(view);
        TextView tvUnhide = view.findViewById(R.id.tvUnHide);
        TextView tvRecycle = view.findViewById(R.id.tvRecycleBin);
        ((TextView) view.findViewById(R.id.maintext)).setText(getResources().getString(R.string.unhide_recycle));
        tvUnhide.setText(getResources().getString(R.string.unhide));
        tvRecycle.setText(getResources().getString(R.string.Recycle_Bin));
        AlertDialog alertDialog = builder.create();
        // Both buttons get equal listeners; onItemDialogClick separates them by view id.
        tvUnhide.setOnClickListener(new ActivityDialogClickListener(this, mediaItem, alertDialog, 1));
        tvRecycle.setOnClickListener(new ActivityDialogClickListener(this, mediaItem, alertDialog, 1));
        alertDialog.show();
    }

    /** The same popup with only the unhide or only the recycle option shown. */
    public void showListPopup(List<MediaItem> list, boolean unhide) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.long_ubhide_popup, null);
        builder.setView(view);
        TextView tvUnhide = view.findViewById(R.id.tvUnHide);
        TextView tvRecycle = view.findViewById(R.id.tvRecycleBin);
        ((TextView) view.findViewById(R.id.maintext)).setText(getResources().getString(unhide ? R.string.unhideSelected : R.string.recycleSelected));
        tvUnhide.setText(getResources().getString(R.string.unhide));
        tvRecycle.setText(getResources().getString(R.string.Recycle_Bin));
        AlertDialog alertDialog = builder.create();
        // Both actions work on the list captured when the popup was built, not on the current
        // checks.
        tvUnhide.setOnClickListener(v -> {
            alertDialog.dismiss();
            unHide(list);
        });
        tvRecycle.setOnClickListener(v -> {
            alertDialog.dismiss();
            hideFiles.deletemultiplefile(list);
        });
        (unhide ? tvRecycle : tvUnhide).setVisibility(View.GONE);
        alertDialog.show();
    }

    private void endSelection() {
        selected = false;
        adapter.OnSelectionModeChange(false);
    }

    @Override
    public void onBackPressed() {
        // In selection mode back only ends selection; otherwise HomeActivity is brought forward
        // tagged "other", and CLEAR_TOP closes the screens above an existing HomeActivity.
        if (selected) {
            check.setChecked(false);
            endSelection();
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("from", "other");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /** Tiles of hidden photos; checked tiles are kept by position as on the video grid. */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        /**
         * Maps adapter position to checked, so it only means something for the list this adapter
         * was built with; positions never set read as false.
         */
        public SparseBooleanArray mSparseBooleanArray = new SparseBooleanArray();
        private final List<MediaItem> mitemList;
        /**
         * Starts from the select-all box and is then driven by OnSelectionModeChange.
         */
        private Boolean selectionMode;

        public GalleryAdapter(List<MediaItem> mitemList, Boolean selectionMode) {
            this.mitemList = mitemList;
            this.selectionMode = selectionMode;
        }

        @Override
        public int getItemCount() {
            return mitemList.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_media_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int i) {
            // The listener is detached first; otherwise setChecked on a recycled row would fire it
            // with the previous position's tag and write into the wrong entry.
            holder.mCheckBox.setOnCheckedChangeListener(null);
            // A row shows as checked only in selection mode, so stale entries stay hidden outside
            // it.
            holder.mCheckBox.setChecked(selectionMode && mSparseBooleanArray.get(i));
            holder.mCheckBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            // The tag carries the position to the single shared listener.
            holder.mCheckBox.setTag(i);
            holder.mCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);
            Glide.with(GalleryActivity.this).load(mitemList.get(i).path).placeholder(R.drawable.ic_image_preview).centerCrop().into(holder.ivItem);
            // The lambdas capture the bound position i, which the lint suppression on the
            // parameter allows.
            holder.frame.setOnClickListener(view -> onItemClick(i, holder));
            holder.frame.setOnLongClickListener(view -> onItemLongClick(i));
        }

        private void onItemClick(int i, ViewHolder holder) {
            // Toggling the box fires mCheckedChangeListener, which records the change and
            // refreshes the bars.
            if (selected) {
                holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());
            } else {
                Intent intent = new Intent(GalleryActivity.this, ImageViewpagerActivity.class);
                intent.putExtra("path", mitemList.get(i).path);
                startActivity(intent);
            }
        }

        private boolean onItemLongClick(int i) {
            // In selection mode a long press offers that photo's own unhide and recycle.
            if (selected) {
                showUnhideRecyclePopup(mitemList.get(i));
                return true;
            }
            // The first long press starts selection with that photo already checked.
            selected = true;
            mSparseBooleanArray.put(i, true);
            maintext2.setText(getResources().getString(R.string.Gallery));
            OnSelectionModeChange(true);
            return true;
        }

        /** Shows the selection bar while selecting, and unhide and recycle while a photo is checked. */
        public void OnSelectionModeChange(Boolean selectionMode) {
            this.selectionMode = selectionMode;
            // Leaving selection drops every check, so the next selection starts empty.
            if (!selectionMode) {
                mSparseBooleanArray.clear();
            }
            // With selection on but nothing ticked, for example after unticking the last photo,
            // unlock and delete stay hidden while the selection bar remains.
            boolean any = getCheckedItems().size() > 0;
            unlock.setVisibility(any ? View.VISIBLE : View.GONE);
            delete.setVisibility(any ? View.VISIBLE : View.GONE);
            linear1.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
            linear2.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            check.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            // A full rebind is needed because each row's checkbox visibility and state depend on
            // the mode.
            notifyDataSetChanged();
        }

        public CompoundButton.OnCheckedChangeListener mCheckedChangeListener = (buttonView, isChecked) -> {
            // Refreshing with true keeps selection on even when the last check is removed.
            mSparseBooleanArray.put((Integer) buttonView.getTag(), isChecked);
            OnSelectionModeChange(true);
        };

        /**
         * Collects the checked photos in grid order, newest first, into a new list.
         */
        public ArrayList<MediaItem> getCheckedItems() {
            ArrayList<MediaItem> items = new ArrayList<>();
            for (int i = 0; i < mitemList.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    items.add(mitemList.get(i));
                }
            }
            return items;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivItem;
            public CheckBox mCheckBox;
            public FrameLayout frame;

            public ViewHolder(View itemView) {
                super(itemView);
                ivItem = itemView.findViewById(R.id.ivItem);
                mCheckBox = itemView.findViewById(R.id.checkbox);
                frame = itemView.findViewById(R.id.frame);
            }
        }
    }
}
