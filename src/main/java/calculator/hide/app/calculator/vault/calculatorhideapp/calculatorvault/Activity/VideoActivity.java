/*
 * Shows the videos recorded as hidden in the local database in a three-column grid, adds videos
 * picked on a separate selection screen, and unhides or recycles one or many of them. Picked paths
 * go to HideFiles, whose loading and success callbacks drive a progress dialog and a reload; each
 * reload reads the database again and builds a fresh GalleryAdapter. Selection mode is shared
 * state across the activity and its inner adapter: the selected and allSelect flags, the adapter's
 * position map, and which toolbar (linear1 or linear2) and action icons are visible. A timer runs
 * every second while the activity lives. On restart, the user is sent back to the calculator
 * screen unless a hide is still pending. Non-subscribers also get a banner ad.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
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
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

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
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.vault.HiddenFileDatabase;
import model.MediaItem;

public class VideoActivity extends AppCompatActivity {
    private static final String TAG = "TAG";
    /**
     * Copied from the select-all box by the one-second timer and handed to every new adapter as
     * its selectAllChecked value.
     */
    boolean checked = false;
    CheckBox check;
    private RelativeLayout loader;
    /**
     * Holds the paths returned by the picker and is emptied one second after hiding starts.
     * onRestart treats an empty list as nothing pending.
     */
    private List<String> file_uris = new ArrayList<>();
    private Activity activity;
    private HideFiles hideFiles;
    private ImageView getimage, image, unlock, delete;
    private TextView maintext2;
    /**
     * The launcher carries no request code of its own, so this is set to REQ_CODE before
     * launching, and the result handler acts only when it matches.
     */
    private int pickRequestCode = 0;
    private CustomProgressDialogue dialogue;
    private AlertDialog alertDialog;
    private AdManagerAdView adManagerAdView;
    private LinearLayout linear1, linear2;
    private static final int REQ_CODE = 123;
    private ImageView icback;
    private RecyclerView recyclerView;
private  ImageView back2;
    private HiddenFileDatabase db;
    private GalleryAdapter adapter;
    private List<MediaItem> mediaItems = new ArrayList<>();
    private FrameLayout adContainerView;
    private AdView adView;
    private List<MediaItem> selectedItems = new ArrayList<>();
    private TextView tvNoData, maintext;
    /**
     * Starts true. onRestart clears it when no picked files are pending, and onStart then leaves
     * for the calculator screen.
     */
    public boolean flag = true;
    private PrefManager prefManager;
    /**
     * True while the grid is in selection mode. Both back actions use it to leave selection mode
     * instead of leaving the screen.
     */
    private boolean selected = false;
    private boolean isAdShown;
    /**
     * Set by the select-all box so that binding marks every row. A long press, or a tap in
     * selection mode, resets it so that only that row is marked.
     */
    private boolean allSelect = false;
    private int adsType = 0;
    private AdView mAdView;
    /**
     * Kept so that onDestroy can cancel the per-second task started in findId.
     */
    private Timer refreshTimer;
    /**
     * Registered as a field initializer so that registration happens before the activity is
     * started, as the Activity Result API requires. Every result is routed to
     * handleFilePickResult.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleFilePickResult(result));

    /**
     * Marks the pending request as a video pick, then opens the multi-select screen, whose result
     * comes back through activityResultLauncher.
     */
    private void onAddVideosClick(View v) {
        pickRequestCode = REQ_CODE;
        Intent intent = new Intent(activity, MultVideoSelectActivity.class);
        activityResultLauncher.launch(intent, null);
    }

    /**
     * Acts only on an OK result for the video pick. It hides the picked files, queues a clear and
     * a reload, hands over to the transition screen, and finishes this activity.
     */
    private void handleFilePickResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            switch (pickRequestCode) {
                case REQ_CODE:
                    Intent data = result.getData();
                    if (data != null) {
                        // Reads the picked paths from the "files" extra. The cast assumes the
                        // extra is a serializable List of String paths.
                        file_uris = (List<String>) data.getSerializableExtra("files");
                        String type = "HiddenFileType.video";

                        // The type string must match the one getVideos queries and the one the
                        // adapter checks, or hidden items would neither list nor get thumbnails.
                        hideFiles.HideFile(file_uris, type, getFolder());
                        // Both tasks are posted to the main looper with a one-second delay, so
                        // they run after the hide call has been made.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                file_uris.clear();
                            }
                        }, 1000);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getVideos();
                            }
                        }, 1000);


                        // The "video" extra tells the transition screen where the user came from.
                        // Finishing here closes the grid, and the return skips the log below.
                        Intent intent = new Intent(VideoActivity.this, CalcualatorHideTransitionActivity.class);
                        intent.putExtra("index", "video");
                        startActivity(intent);


                        finish();


                        return;

                    }
                    // Reached only when the result carries no data, and falls through to the log.
                    break;

                // Any other pending code returns without logging.
                default:
                    return;
            }
        }
        // Logged when the result is not OK or came back without data.
        Log.d(TAG, ": data null");
    }

    /**
     * Builds the single-item popup with both the unhide and recycle choices. The dialog is passed
     * to each handler so that the handler can dismiss it.
     */
    public void showUnhideRecyclePopup(int j, MediaItem mediaItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoActivity.this);
        LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
        View view = inflater.inflate(R.layout.long_ubhide_popup, null);
        builder.setView(view);
        TextView tvUnhide = view.findViewById(R.id.tvUnHide);
        TextView maintext = view.findViewById(R.id.maintext);
        TextView tvRecycle = view.findViewById(R.id.tvRecycleBin);
        maintext.setText(getResources().getString(R.string.unhide_recycle));
        tvUnhide.setText(getResources().getString(R.string.unhide));
        tvRecycle.setText(getResources().getString(R.string.Recycle_Bin));
        AlertDialog alertDialog = builder.create();
        tvUnhide.setOnClickListener(v -> unHideSingleConfirm(mediaItem, alertDialog, v));
        tvRecycle.setOnClickListener(v -> recycleSingleConfirm(mediaItem, alertDialog, v));
        alertDialog.show();


    }

    /**
     * Reuses the single-item layout but hides the unhide choice, so only recycling is offered for
     * the selection.
     */
    public void showRecycleSelectedPopup(List<MediaItem> s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoActivity.this);
        LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
        View view = inflater.inflate(R.layout.long_ubhide_popup, null);
        builder.setView(view);
        TextView tvUnhide = view.findViewById(R.id.tvUnHide);
        TextView maintext = view.findViewById(R.id.maintext);
        TextView tvRecycle = view.findViewById(R.id.tvRecycleBin);
        maintext.setText(getResources().getString(R.string.recycleSelected));
        tvUnhide.setText(getResources().getString(R.string.unhide));
        tvRecycle.setText(getResources().getString(R.string.Recycle_Bin));
        AlertDialog alertDialog = builder.create();
        tvRecycle.setOnClickListener(v -> recycleSelectedConfirm(s, alertDialog, v));
        tvUnhide.setVisibility(View.GONE);
        alertDialog.show();
    }

    /**
     * Reuses the same layout but hides the recycle choice, so only unhiding is offered for the
     * selection.
     */
    public void showUnhideSelectedPopup(List<MediaItem> s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoActivity.this);
        LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
        View view = inflater.inflate(R.layout.long_ubhide_popup, null);
        builder.setView(view);
        TextView tvUnhide = view.findViewById(R.id.tvUnHide);
        TextView maintext = view.findViewById(R.id.maintext);
        TextView tvRecycle = view.findViewById(R.id.tvRecycleBin);
        maintext.setText(getResources().getString(R.string.unhideSelected));
        tvUnhide.setText(getResources().getString(R.string.unhide));
        tvRecycle.setText(getResources().getString(R.string.Recycle_Bin));

        AlertDialog alertDialog = builder.create();
        tvUnhide.setOnClickListener(v -> unHideSelectedConfirm(s, alertDialog, v));
        tvRecycle.setVisibility(View.GONE);
        alertDialog.show();
    }

    /**
     * Marks the item in the database, then reloads so that the grid drops it before the dialog
     * closes.
     */
    private void recycleSingleConfirm(MediaItem mediaItem, AlertDialog alertDialog, View v) {

        db.addToRecycle(1, mediaItem.id);
        getVideos();
        alertDialog.dismiss();
    }


    /**
     * Wraps the single item in a list so that it can reuse the list-based unhide call.
     */
    private void unHideSingleConfirm(MediaItem mediaItem, AlertDialog alertDialog, View v) {
        List<MediaItem> s = new ArrayList<>();
        s.add(mediaItem);
        hideFiles.unHideFile1(s);
        alertDialog.dismiss();
    }

    /**
     * Unhides the selection, hides the action icons, and opens the unhide transition screen with
     * "videoview". An exception is only logged, which leaves the dialog open.
     */
    private void unHideSelectedConfirm(List<MediaItem> selectedItems, AlertDialog alertDialog, View v) {
        try {
            hideFiles.unHideFile1(selectedItems);
            adapter.notifyDataSetChanged();
            unlock.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);


            alertDialog.dismiss();


            Intent intent = new Intent(VideoActivity.this, CalcualatorUnhideTransitionActivity.class);
            intent.putExtra("index", "videoview");
            startActivity(intent);
        } catch (Exception e) {
            Log.d(TAG, "showUnhideSelectedPopup: ");
        }

    }

    /**
     * Same as unhiding the selection, but it removes the files through HideFiles and stays on this
     * screen.
     */
    private void recycleSelectedConfirm(List<MediaItem> selectedItems, AlertDialog alertDialog, View v) {
        try {
            hideFiles.deletemultiplefile(selectedItems);
            adapter.notifyDataSetChanged();
            unlock.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);


            alertDialog.dismiss();


        } catch (Exception e) {
            Log.d(TAG, "showRecycleSelectedPopup: ");
        }

    }

    /**
     * Looks up the views and wires every listener. It must run after activity is set, because
     * HideFiles and the progress dialog are both built from it.
     */
    private void findId() {
        hideFiles = new HideFiles(activity);
        dialogue = new CustomProgressDialogue(activity);
        icback = findViewById(R.id.back);
        tvNoData = findViewById(R.id.tvNodata);
        maintext = findViewById(R.id.maintext);
        maintext.setText(getResources().getString(R.string.Video));
        tvNoData.setText(getResources().getString(R.string.No_files_added));
        maintext2 = findViewById(R.id.maintext2);
        image = findViewById(R.id.image);
        unlock = findViewById(R.id.unlock);
        delete = findViewById(R.id.delete);
        check = findViewById(R.id.check);
        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);
        back2=findViewById(R.id.back2);
        icback.setOnClickListener(v -> onBackPressed());
        // The second back arrow leaves selection mode and reloads the grid when selection is
        // active; otherwise it behaves like the system back action.
        back2.setOnClickListener(v -> {
            if (selected) {
                linear2.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                unlock.setVisibility(View.GONE);
                linear1.setVisibility(View.VISIBLE);
                selected = false;
                adapter.OnSelectionModeChange(false);
                check.setChecked(false);
                getVideos();
            } else {
                onBackPressed();
            }
        });
        getimage = findViewById(R.id.getimage);
        getimage.setOnClickListener(v -> onAddVideosClick(v));

        // HideFiles reports its progress through these callbacks: loading shows the dialog, and
        // success reloads the grid before dismissing it.
        hideFiles.getSuccess(new HideFiles.SuccessInterface() {
            @Override
            public void onLoading(boolean value) {
                dialogue.show();

            }

            @Override
            public void onSuccess(boolean value) {

                getVideos();
                dialogue.dismiss();
            }

        });
        // Views can only be touched on the UI thread, so each tick posts its work there. That work
        // refreshes the action icons and copies the select-all state into checked.
        Timer timer = new Timer();
        refreshTimer = timer;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnChoosePhotosClick();
                        checked = check.isChecked();
                    }
                });
            }
        };
        // The first run comes after one second, then one per second, until onDestroy cancels the
        // timer.
        timer.scheduleAtFixedRate(task, 1000, 1000);


        // The checked items are collected before the select-all box is cleared. Clearing it fires
        // the listener set in getVideos, which empties the adapter's map.
        unlock.setOnClickListener(v -> {
            try {
                showUnhideSelectedPopup(adapter.getCheckedItems());
                check.setChecked(false);
                selected = false;
                delete.setVisibility(View.GONE);
                unlock.setVisibility(View.GONE);
                linear2.setVisibility(View.GONE);
                linear1.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Log.d(TAG, "findId: ");
            }
        });
        // Uses the same ordering as unhide: the checked items are read from the map before
        // unchecking the select-all box clears it.
        delete.setOnClickListener(v -> {
            try {
                showRecycleSelectedPopup(adapter.getCheckedItems());
                check.setChecked(false);
                selected = false;
                delete.setVisibility(View.GONE);
                unlock.setVisibility(View.GONE);
                linear2.setVisibility(View.GONE);
                linear1.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Log.d(TAG, "findId: ");
            }
        });

    }

    /**
     * Adds an adaptive banner to the container, with its unit id read from preferences and a
     * built-in default. If loading fails, the listener falls back to an Ad Manager banner.
     */
    private void loadBanner() {
        adView = new AdView(activity);
        adContainerView.addView(adView);
        adView.setAdUnitId(prefManager.get_string("banner_two", "ca-app-pub-3940256099942544/6300978111"));

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The fallback view is added to the same container as the failed banner.
                loadAdManagerBanner();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdLoaded() {

            }
        });
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner
     * size.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // For example, 1080 px at density 2.75 gives 392.7, which truncates to 392.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Loads the Ad Manager banner, taking its unit id from a separate preference key with the same
     * default as the first banner.
     */
    private void loadAdManagerBanner() {
        adManagerAdView = new AdManagerAdView(activity);
        adContainerView.addView(adManagerAdView);
        adManagerAdView.setAdUnitId(prefManager.get_string("fm_banner_two", "ca-app-pub-3940256099942544/6300978111"));
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adManagerAdView.setAdSize(adSize);
        adManagerAdView.loadAd(adRequest);
    }

    /**
     * Reloads every hidden video from the database and builds a new adapter for it, showing the
     * empty state when there are none.
     */
    private void getVideos() {
        // Clearing empties the list the previous adapter still holds before the field is pointed
        // at the new query result.
        mediaItems.clear();
        String type = "HiddenFileType.video";
        mediaItems = db.getFilesByType(type, 0);

        if (mediaItems.size() != 0) {
            tvNoData.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            // The adapter keeps this same list object, so the reverse below still changes the
            // order it shows. The select-all box's state sets the initial selection mode.
            adapter = new GalleryAdapter(activity, mediaItems, checked, check.isChecked());
            // REVERSE LIST
            Collections.reverse(mediaItems);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Re-attached for each new adapter. Checking marks every index and enters selection
            // mode; unchecking empties the map and leaves it.
            check.setOnCheckedChangeListener((buttonView, isChecked) -> {
                allSelect = true;
                if (check.isChecked()) {
                    for (int i = 0; i < mediaItems.size(); i++) {
                        adapter.mSparseBooleanArray.put(i, true);
                    }
                    adapter.OnSelectionModeChange(isChecked);
                    selected = true;
                    maintext2.setText(getApplicationContext().getResources().getString(R.string.Video));

                } else {
                    adapter.mSparseBooleanArray.clear();
                    adapter.OnSelectionModeChange(false);
                    selected = false;
                }

            });


        } else {
            // The previous adapter, if any, had its list cleared above, so notifying it empties
            // the grid on screen.
            tvNoData.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The loader is shown in onCreate and is hidden after the first reload, whether or not
        // items were found.
        if (loader.getVisibility() == View.VISIBLE) {
            loader.setVisibility(View.GONE);

        }
    }

    /**
     * Called by the timer each second. It refreshes only while selectedItems already holds items,
     * then shows the unhide and delete icons only if the adapter still reports a checked item.
     */
    public void btnChoosePhotosClick() {
        if (selectedItems.size() != 0) {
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

    /**
     * Builds the vault path under external storage and creates it when missing.
     */
    public File getFolder() {
        File root = null;
        String folderName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // The split keeps the text before the first "Android". For example,
                // "/storage/emulated/0" has none, so the result is
                // "/storage/emulated/0/.CalculatorTwoVault/files".
                folderName = Environment.getExternalStorageDirectory().getAbsolutePath().split("Android")[0] + "/" + ".CalculatorTwoVault" + "/files";
                root = new File(folderName);



        } else {
            // Both branches end with the same files path, because root is replaced two lines
            // below.
            root = new File(Environment.getExternalStorageDirectory(), ".CalculatorTwoVault");
            folderName = Environment.getExternalStorageDirectory().getAbsolutePath().split("Android")[0] + "/" + ".CalculatorTwoVault" + "/files";
            Log.d("root", folderName);
            root = new File(folderName);
        }

        // mkdirs also creates any missing parent folders.
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    /**
     * In selection mode it resets the toolbars, the select-all box and the adapter, then reloads.
     * Otherwise it returns to the home screen.
     */
    @Override
    public void onBackPressed() {
        if (selected == true) {
            linear2.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            unlock.setVisibility(View.GONE);
            check.setChecked(false);
            linear1.setVisibility(View.VISIBLE);
            selected = false;
            adapter.OnSelectionModeChange(false);
            getVideos();
            allSelect = false;
        } else {
            Intent intent = new Intent(VideoActivity.this, HomeActivity.class);
            intent.putExtra("from", "other");
            // Together these flags bring an existing home screen to the front and clear the
            // screens above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);


            startActivity(intent);

        }

    }


    /**
     * Sets the secure background and fields before findId, then looks up the loader and the grid,
     * and loads ads only for non-subscribers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_gallery);
        Common.background_secure(VideoActivity.this);
        activity = VideoActivity.this;
        db = new HiddenFileDatabase(activity);
        prefManager = new PrefManager(getApplicationContext());
        findId();
        // The loader and the grid are looked up after findId. getVideos reads both, and it first
        // runs from tasks posted with a delay.
        loader = findViewById(R.id.loader);
        if (loader.getVisibility() != View.VISIBLE) {
            loader.setVisibility(View.VISIBLE);
        }
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        // adContainerView is assigned only on this path, and loadBanner depends on it.
        if (!Common.is_subscribe(getApplicationContext())) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            adContainerView = findViewById(R.id.adView_container);

            loadBanner();

        }

    }

    /**
     * Runs when the activity comes back from being stopped. The 10 ms task decides whether onStart
     * should lock the screen.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty list means no hide is pending, so the return counts as a fresh visit
                // that must go back through the calculator.
                if (file_uris.isEmpty()) {
                    flag = false;
                } else {

                    Log.d(TAG, "onRestart: ");
                }
            }
        }, 10);

    }

    /**
     * Reloads the grid one second after each resume, which also makes the first load after
     * onCreate.
     */
    @Override
    public void onResume() {

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getVideos();

            }
        }, 1000);
        super.onResume();

    }

    /**
     * Its 20 ms delay falls after onRestart's 10 ms task, so flag is already updated when the
     * check runs.
     */
    @Override
    public void onStart() {


        super.onStart();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!flag) {
                    Intent intent = new Intent(getApplicationContext(), CalculatorActivityy.class);

                    intent.putExtra("from", "other");
                    intent.setFlags(268468224);

                    startActivity(intent);
                    finish();
                }

            }
        }, 20);
    }

    @Override
    public void onStop() {


        super.onStop();
    }

    /**
     * Stops the per-second UI task so that it cannot touch views after the activity is gone.
     */
    @Override
    public void onDestroy() {
        refreshTimer.cancel();
        super.onDestroy();
    }


    /**
     * Grid adapter that reads and writes the activity's selection fields and toolbars directly.
     * mSparseBooleanArray maps a row position to its checked state.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        public Context context;
        public boolean selectAllChecked = false;
        /**
         * A single listener instance is shared by every row's checkbox. It keys the map by the
         * position stored in the box's tag.
         */
        public CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (b) {
                    mSparseBooleanArray.put((Integer) buttonView.getTag(), b);
                    linear1.setVisibility(View.GONE);
                    linear2.setVisibility(View.VISIBLE);
                } else {
                    mSparseBooleanArray.delete((Integer) buttonView.getTag());
                    linear1.setVisibility(View.VISIBLE);
                    linear2.setVisibility(View.GONE);
                }
                // The final four lines set visibility from the map size, overriding the branch
                // above. For example, unchecking one of two checked rows leaves size 1, so the
                // icons and linear2 stay visible.
                unlock.setVisibility(mSparseBooleanArray.size() > 0 ? View.VISIBLE : View.GONE);
                delete.setVisibility(mSparseBooleanArray.size() > 0 ? View.VISIBLE : View.GONE);
                linear1.setVisibility(mSparseBooleanArray.size() > 0 ? View.GONE : View.VISIBLE);
                linear2.setVisibility(mSparseBooleanArray.size() > 0 ? View.VISIBLE : View.GONE);
            }
        };
        /**
         * Position of the last row that was long-pressed or tapped in selection mode; -1 means
         * none.
         */
        public int selected_pos = -1;
        private final List<MediaItem> mitemList;
        /**
         * Controls whether binding shows the checkboxes and writes row states into the map.
         */
        private Boolean selectionMode;
        public SparseBooleanArray mSparseBooleanArray;

        /**
         * The map starts empty with each new adapter, so a reload drops any earlier checks.
         */
        public GalleryAdapter(Context context, List<MediaItem> mitemList, boolean selectAllChecked, Boolean check) {
            this.context = context;
            this.mitemList = mitemList;
            this.selectAllChecked = selectAllChecked;
            this.selectionMode = check;
            mSparseBooleanArray = new SparseBooleanArray();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_media_item, viewGroup, false);
            GalleryAdapter.ViewHolder viewHolder = new GalleryAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final GalleryAdapter.ViewHolder viewHolder, final int position) {
            final MediaItem item = mitemList.get(position);
            // The tag carries the bind-time position, which the shared listener uses as the map
            // key.
            // It is set first, so a recycled row's listener, fired by setChecked below, writes under
            // this position and not the row's old one.
            viewHolder.mCheckBox.setTag(position);
            // In selection mode, each bound row writes its state into the map. allSelect marks
            // every row, otherwise only selected_pos is marked. An unchecked row leaves no entry, so
            // the map size counts checked rows.
            if (selectionMode) {

                if (allSelect != false || selected_pos == position) {
                    viewHolder.mCheckBox.setChecked(true);
                    viewHolder.mCheckBox.setVisibility(View.VISIBLE);
                    mSparseBooleanArray.put(position, true);
                } else {
                    viewHolder.mCheckBox.setChecked(false);
                    viewHolder.mCheckBox.setVisibility(View.VISIBLE);
                    mSparseBooleanArray.delete(position);
                }
            } else {
                viewHolder.mCheckBox.setChecked(false);
                viewHolder.mCheckBox.setVisibility(View.GONE);

            }

            // The same listener instance is attached on every bind, so a recycled holder keeps
            // reporting under its current tag.
            viewHolder.mCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);


            // Only video rows get a thumbnail. The item tag lets the loader detect a rebind, and
            // each bind starts its own thread.
            if (item != null && item.type.equalsIgnoreCase("HiddenFileType.video")) {
                viewHolder.ivItem.setTag(item);
                Thread thread = new Thread(() -> loadThumbnail(item, viewHolder));
                thread.start();
            }


            // Both lambdas capture the position at bind time, which is used for selection and for
            // opening the player.
            viewHolder.frame.setOnClickListener(v -> onItemClick(position, viewHolder, v));
            viewHolder.itemView.setOnLongClickListener(v -> onItemLongPress(position, viewHolder, v));

        }


        /**
         * Enters selection mode with only this row marked. Checking the box fires the shared
         * listener, and the mode change then rebinds every row, marking selected_pos. Returns
         * false.
         */
        private boolean onItemLongPress(int position, GalleryAdapter.ViewHolder viewHolder, View v) {
            try {
                selected_pos = position;
                allSelect = false;
                check.setVisibility(View.VISIBLE);

                viewHolder.mCheckBox.setVisibility(View.VISIBLE);

                viewHolder.mCheckBox.setChecked(true);


                delete.setVisibility(View.VISIBLE);

                unlock.setVisibility(View.VISIBLE);
                check.setVisibility(View.VISIBLE);
                linear2.setVisibility(View.VISIBLE);
                maintext2.setText(getResources().getString(R.string.Video));
                linear1.setVisibility(View.GONE);
                selected = true;
                adapter.OnSelectionModeChange(true);

            } catch (Exception e) {
                Log.d(TAG, "onBindViewHolder: ");
            }
            return false;
        }

        /**
         * In selection mode a tap marks this row and shows the actions; otherwise it opens the
         * player with the row's file path.
         */
        private void onItemClick(int position, GalleryAdapter.ViewHolder viewHolder, View v) {
            try {
                if (selected == true) {
                    selected_pos = position;
                    allSelect = false;

                    check.setVisibility(View.VISIBLE);
                    viewHolder.mCheckBox.setVisibility(View.VISIBLE);
                    viewHolder.mCheckBox.setChecked(true);
                    delete.setVisibility(View.VISIBLE);
                    unlock.setVisibility(View.VISIBLE);
                    check.setVisibility(View.VISIBLE);
                    linear2.setVisibility(View.VISIBLE);
                    linear1.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(activity, VideoViewActivity.class);
                    intent.putExtra("path", mitemList.get(position).path);
                    startActivity(intent);

                }
            } catch (Exception e) {
                Log.d(TAG, "onBindViewHolder: ");
            }
        }

        /**
         * Runs on its own thread so that decoding the video frame stays off the main thread. The
         * image request is posted back to the main looper.
         */
        private void loadThumbnail(MediaItem item, GalleryAdapter.ViewHolder viewHolder) {

            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(item.path, MediaStore.Images.Thumbnails.MICRO_KIND);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // A holder rebound to another row meanwhile keeps that row's thumbnail.
                    if (viewHolder.ivItem.getTag() != item) {
                        return;
                    }
                    ImageLoader imageLoader = Coil.imageLoader(context);
                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
                    requestBuilder.data(bitmap);
                    requestBuilder.placeholder(R.drawable.ic_video_preview);
                    // A video that gives no thumbnail keeps the placeholder.
                    requestBuilder.fallback(R.drawable.ic_video_preview);
                    requestBuilder.crossfade(true);
                    requestBuilder.target(viewHolder.ivItem);
                    imageLoader.enqueue(requestBuilder.build());
                }
            });


        }

        /**
         * Switches checkbox visibility for all rows by rebinding them.
         */
        public void OnSelectionModeChange(Boolean b) {
            this.selectionMode = b;
            notifyDataSetChanged();

        }

        @Override
        public int getItemCount() {
            return mitemList.size();
        }

        /**
         * Walks the list indices and keeps those marked true; a missing key reads as false. For
         * example, the map {0: true, 2: true} over four items returns items 0 and 2.
         */
        public ArrayList<MediaItem> getCheckedItems() {
            ArrayList<MediaItem> Items = new ArrayList<>();
            for (int i = 0; i < mitemList.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    Items.add(mitemList.get(i));
                }

            }
            return Items;
        }

        /**
         * Holds the thumbnail, the selection checkbox, and the frame that receives taps.
         */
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
