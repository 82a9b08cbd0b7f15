/*
 * Shows the device's photos in a four-column grid, lets the user mark some, and hands the chosen
 * file paths back to the caller. onCreate reads every row of the MediaStore image table into
 * ModelImage entries, newest first, and gives them to AdapterRv, whose SparseBooleanArray of
 * positions is the selection state. A Timer fires SelectionCountTask each second; the task moves
 * to the UI thread and calls btnChoosePhotosClick, which shows how many positions are marked.
 * Tapping the count bar returns the marked paths as the result and finishes, while the back button
 * opens GalleryActivity instead.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.InterstitialAdManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Util;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class MultiPhotoSelectActivity extends BaseActivity {

    /**
     * One grid entry: a file path plus a flag that cell taps flip. The flag drives the selection
     * overlay, while the adapter's sparse array decides what is returned.
     */
    public static class ModelImage {
        public String path;
        public boolean isSelect = false;

        public ModelImage() {
        }

        public ModelImage(String path, boolean isSelect) {
            this.path = path;
            this.isSelect = isSelect;
        }

        public String getPath() {
            return this.path;
        }

        public boolean isSelect() {
            return this.isSelect;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSelect(boolean select) {
            this.isSelect = select;
        }
    }

    private ImageView back;
    private ArrayList<Integer> _pos = new ArrayList<>();
    private Activity activity;
    private AdapterRv adapterRv;
    private AtomicBoolean atomicBooleanGallary = new AtomicBoolean();
    private TextView count;
    /**
     * Filled in onCreate in cursor order and shared with the adapter, so an entry's index equals
     * its adapter position and its key in the adapter's SparseBooleanArray.
     */
    private List<ModelImage> imageList = new ArrayList();
    private boolean isAdShown;
    private LinearLayout llCount;
    private InterstitialAdManager manager;
    private TextView maintext;
    private TextView selectBtn;
    /**
     * Refreshed from the adapter on each timer tick and again on the count-bar click, and that
     * click sends this list back as the result.
     */
    private List<String> selectedItems = new ArrayList<>();
    private GridView gridView;
    private RecyclerView recyclerView;
    /**
     * Created in onCreate and cancelled in onDestroy; without the cancel its thread would keep
     * running the task against a finished activity.
     */
    private Timer timer;

    /**
     * Recomputes the selection from the adapter and writes its size into the count view. Both
     * branches give the same text: two marked positions show "2" and none show "0". It touches
     * views, so it must run on the UI thread, which SelectionCountTask arranges.
     */
    public void btnChoosePhotosClick() {
        this.selectedItems = this.adapterRv.getCheckedItems();
        if (this.adapterRv.getCheckedItems().size() == 0) {
            this.count.setText("0");
        } else {
            this.count.setText(String.valueOf(this.adapterRv.getCheckedItems().size()));
        }
        Log.d("MultiPhotoSelectActivity", "Selected Items: " + this.selectedItems.toString());
    }

    /**
     * Lists content URIs of JPEG images only: the mime type for the extension jpg is the single
     * selection argument, and folderName is passed in the sort-order slot of the query. Each URI
     * is the table URI followed by the row's _id, such as "/42" for a row with _id 42.
     */
    public ArrayList<String> getImageList(String folderName) {
        ArrayList<String> allImages = new ArrayList<>();
        String selection = "mime_type = ?";
        String[] selectionArgs = {MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg")};
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] selectionValues = {"_id", "mime_type", "date_added", "date_modified", "_display_name", "title", "_size"};
        Cursor cursor = getContentResolver().query(queryUri, selectionValues, selection, selectionArgs, folderName);
        try {
            // An empty result skips the loop and returns an empty list.
            if (cursor.moveToFirst()) {
                int columnMediaType = cursor.getColumnIndexOrThrow("mime_type");
                int columnDateAdded = cursor.getColumnIndexOrThrow("date_added");
                int columnDateModified = cursor.getColumnIndexOrThrow("date_modified");
                int columnDisplayName = cursor.getColumnIndexOrThrow("_display_name");
                int columnTitle = cursor.getColumnIndexOrThrow("title");
                int columnSize = cursor.getColumnIndexOrThrow("_size");
                int columnId = cursor.getColumnIndex("_id");
                long id = cursor.getLong(columnId);
                do {
                    // Only this URI is kept; the other values read in the loop are not stored.
                    Uri uri = Uri.withAppendedPath(queryUri, cursor.getString(columnId));
                    long dateAdded = cursor.getLong(columnDateAdded);
                    long modified = cursor.getLong(columnDateModified);
                    long size = cursor.getLong(columnSize);
                    String title = cursor.getString(columnTitle);
                    allImages.add(uri.toString());
                } while (cursor.moveToNext());
            }
        } catch (Throwable th) {
            // On any failure the cursor is closed before rethrowing, and a failure while closing
            // is attached to the original as suppressed, so the first error is the one that
            // propagates.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        // The normal path closes the cursor once the loop is done.
        cursor.close();
        return allImages;
    }

    /** The MediaStore table the grid lists: the device's photos. */
    public Uri mediaUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public void onBackPressed() {
        // Back does not simply pop: it starts GalleryActivity and finishes this one without
        // calling setResult, so no selected files reach the caller.
        Intent intent = new Intent(this, GalleryActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.ac_image_grid);
        Common.background_secure(this);
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(v -> onBackPressed());
        this.recyclerView = findViewById(R.id.recycler_view);
        // Four cells per row; the list is not changed after the adapter is attached.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        this.recyclerView.setHasFixedSize(true);
        this.selectBtn = findViewById(R.id.selectBtn);
        this.selectBtn.setText(getResources().getString(R.string.Hide_files));
        this.maintext = findViewById(R.id.maintext);
        this.maintext.setText(getResources().getString(R.string.Pyf));
        this.manager = new InterstitialAdManager();
        this.manager.fetchAd(this, true);
        // isAdShown is true only for the first creation in which this name is not yet recorded in
        // Util.activityData_list.
        if (Util.activityData_list.contains("MultiPhotoSelectActivity")) {
            this.isAdShown = false;
        } else {
            this.isAdShown = true;
            Util.activityData_list.add("MultiPhotoSelectActivity");
        }
        this.atomicBooleanGallary.set(true);
        this.activity = this;
        // DATA holds each image's file path, which becomes ModelImage.path and is what Glide loads
        // and what the result returns.
        String[] columns = {MediaStore.Images.Media.DATA, "_id"};
        Cursor cursor = managedQuery(mediaUri(), columns, null, null, "datetaken DESC");
        this.imageList = new ArrayList();
        // Walks the cursor by absolute position, so list index i matches row i in
        // datetaken-descending order; every entry starts unselected.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            this.imageList.add(new ModelImage(cursor.getString(cursor.getColumnIndex(columns[0])), false));
        }
        this.adapterRv = new AdapterRv(getApplicationContext(), this.imageList);
        this.gridView = findViewById(R.id.gridview);
        this.count = findViewById(R.id.count);
        this.llCount = findViewById(R.id.llCount);
        // Refresh the selected count once a second
        this.timer = new Timer();
        // First tick after one second, then every second; each tick goes through runOnUiThread
        // because Timer runs its tasks on its own thread.
        this.timer.scheduleAtFixedRate(new SelectionCountTask(this), 1000, 1000);
        // Returns the marked paths under the extra "files" as a Serializable ArrayList; with
        // nothing marked the tap is ignored and the activity stays open.
        this.llCount.setOnClickListener(v -> {
            this.selectedItems = this.adapterRv.getCheckedItems();
            if (this.selectedItems.size() != 0) {
                Intent intent = new Intent();
                intent.putExtra("files", (Serializable) this.selectedItems);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        this.recyclerView.setAdapter(this.adapterRv);
    }

    /**
     * Binds ModelImage entries to grid cells and keeps selection per position in
     * mSparseBooleanArray. Two inputs write it: the cell's checkbox through
     * mCheckedChangeListener, and a tap on the cell through toggleSelection, which also flips the
     * entry's flag and overlay.
     */
    public static class AdapterRv extends RecyclerView.Adapter<AdapterRv.ViewHolder> {
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public CheckBox mCheckBox;
            public ImageView image;
            public ImageView imageView;
            public FrameLayout frameLayout;
            public ViewHolder(View itemView) {
                super(itemView);
                this.mCheckBox = itemView.findViewById(R.id.checkBox1);
                this.imageView = itemView.findViewById(R.id.imageView1);
                this.frameLayout = itemView.findViewById(R.id.frame);
                this.image = itemView.findViewById(R.id.image);
            }
        }

        public Context context;
        public List<ModelImage> imageList;
        /**
         * Shared by every checkbox; the position comes from the view's tag, so the tag must be set
         * before the box can report a change.
         */
        public CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mSparseBooleanArray.put(((Integer) compoundButton.getTag()).intValue(), b);
            }
        };
        public List<ModelImage> mList;
        public SparseBooleanArray mSparseBooleanArray;

        public AdapterRv(Context context2, List<ModelImage> customInfoList) {
            this.context = context2;
            this.imageList = customInfoList;
            this.mSparseBooleanArray = new SparseBooleanArray();
            this.mList = new ArrayList();
            this.mList = customInfoList;
        }

        /**
         * Flips one entry. Deselecting hides the overlay and removes the position's key; selecting
         * shows the overlay tinted cal_blue and stores true. The model flag and the array change
         * together, so a rebound cell shows the state getCheckedItems reports.
         */
        private void toggleSelection(ModelImage image2, ViewHolder holder, int position, View view) {
            if (image2.isSelect()) {
                image2.setSelect(false);
                holder.image.setVisibility(View.GONE);
                this.mSparseBooleanArray.removeAt(this.mSparseBooleanArray.indexOfKey(position));
                return;
            }
            image2.setSelect(true);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setColorFilter(this.context.getResources().getColor(R.color.cal_blue));
            this.mSparseBooleanArray.put(position, true);
        }

        /**
         * Scans positions 0 to size-1 and keeps paths whose key is true, with missing keys reading
         * as false. If keys 1 and 4 are true and key 2 was stored false by its checkbox, the paths
         * of items 1 and 4 come back.
         */
        public ArrayList<String> getCheckedItems() {
            ArrayList<String> selectedEntries = new ArrayList<>();
            for (int i = 0; i < this.imageList.size(); i++) {
                if (this.mSparseBooleanArray.get(i)) {
                    selectedEntries.add(this.imageList.get(i).getPath());
                }
            }
            return selectedEntries;
        }

        @Override
        public int getItemCount() {
            return this.imageList.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final so the click listener below toggles this exact entry.
            final ModelImage image = this.imageList.get(position);
            Glide.with(this.context).load(image.getPath()).placeholder(R.drawable.ic_image_preview).centerCrop().into(holder.imageView);
            // Tag goes on before setChecked: the shared listener stays attached from the previous
            // binding, so any callback from setChecked writes to this position, and it writes the
            // value just read from the array.
            holder.mCheckBox.setTag(Integer.valueOf(position));
            holder.mCheckBox.setChecked(this.mSparseBooleanArray.get(position));
            holder.mCheckBox.setOnCheckedChangeListener(this.mCheckedChangeListener);
            // The overlay follows the model flag, while the checkbox follows the sparse array.
            if (image.isSelect()) {
                holder.image.setVisibility(View.VISIBLE);
            } else {
                holder.image.setVisibility(View.GONE);
            }
            // A new listener on each bind captures the current position and holder, replacing the
            // one from the cell's previous item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    toggleSelection(image, holder, position, view);
                }
            });

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView adds the view itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_multiphoto_item, parent, false));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the timer so no further count refresh is posted once the activity is being torn
        // down.
        this.timer.cancel();
        super.onDestroy();
    }

    /**
     * Timer task that holds the activity so its run can post the count refresh to the UI thread.
     */
    class SelectionCountTask extends TimerTask {
        public final MultiPhotoSelectActivity activity;

        public SelectionCountTask(MultiPhotoSelectActivity activity2) {
            this.activity = activity2;
        }

        private void updateSelectionCount() {
            this.activity.btnChoosePhotosClick();
        }

        @Override
        public void run() {
            // The hop to the UI thread is needed because btnChoosePhotosClick sets TextView text.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateSelectionCount();
                }
            });
        }
    }
}
