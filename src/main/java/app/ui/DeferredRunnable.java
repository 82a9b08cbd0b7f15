/*
 * Runs one of two deferred UI steps on a target chosen by id. Id 2 calls collapseDrawer on the
 * home fragment, adds its pending item to the visible drawer apps and hides the bottom container
 * through the application singleton. Id 3 builds the pager fragment's four-column app grid: it
 * sizes cells from the container's measured size, fills a filterable adapter with the fragment's
 * app list and attaches swipe handling.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.ui.list.FilterableDrawerAdapter;
import app.home.LauncherHomeFragment;
import app.home.PagerFragment;
import app.home.PagerItemCallback;
import app.home.SwipeCallback;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

// Runs one of several deferred tasks, chosen by taskId, on the given target.
public final class DeferredRunnable implements Runnable {
    /**
     * Ids 2 and 3 are fixed tasks; any other id does nothing.
     */
    public final int taskId;
    public final Object target;

    public DeferredRunnable(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 2:
                LauncherHomeFragment launcherHomeFragment = (LauncherHomeFragment) this.target;
                SoftReference<LauncherHomeFragment> reference = LauncherHomeFragment.sInstance;
                launcherHomeFragment.collapseDrawer();
                launcherHomeFragment.visibleDrawerApps.add(launcherHomeFragment.pendingItem);
                MyApplication.getInstance().invisible_view(launcherHomeFragment.appContext, launcherHomeFragment.bottomContainer);
                return;
            case 3:
                PagerFragment pagerFragment = (PagerFragment) this.target;
                // Each cell gets a sixth of the container height and a quarter of its width,
                // matching the four grid columns. For example, a 1080-wide, 1200-tall container
                // gives 270-wide, 200-tall cells. Integer division truncates, and a container that
                // has not been laid out gives 0.
                int height = pagerFragment.binding.containerLayout.getHeight() / 6;
                int width = pagerFragment.binding.containerLayout.getWidth() / 4;
                pagerFragment.binding.recyclerView.setLayoutManager(new GridLayoutManager(pagerFragment.context, 4));
                pagerFragment.binding.recyclerView.setHasFixedSize(true);
                FilterableDrawerAdapter filterableDrawerAdapter = new FilterableDrawerAdapter(pagerFragment.context, width, height, new PagerItemCallback(pagerFragment));
                pagerFragment.dataProvider = filterableDrawerAdapter;
                List apps = pagerFragment.apps;
                // The adapter gets its own copy of apps, and allItems then points at that same
                // list, so later changes to pagerFragment.apps do not reach the adapter.
                filterableDrawerAdapter.filteredItems = new ArrayList<>(apps);
                filterableDrawerAdapter.allItems = filterableDrawerAdapter.filteredItems;
                filterableDrawerAdapter.notifyDataSetChanged();
                pagerFragment.binding.recyclerView.setAdapter(pagerFragment.dataProvider);
                ItemTouchHelper touchHelper = new ItemTouchHelper(new SwipeCallback(pagerFragment.dataProvider));
                pagerFragment.touchHelper = touchHelper;
                // The helper is kept on the fragment and attached only after the adapter is set on
                // the list.
                touchHelper.attachToRecyclerView(pagerFragment.binding.recyclerView);
                return;
        }
    }
}
