/*
 * Shows the vault's recycle bin: rows come from dbController.getDeletedFiles(1) and are listed by
 * the inner RecycleBinAdapter, which tracks ticked rows by their position. Ticked rows can be
 * restored or permanently deleted in bulk through HideFiles, whose loading and success callbacks
 * show a progress dialogue and then reload the list. Tapping a single row opens a popup that acts
 * on that one file and edits the shown list in place. A one-second timer polls the selection state
 * on the UI thread, and coming back to the screen after it was stopped sends the user to
 * CalculatorActivityy instead. Users who are not subscribed get an adaptive banner, with an Ad
 * Manager banner tried when that one fails to load.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import java.util.TimerTask;

import androidx.viewbinding.ViewBindings;

import app.vault.HiddenFileDatabase;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import com.bumptech.glide.Glide;
import databinding.ActivityRecycleBinBinding;
import util.ViewInflater;
import model.MediaItem;

/**
 * The inner adapter shares this activity's state: dataList is the very list it displays, and its
 * checkbox listener toggles this activity's unlock and delete icons.
 */
public class RecycleBinActivity extends AppCompatActivity
{

    private PrefManager prefManager;
    private RecycleBinAdapter adapter;
    /**
     * True until onRestart runs; onStart then sees false and leaves for the calculator screen.
     */
    private boolean flag = true;
    private ImageView back, delete, unlock, image;
    private TextView tvNoData;
    private Activity activity;
    CheckBox check;
    /**
     * Snapshot of ticked items that btnChoosePhotosClick refreshes; starts as an empty list.
     */
    private List<MediaItem> selectedItems = new ArrayList<>();
    private TextView maintext;
    private HideFiles hideFiles;
    /**
     * getRecycledFiles hands this same list object to the adapter, so removing from it changes
     * what the list view shows once the adapter is notified.
     */
    private List<MediaItem> dataList = new ArrayList<>();
    /**
     * Stays null if construction throws; the later calls on it sit inside try blocks that only
     * log.
     */
    private HiddenFileDatabase dbController;
    /**
     * Copy of the header checkbox state that the timer takes each second; each new adapter
     * receives it as selectAllChecked.
     */
    boolean checked = false;
    private CustomProgressDialogue dialogue;

    /**
     * Value of the "from" extra, read by onBackPressed to pick where to go.
     */
    private String openedFrom = "";
    private AdView mAdView;
    private AdView adView;
    private FrameLayout adContainerView;
    private AdManagerAdView adManagerAdView;
    private ActivityRecycleBinBinding binding;
    /**
     * Kept so that onDestroy can cancel the polling started in initUi.
     */
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        View view = getLayoutInflater().inflate(R.layout.activity_recycle_bin, null, false);
        // Bind the layout's views; a missing one fails with its id
        int id;
        // Each lookup stores its id before searching, so a break out of this block leaves id
        // naming the first missing view, skips the return at the end and reaches the throw below.
        missingView:
        {
            id = R.id.adView_container;
            FrameLayout adViewContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (adViewContainer == null) break missingView;
            id = R.id.back;
            ImageView backView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (backView == null) break missingView;
            id = R.id.back2;
            ImageView back2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (back2 == null) break missingView;
            id = R.id.check;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (checkBox == null) break missingView;
            id = R.id.delete;
            ImageView deleteView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (deleteView == null) break missingView;
            id = R.id.image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView == null) break missingView;
            id = R.id.linear1;
            LinearLayout linear1 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linear1 == null) break missingView;
            id = R.id.linear2;
            LinearLayout linear2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linear2 == null) break missingView;
            id = R.id.lvList;
            ListView lvList = (ListView) ViewBindings.findChildViewById(view, id);
            if (lvList == null) break missingView;
            id = R.id.maintext;
            TextView mainText = (TextView) ViewBindings.findChildViewById(view, id);
            if (mainText == null) break missingView;
            id = R.id.maintext2;
            TextView mainText2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (mainText2 == null) break missingView;
            id = R.id.rel_ad_container;
            RelativeLayout relAdContainer = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relAdContainer == null) break missingView;
            id = R.id.topbar;
            RelativeLayout topbar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (topbar == null) break missingView;
            id = R.id.tvNodata;
            TextView tvNodata = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvNodata == null) break missingView;
            id = R.id.tvdata;
            RelativeLayout tvdata = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (tvdata == null) break missingView;
            id = R.id.unlock;
            ImageView unlockView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (unlockView == null) break missingView;

            // The inflated root must be a RelativeLayout for this cast to succeed.
            RelativeLayout root = (RelativeLayout) view;
            binding = new ActivityRecycleBinBinding(root, adViewContainer, backView, back2, checkBox, deleteView,
                    imageView, linear1, linear2, lvList, mainText, mainText2, relAdContainer, topbar, tvNodata,
                    tvdata, unlockView);
            setContentView(root);
            activity = this;
            prefManager = new PrefManager(getApplicationContext());

            // setContentView has already run, so this finds the same view as backView above.
            back = (ImageView) findViewById(R.id.back);
            back.setOnClickListener(v -> onBackPressed());
            try
            {
                dbController = new HiddenFileDatabase(getApplicationContext());
            }
            catch (Exception e)
            {
                Log.d("tag", " TAg");
            }

            // With no extras, openedFrom keeps its initial empty string.
            Bundle b = getIntent().getExtras();
            if (b != null)
                openedFrom = b.getString("from");

            // Runs before the ad setup and before onResume, which calls getRecycledFiles and needs
            // the views that initUi looks up.
            initUi();

            // Ads are set up only for users that Common does not report as subscribed.
            if (!Common.is_subscribe(getApplicationContext()))
            {
                // The completion listener is empty and loadBanner is called right away, without
                // waiting for initialization to finish.
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

                adContainerView = findViewById(R.id.adView_container);
                loadBanner();
            }
            // Reached only when every view was found; it skips the throw.
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    /**
     * Called by the timer once a second. Only while the previous snapshot is non-empty does it
     * take a fresh one from the adapter and show or hide both action icons together; with an empty
     * snapshot it just logs it.
     */
    public void btnChoosePhotosClick()
    {

        if (selectedItems.size() != 0)
        {
            selectedItems = adapter.getCheckedItems();
            // For example, if the fresh snapshot holds 2 items, both icons become VISIBLE; if it
            // holds 0, both become GONE.
            int v = selectedItems.size() == 0 ? View.GONE : View.VISIBLE;
            unlock.setVisibility(v);
            delete.setVisibility(v);
        }
        Log.d("MultiPhotoSelectActivity", "Selected Items: " + selectedItems.toString());
    }
    
    /**
     * Every lookup here goes through findViewById, so this must run after setContentView. activity
     * must already be set, because it is passed to the dialogue and to HideFiles.
     */
    public void initUi()
    {
        tvNoData = (TextView) findViewById(R.id.tvNodata);
        maintext = (TextView) findViewById(R.id.maintext);
        maintext.setText(getResources().getString(R.string.Recycle_Bin));
        tvNoData.setText(getResources().getString(R.string.No_files_added));
        image = (ImageView) findViewById(R.id.image);
        check = (CheckBox) findViewById(R.id.check);
        unlock = (ImageView) findViewById(R.id.unlock);

        delete = (ImageView) findViewById(R.id.delete);
        dialogue = new CustomProgressDialogue(activity);
        hideFiles = new HideFiles(activity);
        // HideFiles reports progress through this interface: onLoading shows the progress dialogue
        // and onSuccess reloads the list from the database before dismissing it.
        hideFiles.getSuccess(new HideFiles.SuccessInterface()
        {

            @Override
            public void onLoading(boolean L)
            {
                dialogue.show();
            }

            @Override
            public void onSuccess(boolean flag)
            {
                getRecycledFiles();
                dialogue.dismiss();
            }
        });


        // Refresh the selection state every second
        Timer t = new Timer();
        // The first run comes 1000 ms after scheduling and then every 1000 ms. TimerTask runs on
        // the Timer's own thread, so the work is posted to the UI thread, since it touches views.
        t.scheduleAtFixedRate(
                new TimerTask()
                {

                    @Override
                    public void run()
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btnChoosePhotosClick();
                                checked = check.isChecked();
                            }
                        });
                    }

                },
                1000,
                1000);
        // Without this reference onDestroy could not cancel the timer, and its thread would keep
        // posting work after the activity is gone.
        timer = t;

        // The ticked items are read at tap time; the confirmation dialog then acts on that
        // snapshot even if the ticks change while it is open.
        unlock.setOnClickListener(v -> restore(adapter.getCheckedItems()));
        delete.setOnClickListener(v -> delete(adapter.getCheckedItems()));
    }
    
    /**
     * Called from onResume and from the HideFiles success callback. It replaces the shown list
     * with a new database result and switches between the list and the empty-state views.
     */
    private void getRecycledFiles()
    {
        try
        {
            // Clearing first also empties the list that the current adapter holds, so the old
            // adapter shows nothing if the query comes back empty or throws.
            dataList.clear();
            // dataList now points at a new list, not the one that was just cleared.
            dataList = dbController.getDeletedFiles(1);

            if (dataList.size() != 0)
            {
                tvNoData.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                // A new adapter is built on each load, so ticks from before the reload are
                // dropped. Selection mode starts from the header checkbox's current state.
                adapter = new RecycleBinAdapter(activity, dataList, checked, check.isChecked());
                binding.lvList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                final RecycleBinAdapter adapter2 = adapter;
                // Setting the listener again replaces the previous one, so the header checkbox
                // always drives the newest adapter.
                check.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    adapter2.OnSelectionModeChange(isChecked);
                });

            }
            else
            {
                tvNoData.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
                // The old adapter's list was cleared above, so the list view is told it is empty.
                if (adapter != null) adapter.notifyDataSetChanged();
            }

        }
        catch (Exception e)
        {
            // Any failure, such as a null dbController, is only logged; the list stays cleared as
            // above.
            Log.d("tag", " TAg");


        }
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        // onRestart runs only when a stopped activity comes back, so the onStart that follows sees
        // false.
        flag = false;
    }

    @Override
    public void onResume()
    {

        // Runs on every resume, including the first one after onCreate, so the list is loaded
        // before super.onResume.
        getRecycledFiles();
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // On the first start after onCreate flag is still true, so this branch runs only when the
        // activity comes back after being stopped.
        if (!flag)
        {
            Intent loc = new Intent(getApplicationContext(), CalculatorActivityy.class);
            loc.putExtra("from", "other");
            // CLEAR_TASK together with NEW_TASK starts the calculator screen in a cleared task, so
            // back cannot return here.
            loc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loc);
            finish();
        }
    }
    
    @Override
    public void onDestroy()
    {
        // Stops the one-second polling scheduled in initUi.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * super.onBackPressed is not called, so the back press is handled only by the navigation
     * below.
     */
    @Override
    public void onBackPressed()
    {

        // openedFrom stays "" when the intent has no extras, so only an explicit "settings" returns
        // to SettingActivity. Every other value goes to HomeActivity.
        if (openedFrom.equals("settings"))
        {
            startActivity(new Intent(RecycleBinActivity.this, SettingActivity.class));
            finish();
        }
        else
        {
            // This branch starts HomeActivity but does not call finish, unlike the settings branch
            // above.
            Intent intent = new Intent(RecycleBinActivity.this, HomeActivity.class);
            intent.putExtra("from", "other");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Bulk-restore confirmation. It uses the same restore_file_layout as delete and
     * showRestorePopup; hiding tvDelete leaves only the restore action. Closing the dialog in any
     * other way does nothing to modelList.
     */
    public void restore(List<MediaItem> modelList)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RecycleBinActivity.this);
        View restorePopupView = getLayoutInflater().inflate(R.layout.restore_file_layout, null);

        dialogBuilder.setView(restorePopupView);
        TextView tvDelete = (TextView) restorePopupView.findViewById(R.id.tvDelete);
        TextView text = (TextView) restorePopupView.findViewById(R.id.text);

        TextView tvRestore = (TextView) restorePopupView.findViewById(R.id.tvRestore);
        tvDelete.setVisibility(View.GONE);

        AlertDialog dialog = dialogBuilder.create();

        tvRestore.setOnClickListener(v -> {
            // The icons are hidden here, but the adapter's tick map is kept; only a reload through
            // getRecycledFiles builds a new adapter with no ticks.
            hideFiles.deleterestorefile(modelList);
            unlock.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Bulk permanent-delete confirmation, the mirror of restore: hiding tvRestore leaves only the
     * delete action, which passes modelList to HideFiles.deletepermantfile.
     */
    public void delete(List<MediaItem> modelList)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RecycleBinActivity.this);
        View restorePopupView = getLayoutInflater().inflate(R.layout.restore_file_layout, null);

        dialogBuilder.setView(restorePopupView);
        TextView tvDelete = (TextView) restorePopupView.findViewById(R.id.tvDelete);
        TextView text = (TextView) restorePopupView.findViewById(R.id.text);
        TextView tvRestore = (TextView) restorePopupView.findViewById(R.id.tvRestore);
        tvRestore.setVisibility(View.GONE);

        AlertDialog dialog = dialogBuilder.create();
        tvDelete.setOnClickListener(v -> {
            hideFiles.deletepermantfile(modelList);
            unlock.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Popup for one row, with both actions shown. position is the row index that getView bound,
     * and it matches dataList because each change below redraws the rows with fresh positions.
     */
    public void showRestorePopup(int position, MediaItem m)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RecycleBinActivity.this);
        View restorePopupView = getLayoutInflater().inflate(R.layout.restore_file_layout, null);

        dialogBuilder.setView(restorePopupView);
        TextView tvDelete = (TextView) restorePopupView.findViewById(R.id.tvDelete);
        TextView text = (TextView) restorePopupView.findViewById(R.id.text);
        TextView tvRestore = (TextView) restorePopupView.findViewById(R.id.tvRestore);

        AlertDialog dialog = dialogBuilder.create();
        tvDelete.setOnClickListener(v -> {
            try  {
                // The steps run in order: delete the file, delete the database row by path, then
                // update the list. If a step throws, the later steps are skipped and the dialog
                // stays open.
                File f = new File(m.path);
                hideFiles.delete(activity, f);
                dbController.deleteByPath(m.path);
                // dataList is the adapter's own list, so this also shrinks the adapter;
                // removeChecked then moves the ticks to match before the redraw.
                dataList.remove(position);
                adapter.removeChecked(position);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
            catch (Exception e)
            {
                Log.d("Tag", "tag ");
            }
        });
        tvRestore.setOnClickListener(v -> {
            try  {
                // The row is taken off the screen here directly; the list is not queried from the
                // database again.
                dbController.addToRecycle(0,m.id);
                dataList.remove(position);
                adapter.removeChecked(position);
                adapter.notifyDataSetChanged();

                dialog.dismiss();
            }
            catch (Exception e)
            {
                Log.d("TAG", "showRestorePopup: ");
            }
        });
        dialog.show();
    }

    /**
     * Converts the screen width to density-independent pixels for the adaptive banner. For
     * example, 1080 px at density 2.625 gives 411.43, truncated to 411.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Creates a banner whose unit id comes from prefManager under the key banner_one. It is added
     * to the container before the ad loads.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adContainerView.addView(adView);
        adView.setAdUnitId(prefManager.get_string("banner_one","ca-app-pub-3940256099942544/6300978111"));

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);


        // The listener is attached after loadAd is called; only the failure callback does
        // anything.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }
            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
            // On failure, a second view, an AdManagerAdView, is added to the same container beside
            // the AdView that failed.
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                loadAdManagerBanner();
            }
            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
            }
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }
            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        });
    }

    /**
     * The fallback banner, with its unit id under the key fm_banner_one. It has no listener, so a
     * failure here ends the chain.
     */
    private void loadAdManagerBanner() {

        adManagerAdView = new AdManagerAdView(this);

        adContainerView.addView(adManagerAdView);
        adManagerAdView.setAdUnitId(prefManager.get_string("fm_banner_one", "ca-app-pub-3940256099942544/6300978111"));

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdSize adSize = getAdSize();

        adManagerAdView.setAdSize(adSize);
        adManagerAdView.loadAd(adRequest);
    }

    /**
     * List adapter for recycle-bin rows. It keeps ticks in a position-keyed map, shows checkboxes
     * only in selection mode, and loads a thumbnail or type icon for each row.
     */
    public class RecycleBinAdapter extends ArrayAdapter<MediaItem>
    {

        /**
         * Maps row position to true for each ticked row; unticking removes the key instead of
         * storing false.
         */
        public SparseBooleanArray mSparseBooleanArray;
        public boolean selectAllChecked;
        /**
         * Shared by all row checkboxes. The key is the position stored in each checkbox's tag by
         * getView.
         */
        public CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    mSparseBooleanArray.put((Integer) buttonView.getTag(), isChecked);
                }
                else
                {
                    mSparseBooleanArray.removeAt(mSparseBooleanArray.indexOfKey((Integer) buttonView.getTag()));
                }
                // Both icons are visible exactly when at least one row is ticked.
                unlock.setVisibility(mSparseBooleanArray.size() > 0 ? View.VISIBLE : View.GONE);
                delete.setVisibility(mSparseBooleanArray.size() > 0 ? View.VISIBLE : View.GONE);
            }
        };

        private Context mContext;
        private List<MediaItem> mitemList;
        private Boolean selectionMode;

        /**
         * arrayList is kept both by ArrayAdapter and as mitemList, so changes the activity makes
         * to that list are seen here. The tick map starts empty.
         */
        public RecycleBinAdapter(Context context, List<MediaItem> arrayList, boolean selectAllChecked, Boolean selectionMode)
        {
            super(context, 0, arrayList);
            this.selectionMode = selectionMode;
            this.mContext = context;
            this.mitemList = arrayList;
            this.selectAllChecked = selectAllChecked;
            mSparseBooleanArray = new SparseBooleanArray();
        }

        /**
         * Redraws every row so that each checkbox is shown or hidden to match; the existing ticks
         * are kept.
         */
        public void OnSelectionModeChange(Boolean s)
        {
            selectionMode = s;
            notifyDataSetChanged();
        }

        /**
         * Drops a row removed from the list and moves the ticks of the rows below it up by one, as
         * the rows themselves move.
         */
        public void removeChecked(int position)
        {
            // For example, with ticks {1, 3, 4}, removing position 3 gives {1, 3}: 1 stays, 3 is
            // dropped and 4 becomes 3.
            SparseBooleanArray shifted = new SparseBooleanArray();
            for (int i = 0; i < mSparseBooleanArray.size(); i++)
            {
                int key = mSparseBooleanArray.keyAt(i);
                if (key != position)
                {
                    shifted.put(key > position ? key - 1 : key, mSparseBooleanArray.valueAt(i));
                }
            }
            mSparseBooleanArray = shifted;
        }

        /**
         * Walks positions 0 to size-1, and a position missing from the map reads as false. With
         * ticks {0, 2} over 3 items, it returns items 0 and 2 in list order.
         */
        public ArrayList<MediaItem> getCheckedItems()
        {
            ArrayList<MediaItem> selectedEntries = new ArrayList<MediaItem>();

            for (int i = 0; i < mitemList.size(); i++)
            {

                if (mSparseBooleanArray.get(i))
                {
                    selectedEntries.add(mitemList.get(i));
                }
            }
            return selectedEntries;
        }

        @Override
        public int getCount()
        {
            // Reads the shared list, so after the activity removes a row the count drops on the
            // next redraw.
            return mitemList.size();
        }

        @Override
        public MediaItem getItem(int position)
        {
            return mitemList.get(position);
        }

        /**
         * A new row is inflated on every call and the passed-in view is not reused, so each row
         * gets fresh listeners and a fresh thumbnail load.
         */
        @Override
        public View getView(final int position, View listItemView, ViewGroup group)
        {
            final MediaItem item = getItem(position);
            listItemView = ViewInflater.inflate(group, R.layout.recycle_ticket, group, false);

            ImageView ivItem = (ImageView) listItemView.findViewById(R.id.ivItem);
            TextView tvTitle = (TextView) listItemView.findViewById(R.id.tvTitle);
            CheckBox mCheckBox = (CheckBox) listItemView.findViewById(R.id.checkbox);

            // Shows the text after the last slash; for "a/b/c.jpg" this is "c.jpg". With no slash,
            // lastIndexOf gives -1, so the whole name is shown.
            tvTitle.setText(item.name.substring(item.name.lastIndexOf("/") + 1));
            mCheckBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            // The listener reads this tag to know which position to tick.
            mCheckBox.setTag(position);
            // The saved tick is set before the listener is attached, so restoring it does not
            // write back into the map.
            mCheckBox.setChecked(mSparseBooleanArray.get(position));
            mCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);
            // type is compared ignoring case. A value matching none of the four types leaves
            // ivItem as inflated.
            if (item.type.equalsIgnoreCase("HiddenFileType.video")) {

                // A new thread is started on each bind of a video row; it decodes the frame off
                // the UI thread.
                Thread thread = new Thread(() -> loadVideoThumbnail(item, ivItem));
                thread.start();
            }

            if (item.type.equalsIgnoreCase("HiddenFileType.image")) {

                Thread thread = new Thread(() -> loadImageThumbnail(item, ivItem));
                thread.start();
            }

            if (item.type.equalsIgnoreCase("HiddenFileType.document")) {
                Glide.with(mContext).load(R.drawable.ic_documents).centerCrop().into(ivItem);
            }

            if (item.type.equalsIgnoreCase("HiddenFileType.audio")) {
                Glide.with(mContext).load(R.drawable.ic_headphone).centerCrop().into(ivItem);
            }

            // A tap opens the single-file popup for this row's position and item.
            listItemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    showRestorePopup(position, item);
                }
            });

            // A long press reveals only this row's checkbox; the next redraw sets its visibility
            // from selectionMode again.
            listItemView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View view)
                {
                    mCheckBox.setVisibility(View.VISIBLE);
                    // Consumed, so releasing the long press does not also open the row's popup.
                    return true;
                }
            });
            return listItemView;
        }

        /**
         * Runs on the worker thread started in getView. It decodes the file through
         * Common.decodeFile, then posts a Coil request to the main looper with the bitmap as data
         * and the row's view as target.
         */
        private void loadImageThumbnail(MediaItem item, ImageView image) {

            Bitmap bitmap = Common.decodeFile(new File( item.path
            ));

            new Handler(Looper.getMainLooper()).post(
                    () -> {
                        ImageLoader manager = Coil.imageLoader(mContext);
                        ImageRequest.Builder l = new ImageRequest.Builder(mContext);
                        l.data(bitmap);
                        l.placeholder(R.drawable.ic_image_preview);
                        // An image that does not decode keeps the placeholder.
                        l.fallback(R.drawable.ic_image_preview);
                        l.crossfade(true);
                        l.target(image);
                        manager.enqueue(l.build());

                    });
        }

        /**
         * Runs on a worker thread. MICRO_KIND asks for the smallest thumbnail size, and the result
         * goes to showVideoPreview on the main thread.
         */
        private void loadVideoThumbnail(MediaItem item, ImageView image) {

            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(item.path,
                    MediaStore.Images.Thumbnails.MICRO_KIND);

            // This code runs on the main thread
            new Handler(Looper.getMainLooper()).post(
                    () -> showVideoPreview(bitmap, image));
        }

        /**
         * Builds and enqueues a Coil request that crossfades the frame into the row's view, with
         * the video preview drawable as placeholder.
         */
        private void showVideoPreview(Bitmap bitmap, ImageView thumbnailView) {

            ImageLoader requestManager = Coil.imageLoader(mContext);
            ImageRequest.Builder request = new ImageRequest.Builder(mContext);
            request.data(bitmap);
            request.placeholder(R.drawable.ic_video_preview);
            // A video that gives no thumbnail keeps the placeholder.
            request.fallback(R.drawable.ic_video_preview);
            request.crossfade(true);
            request.target(thumbnailView);
            requestManager.enqueue(request.build());
        }
    }
}
