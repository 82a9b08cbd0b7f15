/*
 * Fragment that shows one drawer page of apps in a RecyclerContainerBinding. onCreateView inflates
 * the layout, records the fragment as the current instance and takes the app list and page index
 * from AppListCache when none were handed over. Each onResume first stores an order index in
 * LauncherPrefs for every app that has none, then sorts the list by the stored indexes and posts a
 * DeferredRunnable. SwipeGestureHandler listens to the recycler's touches and collapses the drawer
 * when the user scrolls down. PagerItemCallback sets the handler's swiped flag while an item is
 * dragged, which blocks that collapse until the finger lifts.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.model.AppItem;
import app.ui.DeferredRunnable;
import app.ui.binding.RecyclerContainerBinding;
import app.ui.list.FilterableDrawerAdapter;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

import java.lang.ref.SoftReference;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PagerFragment extends androidx.fragment.app.Fragment {
    /**
     * PagerItemCallback calls startDrag on this helper, so it must be set before any drag begins.
     */
    public androidx.recyclerview.widget.ItemTouchHelper touchHelper;
    /**
     * Created in onViewCreated; PagerItemCallback sets its swiped flag at the start of a drag.
     */
    public SwipeGestureHandler gestureHandler;


    /**
     * The garbage collector may clear a soft reference when memory runs low, after which
     * getInstance builds a new fragment.
     */
    public static SoftReference<PagerFragment> instance;
    public RecyclerContainerBinding binding;
    public Context context;
    /**
     * This holds the same list object that AppListCache holds, so the in-place sort in onResume
     * reorders the cache's list as well.
     */
    public List<AppItem> apps;
    public FilterableDrawerAdapter dataProvider;
    /**
     * Part of each stored position key, so the same app can have a different order on each page.
     */
    public int drawerPageIndex;
    public LauncherPrefs prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (RecyclerContainerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pager, container, false);

        this.context = requireContext();
        requireActivity();
        instance = new SoftReference<>(this);
        prefs = new LauncherPrefs(context);
        try {
            // If the cache lookup fails, apps and drawerPageIndex keep their current values, which are null
            // and 0 on a new fragment.
            // A group that the adapter handed over stays.
            if (apps == null) {
                apps =  AppListCache.getInstance().apps;
                drawerPageIndex = AppListCache.getInstance().position;
            }
        } catch (Exception e) {
            Log.d("PagerFragment", "onCreateView: ");
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page on screen is the one getInstance gives, not the last one made.
        instance = new SoftReference<>(this);
        // Gives each app without a stored index its current list index. Example: on page 2, with
        // apps [A, B, C] where only C already has 0 stored, A gets 0 and B gets 1, and C keeps 0.
        for (int index = 0; index < apps.size(); index++) {
           if(prefs.readInt(this.apps.get(index).packageName+"_"+drawerPageIndex+"_drawer",-1) == -1) prefs.writeInt(this.apps.get(index).packageName+"_"+drawerPageIndex+"_drawer",index);
        }
        // The stored indexes are read once into a map, so the comparator does no preference
        // lookups.
        Map<String, Integer> savedPositions = new HashMap<>();
        for (AppItem app : this.apps) {
            String packageName = app.packageName;
            int index = prefs.readInt(packageName+"_"+drawerPageIndex+"_drawer",-1);
            if (index != -1) {
                savedPositions.put(packageName, index);
            }
        }
        // Apps with a stored index come before those without one, and the comparator treats two
        // apps without one as equal. Continuing the example, A and C both have index 0 and B comes
        // after them.
        this.apps.sort(new Comparator<AppItem>() {
            @Override
            public int compare(AppItem app1, AppItem app2) {
                Integer pos1 = savedPositions.get(app1.packageName);
                Integer pos2 = savedPositions.get(app2.packageName);
                if (pos1 != null && pos2 != null) {
                    return Integer.compare(pos1, pos2);
                } else if (pos1 != null) {
                    return -1;
                } else if (pos2 != null) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // View.post runs the task later on the UI thread, after onResume has returned.
        binding.containerLayout.post(new DeferredRunnable(this,3));

    }


    /**
     * Returns the fragment that last registered itself. If there is none, or its reference was
     * cleared, it makes a new unattached fragment whose binding stays null until onCreateView
     * runs.
     */
    public static PagerFragment getInstance(){
        if(instance == null || instance.get() == null){
            instance = new SoftReference<>(new PagerFragment());
        }
        return instance.get();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener has no methods and is only null-checked. The handler installs itself as the
        // recycler's touch listener.
        gestureHandler = new SwipeGestureHandler(context, binding.recyclerView, new SwipeGestureHandler.SwipeListener() {

        });
    }


    /**
     * Sends every touch to a GestureDetector whose listener logs horizontal flings and long
     * presses and collapses the drawer on a downward scroll.
     */
    public static class SwipeGestureHandler implements View.OnTouchListener {
        public final GestureDetector detector;
        public SwipeListener listener;
        /**
         * True while an item is being dragged. ACTION_UP or ACTION_CANCEL resets it, and while it
         * is true a vertical scroll does not collapse the drawer.
         */
        public boolean swiped;

        public SwipeGestureHandler(Context context, View view, SwipeListener listener) {
            // Create a GestureDetector with a custom GestureListener
            detector = new GestureDetector(context, new GestureListener());
            // Set the listener for the view's touch events
            view.setOnTouchListener(this);

            this.listener = listener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The flag is reset before the event reaches the detector, so the gesture that ends
            // here no longer counts as a drag.
            if (event.getAction() == MotionEvent.ACTION_UP) swiped = false;
            if (event.getAction() == MotionEvent.ACTION_CANCEL) swiped = false;

            // Pass the touch event to the gesture detector
            return detector.onTouchEvent(event);
        }

        public interface SwipeListener {

        }

        // Custom GestureListener class that handles fling and scroll gestures
        public class GestureListener extends GestureDetector.SimpleOnGestureListener {
            /**
             * Distances are in pixels and velocities in pixels per second, the units that
             * GestureDetector reports.
             */
            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            @Override
            public boolean onDown(MotionEvent event) {
                // Returning true for the down event makes the detector report the gesture as
                // handled, so later events of the same gesture reach it as well.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    // A fling counts only if it is mostly horizontal and both distance and speed
                    // pass 100. Example: diffX of -150, diffY of 40 and velocityX of -300 log a
                    // left swipe and return true. Any exception, such as a null first event, is
                    // logged and the fling is reported unhandled.
                    if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            // Handle right swipe
                            Objects.requireNonNull(listener);
                            Log.d("PagerFragment", "swipeRight: ");
                        } else {
                            // Handle left swipe
                            Objects.requireNonNull(listener);
                            Log.d("PagerFragment", "swipeLeft: ");
                        }
                        result = true;
                    }
                } catch (Exception exception) {
                    Log.d("PagerFragment", "onFling: ");
                }
                return result;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                // Handle long press event
                Objects.requireNonNull(listener);
                Log.d("PagerFragment", "onLongClick: ");
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                boolean result = false;
                // Only scrolls that are mostly vertical are handled. distanceY is the previous y
                // minus the current y, so a finger moving from y 300 to y 320 gives -20, which
                // counts as a downward scroll.
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    if (distanceY < 0) {
                        // Collapse the drawer unless an item is being dragged
                        if (!swiped) {
                            Objects.requireNonNull(listener);
                            // The task is posted to the application handler to run later.
                            // CollapseSheetTask logs any failure instead of throwing.
                            MyApplication.handler.post(CollapseSheetTask.INSTANCE);
                        }
                    } else {
                        if (!swiped) {
                            Objects.requireNonNull(listener);
                            Log.d("PagerFragment", "swipeTop: ");
                        }
                    }
                    // Every mostly vertical scroll is reported as handled, even while swiped
                    // suppresses the collapse.
                    result = true;
                }
                return result;
            }
        }
    }






}
