/*
 * Builds a launcher home screen inside a fragment: a wallpaper, a home pager of shortcut pages,
 * and a bottom-sheet app drawer. When the view is created and the permission flag is set, it
 * collects enabled launchable apps and stores them through RoomDBManager as default shortcuts: the
 * first ten in group 1 and the rest in group 3. It then posts a deferred task onto homeContainer.
 * initializeDrawer asks for two record lists under codes 111 and 222, and onNext stores them. The
 * 111 result starts LoadAppsTask, whose result handler waits for the 222 list, then filters and
 * orders the scanned apps into 24-app pages or a vertical grid. Home pages come from
 * loadPagerList's subscription, and pressItem either launches an app or moves a pending item into
 * an empty slot.
 */
package app.home;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.AppInformation;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.HomePagerModel;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.RoomDBManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.MyUninstallNotifyer;

import app.ui.TaskRunnable;
import app.ui.list.GroupPagerAdapter;
import app.ui.list.HomePagerAdapter;
import app.ui.list.VerticalDrawerAdapter;
import app.ui.binding.HomeScreenBinding;
import app.model.AppItem;
import pager.HomePageTransformer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.content.ContextCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class LauncherHomeFragment extends androidx.fragment.app.Fragment implements ResultCallback, InsertCallback, DataExistCallback, HomePagerCallback {

    /**
     * Soft reference, so the runtime may clear it under memory pressure. getInstance then builds a
     * new fragment whose fields stay null until its onCreateView runs, which also repoints this
     * reference at itself.
     */
    public static SoftReference<LauncherHomeFragment> sInstance;
    public FrameLayout drawerSheet;
    public RecyclerView drawerRecycler;
    public EditText searchEditText;
    public BottomSheetBehavior<View> drawerBehavior;
    public boolean isDrawerExpanded = false;
    public LinearLayout bottomContainer, homeContainer;
    public RelativeLayout drawerContainer, searchContainer;
    /**
     * Peek height in pixels that initializeDrawer hands to the bottom sheet; 100 is the value
     * unless something changes it before that call.
     */
    public int drawerPeekHeight = 100;
    public VerticalDrawerAdapter drawerAdapter;
    /**
     * drawerApps comes from the 111 result and hiddenApps from the 222 result, and both stay null
     * until then. onPostExecute reads size() on both. drawerApps is always set before a scan,
     * because the 111 result is what starts it. hiddenApps relies on the pending flag set in
     * initializeDrawer.
     */
    public List<AppInformation> drawerApps, hiddenApps;
    // Set while a hidden list (222) is asked for; hiddenApps keeps the earlier one until it comes.
    public boolean isHiddenListPending = false;
    // A scan result that came while the hidden list was pending; the list's arrival runs it.
    private Runnable pendingScanResult;
    public androidx.recyclerview.widget.ItemTouchHelper dragTouchHelper;
    // The dock's drag helper: each page that fills the dock replaces it.
    public androidx.recyclerview.widget.ItemTouchHelper dockTouchHelper;
    /**
     * Holds each package's saved grid position under the key "<package>_vertical_drawer", with -1
     * read back when no position was saved.
     */
    public LauncherPrefs launcherPrefs;
    /**
     * Refilled in onPostExecute with scanned apps whose package has a drawer record that is in the
     * drawer and not hidden. It is left as it was when drawerApps is empty.
     */
    public List<AppItem> visibleDrawerApps;
    /**
     * Lets onPreExecute show the loader over drawerContainer only when no earlier scan has set it.
     * onViewCreated clears it for a fresh view.
     */
    public boolean isLoadingApps = false;
    public MyUninstallNotifyer uninstallNotifier;
    public List<HomePagerModel> pagerModels;
    /**
     * The item waiting to be placed. pressItem and isDataExist both read it, and isDataExist
     * dereferences it, so it must be set before an existence check reports back.
     */
    public AppItem pendingItem = null;
    public RoomDBManager roomDbManager;
    /**
     * Group passed to add_app_in_home and deletePagerInfo. Group 1 is also the group that the
     * first ten seeded shortcuts are written to.
     */
    public long pageGroupId = 1;
    /**
     * Names the third home page model. It is added only when more than ten home items were seeded,
     * matching group 3, which holds the seeded shortcuts past the tenth.
     */
    private static final String SINGLE_APP_HOME_GROUP_ID = "3";
    public HomeScreenBinding binding;
    public Activity hostActivity;
    public Context appContext;
    public PopupWindow popupWindow;
    public PrefManager prefManager;
    private static final String LOG_TAG = "LauncherHomeFragment";
    public SettingsDialog settingsDialog;
    public ImageView drawerArrowView;
    /**
     * Filled only in onViewCreated when the permission flag is set. Its size later decides whether
     * collectHomePagersInfo writes two page models or three, so an empty list gives two.
     */
    public final List<AppInformation> homeItems = new ArrayList<>();
    /**
     * Subscription to the pager list. loadPagerList disposes it before each reload, and onDestroy
     * disposes it for good.
     */
    public io.reactivex.disposables.Disposable loadSubscription;

    /**
     * Returns the last registered fragment if the soft reference still holds it. Otherwise it
     * creates and caches a new, not yet displayed instance.
     */
    public static LauncherHomeFragment getInstance() {
        if (sInstance == null || sInstance.get() == null) {
            sInstance = new SoftReference<>(new LauncherHomeFragment());
        }
        return sInstance.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_launcher_home, container, false);
        
        // Initialize context references
        hostActivity = requireActivity();
        appContext = requireContext();

        // Both insets start at 0 in the binding.
        binding.setTopInset(0);
        binding.setBottomInset(0);
        
        // Set up singleton reference
        sInstance = new SoftReference<>(this);
        
        // Initialize utility classes
        prefManager = new PrefManager(appContext);
        // These helpers are created anew each time the view is created, so they follow the current
        // activity and context.
        launcherPrefs = new LauncherPrefs(appContext);
        visibleDrawerApps = new ArrayList<>();
        settingsDialog = new SettingsDialog(hostActivity);
        roomDbManager = new RoomDBManager(appContext);
        popupWindow = new PopupWindow(appContext);
        
        // Initialize UI components from binding
        bottomContainer = binding.searchContainer;
        searchEditText = binding.searchEditText;
        // The field names do not follow the binding ids: bottomContainer holds searchContainer,
        // and searchContainer holds homeRecyclerContainer. Later code shows and hides the loader
        // over drawerContainer and posts the drawer task on homeContainer.
        drawerContainer = binding.layerLayout;
        drawerSheet = binding.bottomSheetLayout;
        drawerRecycler = binding.homeRecycler;
        homeContainer = binding.topDrawerLayout;
        searchContainer = binding.homeRecyclerContainer;
        drawerArrowView = binding.arrowImage;

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, including when no resume ever registered one; the catch only logs it.
        try {
            hostActivity.unregisterReceiver(uninstallNotifier);
        } catch (Exception e) {
            Log.d(LOG_TAG, "onDestroy: ");
        }
        // Let go once: shown again, the fragment's next resume registers a new one.
        uninstallNotifier = null;
        // Cleanup subscriptions
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // fromThisApp is reset on every resume. pressItem sets it again when the launcher's own
        // package is pressed.
        MyApplication.getInstance().fromThisApp = false;
        MyApplication.getInstance().isLauncher = true;

        // The receiver of an earlier resume is let go first, so one stays registered and removals
        // while paused (the uninstall screen) still arrive.
        if (uninstallNotifier != null) {
            hostActivity.unregisterReceiver(uninstallNotifier);
        }
        // Register for package changes
        uninstallNotifier = new MyUninstallNotifyer();
        // A package-removed broadcast carries a "package:" data URI, so the filter only matches
        // once the data scheme is added.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        hostActivity.registerReceiver(uninstallNotifier, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        isLoadingApps = false;

        // The stored value "default" means the system wallpaper. Any other value is looked up by
        // name in the app's own wallpaper list.
        boolean isDefaultWallpaper = prefManager.get_string("wallpaper", "default")
                .equals("default");

        try {
            RequestBuilder<Drawable> wallpaperRequest;
            ImageView targetView;

            if (isDefaultWallpaper) {
                // The system wallpaper is scaled to the display width and height, fetched with "w"
                // and "h", before Glide draws it into the background.
                Drawable defaultWallpaper = WallpaperManager.getInstance(appContext).getDrawable();
                Drawable wallpaper = MyApplication.resizeImage(appContext, defaultWallpaper,
                        MyApplication.getDisplaySize(hostActivity, "w"),
                        MyApplication.getDisplaySize(hostActivity, "h"));
                wallpaperRequest = Glide
                        .with(appContext)
                        .load(wallpaper);
                targetView = binding.backgroundImage;
            } else {
                String currentWallpaper = prefManager.get_string("wallpaper", "default");
                Drawable selectedWallpaper = null;

                // Find the selected wallpaper
                for (int i = 0; i < MyApplication.get_wallpaper(appContext).size(); i++) {
                    // The search is linear and takes the first matching name. If no entry matches,
                    // selectedWallpaper stays null and that null is handed to Glide.
                    if (MyApplication.get_wallpaper(appContext).get(i).name.equals(currentWallpaper)) {
                        selectedWallpaper = MyApplication.get_wallpaper(appContext).get(i).drawable;
                        break;
                    }
                }

                wallpaperRequest = Glide
                        .with(appContext)
                        .load(selectedWallpaper);
                targetView = binding.backgroundImage;
            }

            wallpaperRequest.into(targetView);
        } catch (Exception e) {
            // Any failure in the wallpaper step is only logged, so the background image stays as
            // the layout set it.
            Log.d(LOG_TAG, "onCreateView: ");
        }

        // Seeding runs only after the permission flag is stored. Otherwise homeItems stays empty
        // and only the listeners below are attached.
        if (prefManager.get_bool("is_permission_done", false)) {
            String launcherPackage = hostActivity.getPackageName();
            // The launcher's own package always comes first, so it lands in the first batch of
            // ten.
            homeItems.add(new AppInformation("CalLock", launcherPackage, "false", "true"));

            PackageManager pm = hostActivity.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // This query passes MATCH_DEFAULT_ONLY, while the phone lookup below passes 0, so the
            // two lists can contain different activities.
            List<ResolveInfo> availableApps = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            Intent phoneIntent = new Intent(Intent.ACTION_MAIN);
            phoneIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PackageManager phonePm = hostActivity.getPackageManager();
            // The phone app is found by comparing each entry's label.
            List<ResolveInfo> phoneApps = phonePm.queryIntentActivities(phoneIntent, 0);
            
            String phoneAppPackage = null;
            try {
                for (ResolveInfo phoneApp : phoneApps) {
                    String pkgName = phoneApp.activityInfo.packageName;
                    String appName = phoneApp.loadLabel(phonePm).toString();
                    // Only an exact label match counts, and the first one wins. If none matches,
                    // phoneAppPackage stays null and the exclusion below removes nothing.
                    if (appName.equals("Phone")) {
                        phoneAppPackage = pkgName;
                        break;
                    }
                }
            } catch (Exception e) {
                Log.d(LOG_TAG, "getPackageName: ");
            }
            
            try {
                for (ResolveInfo app : availableApps) {
                    ActivityInfo activityInfo = app.activityInfo;
                    String packageName = activityInfo.packageName;

                    // Only components left in the DEFAULT state are added. A component explicitly
                    // set to enabled or disabled is skipped as well. Any exception ends the loop,
                    // keeping the items added so far.
                    int enabledSetting = pm.getComponentEnabledSetting(
                            new ComponentName(packageName, activityInfo.name)
                    );

                    if (enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                            && !packageName.equals(phoneAppPackage)) {
                        // The record's name is the app's label, as the vault shows it once hidden.
                        homeItems.add(new AppInformation(app.loadLabel(pm).toString(), packageName, "false", "true"));
                    }
                }
            } catch (Exception e) {
                Log.d(LOG_TAG, "get_default_launcher_shot_cut: ");
            }

            if (homeItems.size() <= 10) {
                try {
                    roomDbManager.addDefault(homeItems, this, 1L);
                } catch (Exception e) {
                    Log.d(LOG_TAG, "get_default_launcher_shot_cut: ");
                }
            } else {
                // Both batches are views backed by homeItems, not copies. For example, 14 items
                // give items 0–9 to group 1 and items 10–13 to group 3.
                List<AppInformation> firstBatch = homeItems.subList(0, 10);
                List<AppInformation> secondBatch = homeItems.subList(
                        Math.min(homeItems.size(), 10),
                        homeItems.size()
                );

                try {
                    roomDbManager.addDefault(firstBatch, this, 1L);
                } catch (Exception e) {
                    Log.d(LOG_TAG, "get_default_launcher_shot_cut: ");
                }
                try {
                    roomDbManager.addDefault(secondBatch, this, 3);
                } catch (Exception e) {
                    Log.d(LOG_TAG, "get_default_launcher_shot_cut: ");
                }
            }

            // Posting defers the drawer setup until the view hierarchy has been attached and laid
            // out, so the peek height can be taken from homeContainer.
            homeContainer.post(new TaskRunnable(this, 10));
        }

        // These listeners are attached whether or not seeding ran.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnTouchListener(new OverflowTouchListener(this));
        binding.homeViewPager.registerOnPageChangeCallback(new PagerPageChangeListener(this));
        binding.longClickBinding.firstButton.setOnClickListener(new ViewClickListener(this, 1));
        binding.longClickBinding.secondButton.setOnClickListener(new HomeScreenClickListener(this, 1));
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
     * thread.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, List<AppItem>> {
        /**
         * A handle on the enclosing fragment.
         */
        public final LauncherHomeFragment outer = LauncherHomeFragment.this;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the loader only when no scan has already set the flag, so overlapping scans
            // show it once.
            if (!isLoadingApps) {
                isLoadingApps = true;
                MyApplication.getInstance().show_view(appContext, drawerContainer);
            }
        }

        @Override
        protected List<AppItem> doInBackground(Void... voids) {
            // Deduplication through contains depends on how AppItem defines equality, since every
            // item here is newly built.
            ArrayList<AppItem> appList = new ArrayList<>();

            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Passing flag 0 here lists every launcher activity, unlike the seeding query.
            List<ResolveInfo> launcherApps = hostActivity.getPackageManager().queryIntentActivities(mainIntent, 0);

            try {
                for (ResolveInfo resolveInfo : launcherApps) {
                    String appLabel = resolveInfo.activityInfo.loadLabel(hostActivity.getPackageManager()).toString();
                    String packageName = resolveInfo.activityInfo.packageName;
                    Drawable appIcon = resolveInfo.activityInfo.loadIcon(hostActivity.getPackageManager());

                    AppItem appItem = new AppItem(
                            packageName, appLabel, appIcon, "false", "false");

                    if (!appList.contains(appItem)) {
                        appList.add(appItem);
                    }
                }
            } catch (Exception e) {
                // An exception ends the scan early, and the apps collected up to that point are
                // still returned.
                Log.d(LOG_TAG, "doInBackground: ");
            }
            return appList;
        }

        @Override
        protected void onPostExecute(List<AppItem> appItems) {
            // The hidden list (222) can arrive after the scan ends; the result waits for it.
            if (isHiddenListPending) {
                pendingScanResult = () -> onPostExecute(appItems);
                return;
            }
            // Keep only launchable apps that are in the drawer and not hidden
            if (drawerApps.size() > 0) {
                visibleDrawerApps.clear();
                for (int i = 0; i < appItems.size(); i++) {
                    for (int j = 0; j < drawerApps.size(); j++) {
                        if (drawerApps.get(j).getIsApInDrawer().equals("true")
                                && drawerApps.get(j).getHideStatus().equals("false")
                                && appItems.get(i).packageName.equals(drawerApps.get(j).getPackageName())) {
                            visibleDrawerApps.add(appItems.get(i));
                        }
                    }
                }
            }

            // Writes the home page models again on every scan result.
            LauncherHomeFragment.this.collectHomePagersInfo();

            for (int i = 0; i < appItems.size(); i++) {
                try {
                    // Positions are given only to packages without one, using the index from this
                    // scan. On the first run apps get 0, 1, 2 and so on. A new app that comes in
                    // fifth on a later scan gets 4, the same number an older app may already hold.
                    if (launcherPrefs.readInt(appItems.get(i).packageName + "_vertical_drawer", -1) == -1) {
                        launcherPrefs.writeInt(appItems.get(i).packageName + "_vertical_drawer", i);
                    }
                } catch (Exception e) {
                    Log.d(LOG_TAG, "onPostExecute: ");
                    // After a failed write, the packages left in the loop get no position.
                    break;
                }
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            hostActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // Cell sizes come from a 4-column, 8-row split of the screen. For example, 1080×2340
            // gives cells 270 wide and 292 high. Note that the adapter takes the height first.
            int screenWidth = width / 4;
            int screenHeight = height / 8;

            drawerAdapter = new VerticalDrawerAdapter(hostActivity, screenHeight, screenWidth, new ViewHolderCallback(this));

            // Hidden apps are removed by package name before either layout is chosen.
            if ((hiddenApps.size() > 0)) {
                Set<String> hiddenPackageSet = new HashSet<>();
                for (AppInformation hiddenApp : hiddenApps) {
                    hiddenPackageSet.add(hiddenApp.getPackageName());
                }

                // The filtering builds a new list, so appItems itself keeps the hidden apps.
                List<AppItem> appsWithoutHidden = appItems.stream()
                        .filter(app -> !hiddenPackageSet.contains(app.packageName))
                        .collect(Collectors.toList());

                // The layout preference is read on each scan result, with horizontal pages as the
                // default.
                String orientationSettings = new PrefManager(hostActivity)
                        .get_string("paginate_orientation_is", "horizontal_paginated");

                boolean isHorizontalPaginated = orientationSettings.equals("horizontal_paginated");

                // Paged mode hides the grid and shows the pager and its indicator, which
                // setupPagerAdapter fills 24 apps at a time.
                if (isHorizontalPaginated) {
                    drawerRecycler.setVisibility(View.GONE);
                    binding.loaderLayout.setVisibility(View.VISIBLE);
                    binding.viewPager.setVisibility(View.VISIBLE);
                    binding.tabIndicator.setVisibility(View.VISIBLE);
                    setupPagerAdapter(appsWithoutHidden);
                } else {
                    drawerRecycler.setVisibility(View.VISIBLE);
                    binding.loaderLayout.setVisibility(View.GONE);
                    binding.viewPager.setVisibility(View.GONE);
                    binding.tabIndicator.setVisibility(View.GONE);

                    Map<String, Integer> orderingMap = new HashMap<>();
                    for (AppItem a : appsWithoutHidden) {
                        String packageName = a.packageName;
                        int position = launcherPrefs.readInt(packageName + "_vertical_drawer", -1);
                        if (position != -1) {
                            orderingMap.put(packageName, position);
                        }
                    }

                    // Apps without a saved position sort last through MAX_VALUE. List.sort is
                    // stable, so ties keep scan order. For example, with a at 2, b at 0 and c
                    // unsaved, the order is b, a, c.
                    appsWithoutHidden.sort(Comparator.comparing(
                            obj -> orderingMap.getOrDefault(obj.packageName, Integer.MAX_VALUE)
                    ));

                    ArrayList<AppItem> sortedApps = new ArrayList<>(appsWithoutHidden);
                    // Both static fields point to the same list, and every VerticalDrawerAdapter
                    // instance reads them.
                    VerticalDrawerAdapter.filteredApps = sortedApps;
                    VerticalDrawerAdapter.allApps = sortedApps;
                    // This notify runs before the adapter is attached further below.
                    drawerAdapter.notifyDataSetChanged();
                }
            } else {
                String orientationSettings = new PrefManager(hostActivity)
                        .get_string("paginate_orientation_is", "horizontal_paginated");

                boolean isHorizontalPaginated = orientationSettings.equals("horizontal_paginated");

                if (isHorizontalPaginated) {
                    drawerRecycler.setVisibility(View.GONE);
                    binding.loaderLayout.setVisibility(View.VISIBLE);
                    binding.viewPager.setVisibility(View.VISIBLE);
                    binding.tabIndicator.setVisibility(View.VISIBLE);
                    setupPagerAdapter(appItems);
                } else {
                    drawerRecycler.setVisibility(View.VISIBLE);
                    binding.loaderLayout.setVisibility(View.GONE);
                    binding.viewPager.setVisibility(View.GONE);
                    binding.tabIndicator.setVisibility(View.GONE);

                    Map<String, Integer> orderingMap = new HashMap<>();
                    for (AppItem a : appItems) {
                        String packageName = a.packageName;
                        int position = launcherPrefs.readInt(packageName + "_vertical_drawer", -1);
                        if (position != -1) {
                            orderingMap.put(packageName, position);
                        }
                    }

                    // Without hidden apps, the scan list itself is sorted in place.
                    appItems.sort(Comparator.comparing(
                            obj -> orderingMap.getOrDefault(obj.packageName, Integer.MAX_VALUE)
                    ));

                    ArrayList<AppItem> sortedApps = new ArrayList<>(appItems);
                    VerticalDrawerAdapter.filteredApps = sortedApps;
                    VerticalDrawerAdapter.allApps = sortedApps;
                    drawerAdapter.notifyDataSetChanged();
                }
            }

            // The adapter is attached in both modes, even when the grid is hidden.
            drawerRecycler.setAdapter(drawerAdapter);
            MyApplication.getInstance().hide_view(appContext, drawerContainer);
            SwipeCallback swipeCallback = new SwipeCallback(drawerAdapter);
            // Each scan result builds and attaches a new drag helper around the new adapter.
            dragTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(swipeCallback);
            dragTouchHelper.attachToRecyclerView(drawerRecycler);
        }
    }



    /**
     * Writes two page models, "home" and "last". It adds the group-3 model only when more than ten
     * home items were seeded; for example, 14 items give three models.
     */
    public void collectHomePagersInfo() {
        ArrayList<HomePagerModel> layoutList = new ArrayList<>();

        if (homeItems.size() <= 10) {
            layoutList.add(new HomePagerModel("home"));
            layoutList.add(new HomePagerModel("last"));
        } else {
            layoutList.add(new HomePagerModel("home"));
            layoutList.add(new HomePagerModel("last"));
            layoutList.add(new HomePagerModel(SINGLE_APP_HOME_GROUP_ID));
        }

        try {
            // This fragment is passed as the callback for the write's outcome, and a failure here
            // is only logged.
            roomDbManager.add_home_viewpager_item(layoutList, this);
        } catch (Exception e) {
            Log.d(LOG_TAG, "initHomeViewPager: ");
        }
    }

    /**
     * messageType is not used here. The outcome depends only on whether a record for pendingItem
     * was found.
     */
    @Override
    public void isDataExist(boolean isExist, int messageType) {
        try {
            // With no record, a new one is added to group pageGroupId. With a record, only its
            // hidden status is set to "true".
            if (!isExist) {
                roomDbManager.add_app_in_home(new AppInformation(
                        pendingItem.label,
                        pendingItem.packageName,
                        "true",
                        "false"
                ), this, pageGroupId);
            } else {
                roomDbManager.update_hidden_status(pendingItem.packageName, "true", this);
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "isDataExist: ");
        }
    }

    /**
     * Splits the apps into pages of at most 24. For example, 50 apps give pages 0–23, 24–47 and
     * 48–49, keyed page_1 to page_3.
     */
    private void setupPagerAdapter(List<AppItem> appItems) {
        List<List<AppItem>> pages = new ArrayList<>();

        for (int i = 0; i < appItems.size(); i += 24) {
            int end = Math.min(i + 24, appItems.size());
            pages.add(appItems.subList(i, end));
        }

        Map<String, List<AppItem>> pagerMap = new HashMap<>();

        for (int i = 0; i < pages.size(); i++) {
            String key = "page_" + (i + 1);
            List<AppItem> list = pages.get(i);
            if (list.size() > 24) {
                list = list.subList(0, 24);
            }
            pagerMap.put(key, list);
        }

        // A HashMap keeps no order, so the entries are sorted by key with EntryKeyComparator
        // before they reach the adapter.
        List<Map.Entry<String, List<AppItem>>> entries = new ArrayList<>(pagerMap.entrySet());
        entries.sort(new EntryKeyComparator(this));

        GroupPagerAdapter groupPagerAdapter = new GroupPagerAdapter(requireActivity(), entries);
        binding.viewPager.setAdapter(groupPagerAdapter);
        // The offscreen limit equals the page count, so every page stays built while the pager is
        // shown.
        binding.viewPager.setOffscreenPageLimit(entries.size());
        binding.viewPager.setPageTransformer(new HomePageTransformer());
        binding.tabIndicator.setSliderGap(8.0F);
        binding.tabIndicator.setSliderWidth(20.0F, 20.0F);
        binding.tabIndicator.setSlideMode(3);
        binding.tabIndicator.setIndicatorStyle(0);
        binding.tabIndicator.setupWithViewPager(binding.viewPager);
    }

    /**
     * Attaches the bottom-sheet behavior, requests both record lists, and sets up the 4-column
     * grid and slide tracking.
     */
    public void initializeDrawer() {
        drawerBehavior = BottomSheetBehavior.from(drawerSheet);
        // A sheet that is not hideable cannot be swiped below its peek height.
        drawerBehavior.setHideable(false);
        drawerBehavior.setPeekHeight(drawerPeekHeight);
        // A scan's result waits for this call's hidden list (222), so an app hidden or un-hidden
        // just before is not filtered by the earlier list. The pages' dock reads the earlier one.
        isHiddenListPending = true;

        try {
            // The 111 reply starts a scan through onNext, and every call to this method requests
            // it again.
            roomDbManager.get_all_favorite_list(111, this, "false");
        } catch (Exception e) {
            Log.d(LOG_TAG, "initializeDrawer: ");
        }
        try {
            // If this request throws, the pending flag is never cleared, so a finished scan keeps
            // waiting in pendingScanResult.
            roomDbManager.get_all_favorite_list(222, this, "true");
        } catch (Exception e) {
            Log.d(LOG_TAG, "initializeDrawer: ");
        }

        // Four columns, matching the width/4 cell width that the adapter is given.
        drawerRecycler.setLayoutManager(new GridLayoutManager(appContext, 4, RecyclerView.VERTICAL, false));
        drawerRecycler.setHasFixedSize(true);

        BottomSheetBehavior.BottomSheetCallback drawerCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // An offset of exactly 0.0 is the peek position, and any other offset counts as
                // expanded. The flag is set through a posted task, so it changes after the current
                // frame.
                if (slideOffset == 0.0f) {
                    MyApplication.handler.post(() -> {
                        isDrawerExpanded = false;
                    });
                } else {
                    MyApplication.handler.post(() -> {
                        isDrawerExpanded = true;
                    });
                }
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                Log.d(LOG_TAG, "onStateChanged: ");
            }
        };
        drawerBehavior.addBottomSheetCallback(drawerCallback);
    }

    /**
     * Sets the flag at once and scrolls to the top before collapsing, so the next opening starts
     * at the first row.
     */
    public void collapseDrawer() {
        isDrawerExpanded = false;
        try {
            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = drawerRecycler.getLayoutManager();
            // If no layout manager or behavior is set yet, the exception is caught. The sheet
            // state is then left as it was.
            Objects.requireNonNull(layoutManager).scrollToPosition(0);
            drawerBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } catch (Exception e) {
            Log.d(LOG_TAG, "collapseDrawer: ");
        }
    }

    @Override
    public void onComplete(int messageType) {
        // Completion only logs, and only for code 111.
        if (messageType == 111) {
            Log.d(LOG_TAG, "onComplete: ");
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.d(LOG_TAG, "onError: ");
    }

    /**
     * 111 carries the records queried with "false" and starts the app scan; 222 carries the
     * favorites queried with "true". The scan's result handler reads hiddenApps, so the 222
     * result has to be in place by the time that handler runs.
     */
    @Override
    public void onNext(int messageType, Object data) {
        // Every delivery with code 111 replaces drawerApps and starts a new scan task.
        if (messageType == 111) {
            drawerApps = (List<AppInformation>) data;
            LoadAppsTask appsTask = new LoadAppsTask();
            appsTask.execute();
        } else if (messageType == 222) {
            hiddenApps = (List<AppInformation>) data;
            isHiddenListPending = false;
            if (pendingScanResult != null) {
                // The slot is cleared before running, so the rerun of onPostExecute sees both the
                // flag and the slot cleared and does not queue itself again.
                Runnable scanResult = pendingScanResult;
                pendingScanResult = null;
                scanResult.run();
            }
        }
    }

    /**
     * The two removals are independent: the pager entry in pageGroupId is deleted even if the
     * first call throws.
     */
    public void removeFromHome(String packageName) {
        try {
            roomDbManager.remove_item_from_home(packageName, this);
        } catch (Exception e) {
            Log.d(LOG_TAG, "remove_from_home: ");
        }

        try {
            roomDbManager.deletePagerInfo(packageName, pageGroupId);
        } catch (Exception e) {
            Log.d(LOG_TAG, "remove_from_home: ");
        }
    }

    /**
     * The first branch returns whenever an item is pending and the pressed label is non-empty. The
     * move branch is therefore only reached when an item is pending and the pressed slot has an
     * empty label.
     */
    public void pressItem(AppItem appItem) {
        if (appItem.packageName.equals(hostActivity.getPackageName())) {
            MyApplication.getInstance().fromThisApp = true;
        }

        // With an item pending and a non-empty label, a new home fragment is shown, the pressed
        // app is launched, and the pending item is dropped.
        if (pendingItem != null && !appItem.label.equals("")) {
            // Refresh launcher instance
            LauncherActivity.activityRef.get().showFragment(new LauncherHomeFragment());

            // Launch the selected app
            Intent launchIntent = hostActivity.getPackageManager()
                    .getLaunchIntentForPackage(appItem.packageName);
            if (launchIntent != null) {
                try {
                    hostActivity.startActivity(launchIntent);
                } catch (Exception e) {
                    Log.d(LOG_TAG, "itemPress: ");
                }
            }
            pendingItem = null;
            return;
        }

        // A pending item over an empty slot that is pinned "true" falls through to the launch
        // branch below.
        if (pendingItem != null && appItem.pinned.equals("false")) {
            // Move the pending item into the pressed slot
            appItem.packageName = pendingItem.packageName;
            appItem.label = pendingItem.label;
            appItem.icon = pendingItem.icon;
            appItem.pinned = "false";

            // Clear the pending item's slot if it was not pinned
            if (pendingItem.pinned.equals("false")) {
                // The emptied slot gets an empty package and label and the launcher foreground
                // icon as its placeholder.
                pendingItem.packageName = "";
                pendingItem.label = "";
                pendingItem.icon = ContextCompat.getDrawable(appContext, R.drawable.ic_launcher_foreground);
                pendingItem.pinned = "false";
            }
            pendingItem = null;
        } else {
            // Launch the selected app
            Intent launchIntent = hostActivity.getPackageManager()
                    .getLaunchIntentForPackage(appItem.packageName);
            // getLaunchIntentForPackage returns null for a package with no launcher activity, and
            // then nothing is started.
            if (launchIntent != null) {
                try {
                    hostActivity.startActivity(launchIntent);
                } catch (Exception e) {
                    Log.d(LOG_TAG, "itemPress: ");
                }
            }
        }
    }


    /**
     * Queries on the io scheduler and receives results on the main thread. Every emission sorts
     * the list and builds the home pager adapter again.
     */
    public void loadPagerList() {
        // A reload replaces the earlier subscription, so each change builds the pages once.
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
        // Errors go to ON_ERROR_MISSING, which reports them to RxJavaPlugins as an
        // OnErrorNotImplementedException. RequestMax asks for an unbounded number of emissions.
        loadSubscription = roomDbManager.getAllPagerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pagerList -> {
                    // The emitted list is sorted in place and then kept as pagerModels.
                    pagerList.sort(new PagerOrderComparator(this));

                    pagerModels = pagerList;
                    // requireActivity throws if the fragment is detached by the time the posted
                    // task runs.
                    MyApplication.handler.post(() -> binding.homeViewPager.setAdapter(new HomePagerAdapter(requireActivity(), pagerModels)));
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
    }

    /**
     * Once, 800 ms after the first home page is shown: the pages are loaded again, so the
     * shortcuts that the first-run seeding was still writing appear.
     */
    public void onHomePagerResumed() {
        loadPagerList();
    }

    @Override
    public void insertFailed() {
        // A failed insert is only logged, and the pages are not rebuilt.
        Log.d(LOG_TAG, "insertFailed: ");
    }

    @Override
    public void insertSuccess() {
        // The pages are built again, so a shortcut added or an app hidden shows at once; before
        // the first load there are no pages to build.
        MyApplication.handler.post(() -> {
            // This reuses pagerModels from the latest load and does not query again.
            if (pagerModels != null) binding.homeViewPager.setAdapter(new HomePagerAdapter(requireActivity(), pagerModels));
        });
    }
}
