package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;

import app.home.BottomSheetHolder;
import app.home.DismissClickListener;
import app.home.LauncherHomeFragment;
import app.worker.StateNotifier;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.CalcualatorHideTransitionActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.CalcualatorUnhideTransitionActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.NoteActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.RoomDBManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;

import checks.ParamChecks;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dispatch.Dispatcher;

import guard.Guards;

import java.util.Objects;

import layout.LayoutHelper;

import request.Request;
import request.RequestHost;
import request.RequestListener;

import store.SchemaMigrator;

// Runs one of several UI and storage tasks, chosen by taskId, on the given target.
public final class TaskRunnable implements Runnable {
    /**
     * Ids 0 to 11 and 13 are fixed tasks. 12 and any other id run the default branch, which needs
     * a Throwable target and always throws.
     */
    public final int taskId;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ((OnBackPressedDispatcher) this.target).b();
                return;
            case 1:
                ((Toolbar) this.target).p();
                return;
            case 2:
                ((LayoutHelper.Tracker) this.target).selectedIndex = -1;
                return;
            case 3:
                StateNotifier notifier = (StateNotifier) this.target;
                ParamChecks.requireNonNull(notifier, "this$0");
                notifier.listener.onChanged(notifier.currentState());
                return;
            case 4:
                Guards.check(this.target);
                ParamChecks.requireNonNull(null, "this$0");
                throw null;
            case 5:
                BottomSheetHolder bottomSheetHolder = (BottomSheetHolder) this.target;
                Objects.requireNonNull(bottomSheetHolder);
                bottomSheetHolder.dialog = new BottomSheetDialog(bottomSheetHolder.activity, R.style.AppBottomSheetDialogTheme_new);
                View inflate = LayoutInflater.from(bottomSheetHolder.activity).inflate(R.layout.switch_launcher_overlay, (ViewGroup) bottomSheetHolder.activity.findViewById(R.id.bottomSheetContainerDraft));
                ((LinearLayout) inflate.findViewById(R.id.lin_cancel)).setOnClickListener(new DismissClickListener(bottomSheetHolder));
                // Dismisses the sheet automatically after three seconds.
                MyApplication.handler.postDelayed(new ActionRunnable(bottomSheetHolder, 7), 3000L);
                // The delayed task reads dialog only when it runs, so it dismisses whatever dialog
                // the holder has at that moment.
                bottomSheetHolder.dialog.setContentView(inflate);
                // Back presses and outside touches do not close the sheet. Only the cancel view or
                // the 3000 ms timer close it.
                bottomSheetHolder.dialog.setCancelable(false);
                bottomSheetHolder.dialog.show();
                return;
            case 6:
                CalcualatorHideTransitionActivity.launchDocument((CalcualatorHideTransitionActivity) this.target);
                return;
            case 7:
                CalcualatorUnhideTransitionActivity.startAudioAfterAdB((CalcualatorUnhideTransitionActivity) this.target);
                return;
            case 8:
                NoteActivity.runDeferred((NoteActivity) this.target);
                return;
            case 9:
                LauncherActivity.requestStoragePermission((LauncherActivity) this.target);
                return;
            case 10:
                LauncherHomeFragment launcherHomeFragment = (LauncherHomeFragment) this.target;
                launcherHomeFragment.roomDbManager = new RoomDBManager(launcherHomeFragment.appContext);
                // The height is 0 if homeContainer has not been laid out yet.
                launcherHomeFragment.drawerPeekHeight = launcherHomeFragment.homeContainer.getHeight();
                launcherHomeFragment.initializeDrawer();
                return;
            case 11:
                RequestHost requestHost = (RequestHost) this.target;
                Request.Handle handle = requestHost.createRequest();
                RequestListener listener = new RequestListener(handle, 1);
                // Key 1028 must be the same for the pending map and for the dispatcher
                // registration.
                requestHost.pendingRequests.put(1028, handle);
                Dispatcher dispatcher = requestHost.dispatcher;
                // The listener is registered before start and flush, so it is in place when the
                // dispatcher runs.
                dispatcher.register(1028, listener);
                dispatcher.start();
                requestHost.dispatcher.flush();
                return;
            case 13:
                SchemaMigrator migrator = (SchemaMigrator) this.target;
                // There is no IF NOT EXISTS, so these tables must be created once per database.
                migrator.db.execSQL("CREATE TABLE bundles (bundle_id TEXT PRIMARY KEY, create_time_seconds INTEGER, create_time_nanos INTEGER, schema_version INTEGER, total_documents INTEGER, total_bytes INTEGER)");
                migrator.db.execSQL("CREATE TABLE named_queries (name TEXT PRIMARY KEY, read_time_seconds INTEGER, read_time_nanos INTEGER, bundled_query_proto BLOB)");
                return;
            default:
                Throwable throwable = (Throwable) this.target;
                // An OutOfMemoryError is rethrown as an OutOfMemoryError, with the original as its
                // cause, so handlers see the same error type. Anything else is wrapped in a
                // RuntimeException.
                if (throwable instanceof OutOfMemoryError) {
                    OutOfMemoryError outOfMemoryError = new OutOfMemoryError("Firestore (24.2.1) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
                    outOfMemoryError.initCause(throwable);
                    throw outOfMemoryError;
                }
                throw new RuntimeException("Internal error in Cloud Firestore (24.2.1).", throwable);
        }
    }
}
