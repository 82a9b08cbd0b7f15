package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.home.BottomSheetHolder;
import app.home.DismissClickListener;
import app.home.LauncherHomeFragment;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.CalcualatorHideTransitionActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.CalcualatorUnhideTransitionActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.NoteActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

// Runs one of several UI and storage tasks, chosen by taskId, on the given target.
public final class TaskRunnable implements Runnable {
    /**
     * Ids 5 to 10 are fixed tasks; any other id does nothing.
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
                ((CalcualatorHideTransitionActivity) this.target).startDocumentActivity();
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
                // The fragment's own manager is kept: a second database object would not see the
                // rows that the first-run seeding is still writing through the first.
                // The height is 0 if homeContainer has not been laid out yet.
                launcherHomeFragment.drawerPeekHeight = launcherHomeFragment.homeContainer.getHeight();
                launcherHomeFragment.initializeDrawer();
                return;
        }
    }
}
