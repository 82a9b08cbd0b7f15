/*
 * Only kind 1 does anything here; for every other kind, run() returns without an effect.
 */
package app.worker;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;

import java.util.Objects;

/**
 * Runs the task chosen by kind; kind 1 asks a LauncherActivity target for media or storage
 * permissions.
 */
public final class MultiTaskRunner implements Runnable {
    public final int taskKind;
    public final Object target;

    public MultiTaskRunner(Object obj, int kind) {
        this.taskKind = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskKind) {
            case 1:
                LauncherActivity launcherActivity = (LauncherActivity) this.target;
                Objects.requireNonNull(launcherActivity);
                // On API 33 and above the media permission set is requested; below that, the
                // storage set is requested. 786 is the request code that comes back with the
                // permission result.
                ActivityCompat.requestPermissions(launcherActivity, Build.VERSION.SDK_INT >= 33 ? LauncherActivity.mediaPermissions : LauncherActivity.storagePermissions, 786);
                return;
        }
    }
}
