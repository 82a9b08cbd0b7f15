/*
 * Performs one small UI action picked by id on a target cast to the type that id expects:
 * dismissing a bottom-sheet dialog, showing a short toast, or requesting runtime permissions. It
 * is queued as a Runnable, for example posted to a handler with a delay.
 */
package app.ui;

import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import app.home.BottomSheetHolder;
import app.home.PagerCleanupConsumer;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;

import java.util.Objects;

// Runs one of several small tasks, chosen by taskId, on the given target.
public final class ActionRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public ActionRunnable(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Ids 7 to 9 map to fixed tasks; any other id does nothing.
        switch (this.taskId) {
            case 7:
                ((BottomSheetHolder) this.target).dialog.dismiss();
                return;
            case 8:
                Toast.makeText(((PagerCleanupConsumer) this.target).fragment.context, "can't delete", Toast.LENGTH_SHORT).show();
                return;
            case 9:
                LauncherActivity launcherActivity = (LauncherActivity) this.target;
                Objects.requireNonNull(launcherActivity);
                // API 33 and above request the media permission set and older versions the storage
                // set; 786 comes back as the request code in the permission result.
                ActivityCompat.requestPermissions(launcherActivity, Build.VERSION.SDK_INT >= 33 ? LauncherActivity.mediaPermissions : LauncherActivity.storagePermissions, 786);
                return;
        }
    }
}
