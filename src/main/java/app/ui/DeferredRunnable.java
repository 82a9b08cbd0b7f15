package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.ui.list.FilterableDrawerAdapter;
import app.events.ActionSupplier;
import app.home.LauncherCallback;
import app.home.LauncherHomeFragment;
import app.home.PagerFragment;
import app.home.PagerFragment.PagerItemCallback;
import app.home.SwipeCallback;
import app.worker.HoldingState;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;

import app.home.ResultCallback;

import checks.ParamChecks;

import com.google.android.exoplayer2.ui.PlayerControlView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import queue.TaskQueue;

import state.StateController;

import store.IndexBackfiller;

import tasks.TaskCoordinator;

// Runs one of several deferred tasks, chosen by taskId, on the given target.
public final class DeferredRunnable implements Runnable {
    /**
     * Ids 0 to 7 are fixed tasks. Any other id runs the index backfill, which needs an
     * IndexBackfiller.Scheduler target.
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
            case 0:
                // LifecycleDialog's back dispatcher uses this as its fallback when no callback
                // handles the press.
                LifecycleDialog.onBackPressedFallback((LifecycleDialog) this.target);
                return;
            case 1:
                HoldingState holdingState = (HoldingState) this.target;
                ParamChecks.requireNonNull(holdingState, "this$0");
                holdingState.config.save(holdingState.name, holdingState.items);
                return;
            case 2:
                LauncherHomeFragment launcherHomeFragment = (LauncherHomeFragment) this.target;
                SoftReference<LauncherHomeFragment> reference = LauncherHomeFragment.sInstance;
                launcherHomeFragment.collapseDrawer();
                // The pending item is added only after the drawer has collapsed.
                launcherHomeFragment.visibleDrawerApps.add(launcherHomeFragment.pendingItem);
                MyApplication.getInstance().invisible_view(launcherHomeFragment.appContext, launcherHomeFragment.bottomContainer);
                return;
            case 3:
                PagerFragment pagerFragment = (PagerFragment) this.target;
                // Cells are a sixth of the container height and a quarter of its width, to fit 4
                // columns. A 1080x1920 container gives 270x320 cells. Before layout, both are 0.
                int height = pagerFragment.binding.container.getHeight() / 6;
                int width = pagerFragment.binding.container.getWidth() / 4;
                pagerFragment.binding.recyclerView.setLayoutManager(new GridLayoutManager(pagerFragment.context, 4));
                pagerFragment.binding.recyclerView.setHasFixedSize(true);
                FilterableDrawerAdapter filterableDrawerAdapter = new FilterableDrawerAdapter(pagerFragment.context, width, height, pagerFragment.new PagerItemCallback());
                pagerFragment.dataProvider = filterableDrawerAdapter;
                List apps = pagerFragment.apps;
                // Both lists share one copy of apps, so later changes to pagerFragment.apps do not
                // reach the adapter.
                filterableDrawerAdapter.filteredItems = filterableDrawerAdapter.items = new ArrayList<>(apps);
                filterableDrawerAdapter.notifyDataSetChanged();
                pagerFragment.binding.recyclerView.setAdapter(pagerFragment.dataProvider);
                ItemTouchHelper touchHelper = new ItemTouchHelper(new SwipeCallback(pagerFragment.dataProvider));
                pagerFragment.touchHelper = touchHelper;
                touchHelper.attachToRecyclerView(pagerFragment.binding.recyclerView);
                return;
            case 4:
                TaskCoordinator coordinator = (TaskCoordinator) this.target;
                coordinator.scheduler.schedule(new LauncherCallback(coordinator, 2));
                return;
            case 5:
                ((ResultCallback) this.target).deliver(null);
                return;
            case 6:
                PlayerControlView playerControlView = (PlayerControlView) this.target;
                int i = PlayerControlView.C0;
                playerControlView.m();
                return;
            case 7:
                ((StateController) this.target).update(true);
                return;
            default:
                // Id 8 lands in this branch again, so passes repeat every backfillDelayMs. If the
                // transaction throws, nothing is re-enqueued.
                IndexBackfiller.Scheduler backfillScheduler = (IndexBackfiller.Scheduler) this.target;
                IndexBackfiller backfiller = backfillScheduler.this$0;
                int intValue = ((Integer) backfiller.persistence.runTransaction("Backfill Indexes", new ActionSupplier(backfiller, 9))).intValue();
                Logger.log(1, "IndexBackfiller", "Documents written: %s", Integer.valueOf(intValue));
                // Schedules the next backfill pass.
                backfillScheduler.asyncQueue.enqueueAfterDelay(TaskQueue.TimerId.INDEX_BACKFILL, IndexBackfiller.backfillDelayMs, new DeferredRunnable(backfillScheduler, 8));
                return;
        }
    }
}
