/*
 * One page of the launcher's home pager. onCreateView inflates the binding, records this page as
 * the soft-referenced instance and takes the page model from HomeStateHolder. onViewCreated
 * rebuilds the shared dock in LauncherHomeFragment from the first app answering each of the dial,
 * messaging, web and camera intents. It then shapes the page by the model's tag and subscribes to
 * the pager shortcut list. The disposable field is also overwritten by ActionClickListener and
 * PagerCleanupConsumer, and onDestroy disposes whichever subscription was stored last.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;

import app.model.AppItem;
import app.state.HomeStateHolder;
import app.ui.binding.PagesSearchBindingBase;
import app.ui.list.DrawerPagerAdapter;
import app.ui.list.ShortcutAdapter;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.HomePagerModel;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.RoomDBManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.listeners.PagerErrorLogger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.schedulers.Schedulers;

public class HomePagerFragment extends androidx.fragment.app.Fragment implements InsertPagerCallback, InsertCallback {
    /**
     * Set in onCreateView and onResume. The SoftReference lets the page be collected, after which
     * getInstance hands out a fresh, unattached fragment.
     */
    public static SoftReference<HomePagerFragment> instance;
    public Activity activity;
    public Context context;
    public PagesSearchBindingBase binding;
    /**
     * Assigned the same list object as LauncherHomeFragment.visibleDrawerApps, not a copy.
     */
    public List<AppItem> apps;
    /**
     * Disposed in onDestroy() if still active. Each new subscription overwrites this field.
     */
    public io.reactivex.disposables.Disposable disposable;

    public androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
    public DrawerPagerAdapter appAdapter;

    public PrefManager prefManager;
    public HomePagerModel homePagerModel;
    public RoomDBManager roomDbManager;
    public LauncherPrefs launcherPrefs;
    public GestureTouchListener touchListener;

    public final List<AppItem> pinnedApps = new ArrayList<>();
    public final List<String> pinnedNames = new ArrayList<>();

    /**
     * Trims the search text, percent-encodes it with Uri.encode and opens it as a Google search.
     * For example, "cat pics" becomes q=cat%20pics.
     */
    public static void performSearch(HomePagerFragment homePagerFragment) {
        String trim = homePagerFragment.binding.searchEditText.getText().toString().trim();
        String str = "https://www.google.com/search?q=" + Uri.encode(trim);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(str));
        // Starting only when some activity resolves the intent avoids ActivityNotFoundException
        // when no browser exists. Other start failures are logged.
        if (intent.resolveActivity(homePagerFragment.activity.getPackageManager()) != null) {
            try {
                homePagerFragment.startActivity(intent);
            } catch (Exception e) {
                Log.d("HomePagerFragment", "performSearch: ");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_pager,
                container, false);
        activity = requireActivity();
        context = requireContext();
        // Registered here so getInstance returns this page as soon as its view exists.
        instance = new SoftReference<>(this);
        roomDbManager = new RoomDBManager(context);
        prefManager = new PrefManager(context);
        launcherPrefs = new LauncherPrefs(context);

        try {
            // The holder singleton is created on first use. A model set before onCreateView is
            // kept; otherwise the holder's model is used. Failures are only logged.
            if (HomeStateHolder.INSTANCE == null) {
                HomeStateHolder.INSTANCE = new HomeStateHolder();
            }
            if (homePagerModel == null) {
                homePagerModel = HomeStateHolder.INSTANCE.model;
            }
        } catch (Exception e) {
            Log.d("HomePagerFragment", "onCreateView: ");
        }



        new ArrayList<>();


        return binding.getRoot();
    }


    @Override
    public void onDestroy() {

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page on screen is the one getInstance gives, not the last one made.
        instance = new SoftReference<>(this);
        // One-time flag shared by all pages. It is saved before ON_RESUME_TASK is posted with an
        // 800 ms delay, so later resumes of any page skip the post.
        boolean is_shortcut_inserted = new PrefManager(context).get_bool("shot_cut_inserted", false);
        if (!is_shortcut_inserted) {
            new PrefManager(context).set_bool("shot_cut_inserted", true);
            MyApplication.handler.postDelayed(FragmentStateRunnable.ON_RESUME_TASK, 800);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page clears any typed search and the keyboard, so the bar is empty on
        // return.
        if (binding.searchEditText.getText().length() > 0 || binding.searchEditText.hasFocus()) {
            binding.searchEditText.setText("");
            hideKeyboard();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        try {
            // Shows the page model's id as the page number. A failure, such as a null model, is
            // only logged.
            binding.pageNumberText.setText(homePagerModel.getId() + "");
        } catch (Exception e) {
            Log.d("HomePagerFragment", "onViewCreated: ");
        }


        PackageManager packageManager = activity.getPackageManager();
        // Dialer, messaging app, web browser and camera. Each intent contributes at most its first
        // resolving activity.
        List<Intent> intents = Arrays.asList(
                new Intent(Intent.ACTION_DIAL),
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MESSAGING),
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        );
        // Counts only intents that resolve to a non-hidden app, giving default slots in intent
        // order. Example: if all four resolve and none is saved, the dialer gets 0, messaging 1,
        // browser 2 and camera 3. If the dialer app is hidden, it is skipped before the increment
        // and messaging takes 0.
        int pinnedPosition = 0;
        List<AppItem> pinnAppList = new ArrayList<>();
        for (Intent intent : intents) {
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
            if (!resolveInfoList.isEmpty()) {
                ResolveInfo resolveInfo = resolveInfoList.get(0);
                String packageName = resolveInfo.activityInfo.packageName;
                // A hidden app stays out of the dock, as it does out of the pages and the drawer.
                // A page brought back with a turned screen can come before the hidden list does.
                if (LauncherHomeFragment.getInstance().hiddenApps != null && LauncherHomeFragment.getInstance().hiddenApps.stream().anyMatch(hidden -> hidden.getPackageName().equals(packageName))) {
                    continue;
                }
                String name = resolveInfo.loadLabel(packageManager).toString();
                Drawable icon = resolveInfo.activityInfo.loadIcon(activity.getPackageManager());
                // -1 means no saved slot. An existing slot is never overwritten here, so a stored
                // order survives each rebuild.
                if (prefManager.get_pos(packageName, -1) == -1) {
                    prefManager.set_pos(packageName, pinnedPosition);
                }

                pinnedPosition++;

                AppItem app = new AppItem(packageName, name, icon, "false", "false");
                // contains relies on AppItem.equals to skip an item equal to one already listed.
                if (!pinnAppList.contains(app)) {
                    pinnAppList.add(app);
                }

                android.util.Log.d("Pinned App", "Package: " + packageName + ", Label: " + name);
            }
        }
        // Maps each dock package to its saved slot for HomeAppComparator. For example, saved
        // {dialer=2, camera=0} sorts the camera before the dialer.
        Map<String, Integer> pinnedMap = new HashMap<>();
        for (AppItem app : pinnAppList) {
            String packageName = app.packageName;
            int pos = prefManager.get_pos(packageName, -1);
            if (pos != -1) {
                pinnedMap.put(packageName, pos);
            }
        }
        pinnAppList.sort(new HomeAppComparator(this, pinnedMap));


        // Four columns, matching the four intents above.
        int spanCount = 4;
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        // The dock belongs to LauncherHomeFragment's binding, so each page's onViewCreated
        // replaces the same dock's layout manager and adapter.
        LauncherHomeFragment.getInstance().binding.pinnedAppsRecycler.setLayoutManager(layoutManager);
        LauncherHomeFragment.getInstance().binding.pinnedAppsRecycler.setHasFixedSize(true);

        ShortcutAdapter shortcutAdapter = new ShortcutAdapter(context,new ViewHolderFragmentAction(this));
        shortcutAdapter.items = new ArrayList<>(pinnAppList);
        shortcutAdapter.notifyDataSetChanged();
        LauncherHomeFragment.getInstance().binding.pinnedAppsRecycler.setAdapter(shortcutAdapter);

        app.home.SwipeCallback callback = new app.home.SwipeCallback(shortcutAdapter);
        // One helper for the one dock: the previous page's would drag its own, replaced list.
        LauncherHomeFragment home = LauncherHomeFragment.getInstance();
        if (home.dockTouchHelper != null) home.dockTouchHelper.attachToRecyclerView(null);
        home.dockTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(callback);
        home.dockTouchHelper.attachToRecyclerView(home.binding.pinnedAppsRecycler);


        // The tag picks the layout. "home" shows page content and the search bar, and "last" shows
        // only the last-page layout. Any other tag shows page content with the option and action
        // buttons.
        if (homePagerModel.getTag().equals("home")) {
            binding.pageContentLayout.setVisibility(View.VISIBLE);
            binding.lastPageLayout.setVisibility(View.GONE);
            binding.placeholderLayout.setVisibility(View.GONE);
            binding.searchBarLayout.setVisibility(View.VISIBLE);
            try {
                apps = LauncherHomeFragment.getInstance().visibleDrawerApps;
            } catch (Exception e) {
                Log.d("HomePagerFragment", "onViewCreated: ");
            }


            // The constructor installs itself as the content layout's touch listener, so creating
            // it is enough to wire gestures; ListenerAdapter receives them.
            touchListener = new GestureTouchListener(context, binding.pageContentLayout, new ListenerAdapter(this));

            binding.searchBarLayout.setVisibility(View.VISIBLE);
            // IME_ACTION_DONE makes the keyboard's action key report Done to the editor action
            // listener set next.
            binding.searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            binding.searchEditText.setOnEditorActionListener(new SearchActionListener(this));
            binding.searchEditText.setOnTouchListener(new SearchClearTouchListener(this));


        } else if (homePagerModel.getTag().equals("last")) {
            binding.pageContentLayout.setVisibility(View.GONE);
            binding.placeholderLayout.setVisibility(View.GONE);
            binding.lastPageLayout.setVisibility(View.VISIBLE);
            binding.searchBarLayout.setVisibility(View.GONE);
            // Type 2 reaches ActionClickListener's default branch, which counts stored rows and
            // hands the count to AddPageConsumer.
            binding.lastPageButton.setOnClickListener(new ActionClickListener(this, 2));

        } else {
            binding.pageContentLayout.setVisibility(View.VISIBLE);
            binding.lastPageLayout.setVisibility(View.GONE);
            binding.placeholderLayout.setVisibility(View.GONE);
            binding.searchBarLayout.setVisibility(View.GONE);
            try {
                apps = LauncherHomeFragment.getInstance().visibleDrawerApps;
            } catch (Exception e) {
                Log.d("HomePagerFragment", "onViewCreated: ");
            }


            touchListener = new GestureTouchListener(context, binding.pageContentLayout, new ListenerAdapter(this));

            binding.pageOptionButton.setOnClickListener(new ViewClickListener(this, 0));
            binding.pageActionButton.setOnClickListener(new HomeScreenClickListener(this, 0));
        }

        // Assigned last in N, so onDestroy() disposes this load, not the ones assigned earlier.
        disposable = roomDbManager.get_all_pager_info_list()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PagerShortcutConsumer(this), PagerErrorLogger.ZERO, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
    }

    /**
     * Returns the last registered page. If none exists or it was collected, a new fragment is
     * created and stored, which has no view or binding until it is attached.
     */
    public static HomePagerFragment getInstance() {
        if (instance == null || instance.get() == null) {
            instance = new SoftReference<>(new HomePagerFragment());
        }

        return instance.get();
    }

    @Override
    public void insertFailed() {
        Log.d("HomePagerFragment", "insertFailed: ");
    }

    @Override
    public void insertSuccess() {
        Log.d("HomePagerFragment", "insertSuccess: ");
    }

    /**
     * Clearing focus first ends editing, and the keyboard is hidden through the search field's
     * window token.
     */
    public void hideKeyboard() {
        binding.searchEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
    }

    /**
     * Feeds every touch on its target view to a GestureDetector and turns gestures into handler
     * posts. callback must be a ListenerAdapter for long presses and upward scrolls, or the cast
     * throws.
     */
    public static class GestureTouchListener implements View.OnTouchListener {
        public final GestureDetector detector;
        public boolean dragging;
        public SwipeCallback callback;

        public interface SwipeCallback {


        }

        public GestureTouchListener(Context context, View target, SwipeCallback callback) {
            detector = new GestureDetector(context, new SwipeGestureListener());
            target.setOnTouchListener(this);
            this.callback = callback;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Cleared when the finger lifts. While true, upward scrolls don't post ExpandSheetTask.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dragging = false;
            }
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                dragging = false;
            }

            // Returns the detector's verdict, so events the detector does not claim stay
            // unconsumed.
            return detector.onTouchEvent(event);
        }

        public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming ACTION_DOWN is required for the view to receive the rest of the
                // gesture, so scrolls, flings and long presses can fire.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                ListenerAdapter listenerAdapter = (ListenerAdapter) callback;
                Objects.requireNonNull(listenerAdapter);
                // Posts DeferredTask kind 0 for the adapter instead of running it inside touch
                // handling.
                MyApplication.handler.post(new DeferredTask(listenerAdapter, 0));
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only mostly vertical scrolls are handled and consumed. distanceY is the previous
                // y minus the current y, so a finger moving from y=500 to y=480 gives 20, an
                // upward scroll that posts ExpandSheetTask. A downward scroll only null-checks the
                // callback, and mostly horizontal scrolls return false.
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    if (distanceY < 0) {

                        SwipeCallback swipeCallback = callback;
                        Objects.requireNonNull(swipeCallback);

                    } else {
                        // onScroll fires for every move event, so ExpandSheetTask may be posted many
                        // times in one swipe while dragging stays false.
                        if (!dragging) {
                            ListenerAdapter listenerAdapter = (ListenerAdapter) callback;
                            Objects.requireNonNull(listenerAdapter);
                            MyApplication.handler.post(ExpandSheetTask.INSTANCE);
                        }

                    }
                    return true;
                }
                return false;
            }


            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean diff_y = false;
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    // A horizontal fling counts when horizontal travel beats vertical and both
                    // distance and speed exceed 100 (pixels, and pixels per second). Example:
                    // diffX=-150, diffY=20 and velocityX=-800 return true. Both directions only
                    // null-check the callback.
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                            if (diffX > 0) {
                                SwipeCallback swipeCallback = callback;
                                Objects.requireNonNull(swipeCallback);
                            } else {
                                SwipeCallback swipeCallback = callback;
                                Objects.requireNonNull(swipeCallback);
                            }
                            diff_y = true;
                        }
                    }
                } catch (Exception exception) {
                    // Any exception, such as a null first event, is logged and the fling is
                    // reported as unconsumed.
                    Log.d("HomePagerFragment", "onFling: ");
                }
                return diff_y;
            }
        }
    }

}
