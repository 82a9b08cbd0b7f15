/*
 * Shows the hidden documents stored in HiddenFileDatabase as a one-column list. From it the user
 * can open a file in an outside viewer, import new files, or select rows to unhide or send to the
 * recycle bin. getDocument reloads the list on each resume and after each HideFiles success, and
 * builds a fresh DocumentAdapter every time. The adapter's position-keyed SparseBooleanArray
 * records which rows are selected, while the activity's selected and allSelect flags drive
 * checkbox display and tap behaviour. A one-second Timer runs until onDestroy, and the
 * onRestart/onStart handler pair sends the user to the calculator screen on a reopen with no
 * import pending.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.CustomProgressDialogue;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.HideFiles;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.vault.HiddenFileDatabase;
import model.MediaItem;
import util.ViewInflater;

public class DocumentActivity extends AppCompatActivity {
    /**
     * Paths returned by the import screen. onRestart treats an empty list as "no import in
     * flight", and clearFileUris empties it one second after an import.
     */
    private List<String> file_uris = new ArrayList<>();
    /**
     * Set just before a request is launched so the shared result callback knows which one
     * returned; 0 means nothing has been launched yet.
     */
    private int importRequestCode = 0;
    private TextView maintext, tvNoData;
    private ImageView icback, back2;
    private Activity activity;
    private GridView gvGallery;
    private ImageView image;
    private ImageView getimage;
    private ImageView unlock, delete;
    CheckBox check;
    private LinearLayout linear1, linear2;
    /**
     * Copy of the select-all checkbox state, written every second by DocumentRefreshTask and
     * passed into each new adapter.
     */
    boolean checked = false;
    private DocumentAdapter adapter;
    private HideFiles hideFiles;
    private CustomProgressDialogue dialogue;
    private static final int REQ_CODE = 123;
    /**
     * Starts true so the first launch stays on this screen. onRestart clears it when no import is
     * pending, and onStart's delayed task then leaves for the calculator screen.
     */
    public boolean flag = true;
    private HiddenFileDatabase db;
    private RecyclerView recyclerView;
    private List<MediaItem> mediaItems = new ArrayList<>();
    private List<MediaItem> selectedItems = new ArrayList<>();
    private PrefManager prefManager;
    private AdView mAdView;
    private FrameLayout adContainerView;
    private AdView adView;
    private AdManagerAdView adManagerAdView;

    /**
     * True while the list is in selection mode. It changes what a row tap does and what back does.
     */
    private boolean selected = false;
    /**
     * Set when the select-all checkbox changes and makes onBindViewHolder check every row. A
     * single tap or long press resets it.
     */
    private boolean allSelect = false;
    /**
     * Kept here so onDestroy can cancel the refresh task.
     */
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(DocumentActivity.this);

        setContentView(R.layout.activity_document);
        Common.background_secure(DocumentActivity.this);
        activity = DocumentActivity.this;
        prefManager = new PrefManager(getApplicationContext());
        db = new HiddenFileDatabase(this);

        findId();
        // The layout banner loads only for non-subscribers. A second, adaptive banner is built in
        // code further down under the same check.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (!Common.is_subscribe(getApplicationContext())) {
            mAdView.loadAd(adRequest);
        }


        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        recyclerView.setHasFixedSize(true);

        if (!Common.is_subscribe(getApplicationContext())) {
            // The completion callback is empty, so banner loading below does not wait for
            // initialization.
            MobileAds.initialize(DocumentActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            adContainerView = findViewById(R.id.adView_container);
            loadBanner();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Posted at 10 ms so it runs before the 20 ms check that onStart queues; onStart follows
        // onRestart on a reopen.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty list means the screen is coming back without an import, so flag drops
                // to false and onStart's task redirects.
                if (file_uris.isEmpty()) {
                    flag = false;
                } else {
                    Log.d("TAG", "onRestart: ");
                }
            }
        }, 10);
    }

    @Override
    public void onResume() {
        // Reloads from the database before the superclass resume, so every return to the screen
        // shows the current rows.
        getDocument();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The 20 ms delay lets onRestart's 10 ms task update flag first. With flag false, the
        // calculator activity starts in a cleared task and this one finishes.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!flag) {
                    Intent i = new Intent(getApplicationContext(), CalculatorActivityy.class);
                    i.putExtra("from", "other");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                }
            }
        }, 20);
    }

    @Override
    public void onDestroy() {
        // Stops the one-second refresh so its task no longer calls into this activity.
        timer.cancel();
        super.onDestroy();
    }

    private void findId() {
        hideFiles = new HideFiles(activity);
        dialogue = new CustomProgressDialogue(activity);
        icback = findViewById(R.id.back);
        gvGallery = findViewById(R.id.gvGallery);
        tvNoData = findViewById(R.id.tvNodata);
        maintext = findViewById(R.id.maintext);
        maintext.setText(getResources().getString(R.string.Documents));
        tvNoData.setText(getResources().getString(R.string.No_files_added));
        image = findViewById(R.id.image);
        check = findViewById(R.id.check);
        unlock = findViewById(R.id.unlock);
        delete = findViewById(R.id.delete);
        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);
        back2 = findViewById(R.id.back2);

        icback.setOnClickListener(this::onBackClick);
        back2.setOnClickListener(this::onBack2Click);


        getimage = findViewById(R.id.getimage);
        getimage.setOnClickListener(this::onGetImageClick);
        // Shows the progress dialog while HideFiles works. On success it reloads the list and then
        // dismisses the dialog.
        hideFiles.getSuccess(new HideFiles.SuccessInterface() {
            @Override
            public void onLoading(boolean isLoading) {
                dialogue.show();
            }

            @Override
            public void onSuccess(boolean isDone) {
                getDocument();
                dialogue.dismiss();
            }
        });
        // Starts after one second and then repeats every second. DocumentRefreshTask re-syncs
        // selection state on the UI thread.
        Timer t = new Timer();
        t.scheduleAtFixedRate(new DocumentRefreshTask(this), 1000, 1000);
        timer = t;


        unlock.setOnClickListener(this::onUnhideSelectedClick);
        delete.setOnClickListener(this::onRecycleSelectedClick);
    }

    private void loadBanner() {
        adView = new AdView(this);
        adContainerView.addView(adView);
        // The ad unit id is read from preferences, and the given default is used when the key is
        // absent.
        adView.setAdUnitId(prefManager.get_string("banner_two", "ca-app-pub-3940256099942544/6300978111"));
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure, an Ad Manager banner is added to the same container as a second
                // attempt.
                loadAdManagerBanner();
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to density-independent pixels for the adaptive size. For
        // example, 1080 px at density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAdManagerBanner() {
        adManagerAdView = new AdManagerAdView(this);
        adContainerView.addView(adManagerAdView);

        adManagerAdView.setAdUnitId(prefManager.get_string("fm_banner_two", "ca-app-pub-3940256099942544/6300978111"));
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adManagerAdView.setAdSize(adSize);
        adManagerAdView.loadAd(adRequest);
    }

    private void getDocument() {
        // Empties the previous list before replacing it with a fresh query of document rows.
        mediaItems.clear();
        mediaItems = db.getFilesByType("HiddenFileType.document", 0);

        if (mediaItems.size() != 0) {
            tvNoData.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            // Each load gets a new adapter with an empty selection map. Its selection mode follows
            // the select-all box's current state.
            adapter = new DocumentAdapter(activity, mediaItems, checked, check.isChecked());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Re-registered on every non-empty load so it always acts on the current adapter.
            // allSelect is set on both check and uncheck. Checking turns selection mode on and
            // marks every position; unchecking turns it off and clears the map.
            check.setOnCheckedChangeListener((compoundButton, b) -> {
                allSelect = true;
                if (check.isChecked()) {
                    adapter.OnSelectionModeChange(b);
                    selected = true;
                    // Rows not bound yet are recorded too, so a batch covers the whole list.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        adapter.mSparseBooleanArray.put(i, true);
                    }
                } else {
                    adapter.OnSelectionModeChange(false);
                    selected = false;
                    adapter.mSparseBooleanArray.clear();
                }
            });

        } else {
            // With no rows, the placeholder text and image are shown instead.
            tvNoData.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An inner class so it can read and change the activity's selection flags and action views
     * directly.
     */
    public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ViewHolder> {
        /**
         * Maps position to checked state. getCheckedItems treats a missing key as unchecked.
         * Binding in selection mode also writes false entries, and those count toward size().
         */
        public SparseBooleanArray mSparseBooleanArray;
        private List<MediaItem> mitemList;
        public boolean selectAllChecked;
        private Context mContext;
        /**
         * Position of the row picked by a single tap or long press; -1 before any pick.
         */
        public int selected_pos = -1;
        /**
         * When true, rows show their checkboxes. OnSelectionModeChange sets it and rebinds.
         */
        private Boolean selectionMode;


        public DocumentAdapter(Context mContext, List<MediaItem> mitemList, boolean selectAllChecked, Boolean selectionMode) {
            this.mContext = mContext;
            this.mitemList = mitemList;
            this.selectAllChecked = selectAllChecked;
            this.selectionMode = selectionMode;
            mSparseBooleanArray = new SparseBooleanArray();
        }

        @Override
        public int getItemCount() {
            return mitemList.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = ViewInflater.inflate(parent, R.layout.row_document_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int i) {
            final MediaItem mediaItem = mitemList.get(i);

            // A recycled row still holds the listener and tag of its old position, so the listener
            // is detached while the state of this position is set.
            holder.mCheckBox.setOnCheckedChangeListener(null);
            // In selection mode, a row is checked if select-all is active or it is the picked row,
            // and its state is written into the map. Outside selection mode, the box is hidden and
            // the map is left untouched.
            if (selectionMode) {
                if (allSelect || selected_pos == i) {
                    holder.mCheckBox.setChecked(true);
                    holder.mCheckBox.setVisibility(View.VISIBLE);
                    mSparseBooleanArray.put(i, true);
                } else {
                    holder.mCheckBox.setChecked(false);
                    holder.mCheckBox.setVisibility(View.VISIBLE);
                    mSparseBooleanArray.put(i, false);
                }
            } else {
                holder.mCheckBox.setChecked(false);
                holder.mCheckBox.setVisibility(View.GONE);
            }

            // The tag carries the position so the shared listener knows which key to update.
            holder.mCheckBox.setTag(i);
            holder.mCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);

            // The name is set only when the item's type matches the document type, ignoring case.
            if (mediaItem != null && mediaItem.type.equalsIgnoreCase("HiddenFileType.document")) {

                holder.ivItem.setText(mediaItem.name);
            }

            // Both handlers capture this bind's position i, which is used for selection and to
            // find the file to open.
            holder.frame.setOnClickListener(view -> onItemClick(i, holder, view));
            holder.frame.setOnLongClickListener(view -> onItemLongClick(i, holder, view));


        }

        private void onItemClick(int i, ViewHolder holder, View view) {
            // In selection mode a tap only picks this row. Because the listener is already
            // attached, setChecked(true) also records the row in the map and updates the action
            // views.
            if (selected) {
                selected_pos = i;
                allSelect = false;

                // Update UI elements
                check.setVisibility(View.VISIBLE);
                holder.mCheckBox.setVisibility(View.VISIBLE);
                holder.mCheckBox.setChecked(true);
                delete.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.VISIBLE);
                check.setVisibility(View.VISIBLE);
                linear2.setVisibility(View.VISIBLE);
                linear1.setVisibility(View.GONE);

            } else {
                // Outside selection mode, the file is opened through the app's FileProvider
                // authority. mediaItems is the list the adapter was built from, so i indexes the
                // tapped item.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = FileProvider.getUriForFile(getApplicationContext(),
                        "calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.provider",
                        new File(mediaItems.get(i).path));
                String type;
                if (uri.toString().contains(".doc") || uri.toString().contains(".docx")) {
                    type = "application/msword";
                } else if (uri.toString().contains(".pdf")) {
                    type = "application/pdf";
                } else if (uri.toString().contains(".ppt") || uri.toString().contains(".pptx")) {
                    type = "application/vnd.ms-powerpoint";
                } else if (uri.toString().contains(".xls") || uri.toString().contains(".xlsx")) {
                    type = "application/vnd.ms-excel";
                } else if (uri.toString().contains(".zip")) {
                    type = "application/zip";
                } else if (uri.toString().contains(".rar")) {
                    type = "application/x-rar-compressed";
                } else if (uri.toString().contains(".rtf")) {
                    type = "application/rtf";
                } else if (uri.toString().contains(".wav") || uri.toString().contains(".mp3")) {
                    type = "audio/x-wav";
                } else if (uri.toString().contains(".gif")) {
                    type = "image/gif";
                } else if (uri.toString().contains(".jpg")
                        || uri.toString().contains(".jpeg") || uri.toString().contains(".png")) {
                    type = "image/jpeg";
                } else if (uri.toString().contains(".txt")) {
                    type = "text/plain";
                } else if (uri.toString().contains(".3gp")
                        || uri.toString().contains(".mpg") ||
                        uri.toString().contains(".mpeg") ||
                        uri.toString().contains(".mpe") ||
                        uri.toString().contains(".mp4") || uri.toString().contains(".avi")) {
                    type = "video/*";
                } else {
                    type = "*/*";
                }
                intent.setDataAndType(uri, type);
                // NEW_TASK is added so the viewer app opens in its own task; the grant lets it read
                // the provider's content:// URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.no_viewer, Toast.LENGTH_SHORT).show();
                }
            }
        }

        private boolean onItemLongClick(int i, ViewHolder holder, View view) {
            // A long press enters selection mode with this row picked. OnSelectionModeChange then
            // rebinds every row, and binding checks the row at selected_pos.
            selected_pos = i;
            allSelect = false;

            // Update UI elements
            check.setVisibility(View.VISIBLE);
            holder.mCheckBox.setVisibility(View.VISIBLE);
            holder.mCheckBox.setChecked(true);
            delete.setVisibility(View.VISIBLE);
            unlock.setVisibility(View.VISIBLE);
            check.setVisibility(View.VISIBLE);
            linear2.setVisibility(View.VISIBLE);
            linear1.setVisibility(View.GONE);

            selected = true;
            adapter.OnSelectionModeChange(true);
            // Returning false leaves the long press unconsumed, so a click can still follow on
            // release. That click takes onItemClick's selection branch because selected is already
            // true.
            return false;
        }

        public void OnSelectionModeChange(final Boolean selectionMode) {
            this.selectionMode = selectionMode;
            // Rebinds every row so checkbox visibility follows the new mode.
            notifyDataSetChanged();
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

        public CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking stores the position under its tag; unchecking removes that key by its
                // index.
                if (isChecked) {
                    mSparseBooleanArray.put((Integer) buttonView.getTag(), isChecked);
                    linear1.setVisibility(View.GONE);
                    linear2.setVisibility(View.VISIBLE);
                } else {
                    mSparseBooleanArray.removeAt(mSparseBooleanArray.indexOfKey((Integer) buttonView.getTag()));
                    linear1.setVisibility(View.VISIBLE);
                    linear2.setVisibility(View.GONE);
                }
                // These lines set the final visibility from the map size alone and override the
                // branch above. Any key present shows the unhide and delete actions and the second
                // bar.
                unlock.setVisibility(mSparseBooleanArray.size() > 0 ? View.VISIBLE : View.GONE);
                delete.setVisibility(mSparseBooleanArray.size() > 0 ? View.VISIBLE : View.GONE);
                linear1.setVisibility(mSparseBooleanArray.size() > 0 ? View.GONE : View.VISIBLE);
                linear2.setVisibility(mSparseBooleanArray.size() > 0 ? View.VISIBLE : View.GONE);
            }
        };

        public ArrayList<MediaItem> getCheckedItems() {
            ArrayList<MediaItem> selectedEntries = new ArrayList();
            // Walks positions 0 to size-1, so the result keeps list order. For example, keys
            // {0:true, 2:true} over three items return items 0 and 2.
            for (int i = 0; i < mitemList.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    selectedEntries.add(mitemList.get(i));
                }
            }

            return selectedEntries;
        }

    }

    private void onGetImageClick(View view) {
        // importRequestCode records which request was launched, because the shared result callback switches on
        // it.
        importRequestCode = REQ_CODE;
        Intent intent = new Intent(activity, ImportDocument.class);
        activityResultLauncher.launch(intent, null);
    }

    /**
     * Registered as a field initializer, so it exists before the activity reaches the started
     * state, which the result API requires.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onImportResult);

    private void onImportResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Only REQ_CODE is handled; any other code falls through with no action.
            switch (importRequestCode) {
                case REQ_CODE:
                    if (result.getData() != null) {
                        // The import screen returns the chosen paths as a serializable list under
                        // "files".
                        file_uris = (List<String>) result.getData().getSerializableExtra("files");
                        // The files are hidden as documents into getFolder(). Progress and the
                        // list refresh arrive through the HideFiles callback set in findId.
                        hideFiles.HideFile(file_uris, "HiddenFileType.document", getFolder());
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Both tasks are queued for one second later on the main looper, although
                        // this activity finishes right away.
                        handler.postDelayed(this::getDocument, 1000);
                        handler.postDelayed(this::clearFileUris, 1000);
                        // Hands off to the hide transition screen with index "document" and closes
                        // this one.
                        Intent intent = new Intent(DocumentActivity.this, CalcualatorHideTransitionActivity.class);
                        intent.putExtra("index", "document");
                        startActivity(intent);
                        finish();
                    } else {
                        Log.d("TAG", ": data null");
                    }
                    break;
            }
        } else {
            Log.d("TAG", "no data: ");
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onBack2Click(View view) {
        // In selection mode, the second back arrow leaves selection mode and reloads the list.
        // Otherwise it acts as a back press.
        if (selected) {
            // Update UI elements
            linear2.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            unlock.setVisibility(View.GONE);
            linear1.setVisibility(View.VISIBLE);
            selected = false;

            // Deselect all items
            adapter.OnSelectionModeChange(false);
            // When a check listener is registered, unchecking select-all also clears the map
            // through it.
            check.setChecked(false);

            // Refresh the data
            getDocument();
        } else {
            onBackPressed();
        }
    }

    public void btnChoosePhotosClick() {
        if (selectedItems.size() != 0) {
            // Runs every second via DocumentRefreshTask. It refreshes the checked items only when
            // selectedItems already holds entries, then shows the unhide and delete actions if
            // anything remains checked.
            selectedItems = adapter.getCheckedItems();

            if (selectedItems.size() == 0) {
                unlock.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            } else {
                unlock.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            }
        }
        Log.d("MultiPhotoSelectActivity", "Selected Items: " + selectedItems.toString());
    }

    @Override
    public void onBackPressed() {
        // A back press first leaves selection mode: it resets the bars, select-all and allSelect,
        // and reloads the list. It leaves the screen only when not selecting.
        if (selected) {
            linear2.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            unlock.setVisibility(View.GONE);
            check.setChecked(false);
            linear1.setVisibility(View.VISIBLE);
            selected = false;
            // Deselect all items
            adapter.OnSelectionModeChange(false);
            getDocument();
            allSelect = false;
        } else {
            // Goes to HomeActivity with CLEAR_TOP instead of calling super, so this activity is
            // not finished here.
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("from", "other");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Recycle-only variant of the shared popup layout; the unhide option is hidden.
     */
    public void showRecycleSelectedPopup(List<MediaItem> list) {
        AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.long_ubhide_popup, null);
        popupBuilder.setView(layout);
        TextView tvunhide = layout.findViewById(R.id.tvUnHide);
        TextView maintext = layout.findViewById(R.id.maintext);
        TextView tvrecycle = layout.findViewById(R.id.tvRecycleBin);
        maintext.setText(getResources().getString(R.string.recycleSelected));
        tvunhide.setText(getResources().getString(R.string.unhide));
        tvrecycle.setText(getResources().getString(R.string.Recycle_Bin));

        AlertDialog popupDialog = popupBuilder.create();
        tvrecycle.setOnClickListener(view -> onRecycleSelectedConfirm(list, popupDialog, view));
        tvunhide.setVisibility(View.GONE);
        popupDialog.show();
    }

    /**
     * Single-item variant that offers both unhide and recycle.
     */
    public void showUnhideRecyclePopup(int position, MediaItem mediaItem) {
        AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.long_ubhide_popup, null);
        popupBuilder.setView(layout);
        TextView tvunhide = layout.findViewById(R.id.tvUnHide);
        TextView tvrecycle = layout.findViewById(R.id.tvRecycleBin);
        AlertDialog popupDialog = popupBuilder.create();
        tvunhide.setOnClickListener(view -> onUnhideSingleConfirm(mediaItem, popupDialog, view));
        tvrecycle.setOnClickListener(view -> onRecycleSingleConfirm(mediaItem, popupDialog, view));
        popupDialog.show();
    }

    /**
     * Unhide-only variant. Confirming unhides the list, hides the action icons and opens the
     * unhide transition screen with index "documentview".
     */
    public void showUnhideSelectedPopup(List<MediaItem> list) {
        AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.long_ubhide_popup, null);
        popupBuilder.setView(layout);
        TextView tvunhide = layout.findViewById(R.id.tvUnHide);
        TextView maintext = layout.findViewById(R.id.maintext);
        TextView tvrecycle = layout.findViewById(R.id.tvRecycleBin);
        maintext.setText(getResources().getString(R.string.unhideSelected));
        tvunhide.setText(getResources().getString(R.string.unhide));
        tvrecycle.setText(getResources().getString(R.string.Recycle_Bin));
        AlertDialog popupDialog = popupBuilder.create();

        tvunhide.setOnClickListener((view) -> {
            hideFiles.unHideFile1(list);
            adapter.notifyDataSetChanged();
            unlock.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            popupDialog.dismiss();
            Intent intent = new Intent(this, CalcualatorUnhideTransitionActivity.class);
            intent.putExtra("index", "documentview");
            startActivity(intent);
        });
        tvrecycle.setVisibility(View.GONE);
        popupDialog.show();
    }

    private void clearFileUris() {
        file_uris.clear();
    }

    private void onRecycleSelectedClick(View view) {
        // The checked items are collected before select-all is unchecked, because unchecking
        // clears the map through the check listener.
        showRecycleSelectedPopup(adapter.getCheckedItems());
        check.setChecked(false);
        selected = false;
        delete.setVisibility(View.GONE);
        unlock.setVisibility(View.GONE);
        linear2.setVisibility(View.GONE);
        linear1.setVisibility(View.VISIBLE);
    }

    private void onUnhideSelectedClick(View view) {
        // As with recycle, the selection is collected before it is reset below.
        showUnhideSelectedPopup(adapter.getCheckedItems());
        check.setChecked(false);
        selected = false;
        delete.setVisibility(View.GONE);
        unlock.setVisibility(View.GONE);
        linear2.setVisibility(View.GONE);
        linear1.setVisibility(View.VISIBLE);
    }

    private void onUnhideSingleConfirm(MediaItem mediaItem, AlertDialog dialog, View view) {
        List<MediaItem> list = new ArrayList<>();
        list.add(mediaItem);
        // The list was created as an ArrayList, so the cast holds.
        hideFiles.unHideFile1((ArrayList<MediaItem>) list);
        dialog.dismiss();
    }

    private void onRecycleSelectedConfirm(List<MediaItem> list, AlertDialog dialog, View view) {
        // Passes the whole list to HideFiles. The adapter is only notified here, not reloaded from
        // the database.
        hideFiles.deletemultiplefile(list);
        adapter.notifyDataSetChanged();
        unlock.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);
        dialog.dismiss();
    }

    private void onRecycleSingleConfirm(MediaItem mediaItem, AlertDialog dialog, View view) {
        // Marks one item in the database by its id, then reloads so the item leaves the list.
        db.addToRecycle(1, mediaItem.id);
        getDocument();
        dialog.dismiss();
    }

    public File getFolder() {
        File mediaStorage;
        // On every SDK level the folder is the external storage path up to its first "Android"
        // segment, followed by ".CalculatorTwoVault/files". For example, "/storage/emulated/0" has
        // no "Android", so the result is "/storage/emulated/0/.CalculatorTwoVault/files".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath().split("Android")[0] + "/";
            String folderName = ".CalculatorTwoVault";
            String subFolder = "/files";
            mediaStorage = new File(rootPath + folderName + subFolder);
        } else {
            mediaStorage = new File(Environment.getExternalStorageDirectory(), ".CalculatorTwoVault");
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath().split("Android")[0] + "/";
            String folderName = ".CalculatorTwoVault";
            String subFolder = "/files";
            String path = rootPath + folderName + subFolder;
            Log.d("root", path);
            mediaStorage = new File(path);
        }
        // Creates the folder and any missing parents before returning the path.
        if (!mediaStorage.exists()) {
            mediaStorage.mkdirs();
        }
        return mediaStorage;
    }
}
