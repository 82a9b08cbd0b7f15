package app.home;

import android.os.Build;
import android.os.Environment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui.ActionRunnable;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;

import java.lang.ref.SoftReference;
import java.util.Objects;

/**
 * Shared callback for two interfaces. Each method casts data differently, so the caller must
 * pass the object matching the method that will be called.
 */
public final class LauncherCallback implements io.reactivex.functions.Consumer<Object>, ActivityResultCallback<ActivityResult> {

            public final int type;
            public final Object data;

            /**
             * The throwable is ignored; an ActionRunnable for the cleanup consumer is posted to
             * the handler instead.
             */
            @Override
            public void accept(Object t) {
                PagerCleanupConsumer pagerCleanupConsumer = (PagerCleanupConsumer) data;
                Throwable throwable = (Throwable) t;
                Objects.requireNonNull(pagerCleanupConsumer);
                MyApplication.handler.post(new ActionRunnable(pagerCleanupConsumer, 8));
            }

    @Override
    public void onActivityResult(ActivityResult obj) {
        LauncherActivity launcherActivity = (LauncherActivity) data;
        ActivityResult result = obj;
        SoftReference<LauncherActivity> softReference = LauncherActivity.activityRef;
        Objects.requireNonNull(launcherActivity);
        // The SDK check comes first because isExternalStorageManager exists only from API 30.
        // Below 30, or once access is granted, the flags are saved and apps load. Otherwise the
        // check repeats through DeferredTask after 1000 ms.
        if (Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager()) {
            launcherActivity.prefManager.set_bool("is_permission_done", true);
            launcherActivity.prefManager.set_bool("default_permission", true);
            launcherActivity.prefManager.set_bool("is_normal", false);
            launcherActivity.loadLauncherApps();
            return;
        }
        MyApplication.handler.postDelayed(new DeferredTask(launcherActivity, 1), 1000);
    }

    public  LauncherCallback(Object obj, int i) {
        this.type = i;
        this.data = obj;
    }
}
