package app.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.LauncherDao;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.LauncherRoomDb;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.RoomDBManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;

/**
 * A phone under Robolectric on which this app is the home app: installed apps, the user's answers
 * to the permission and all-files-access screens, layout, and waiting for the io threads.
 */
public class LauncherDevice {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void install(String pkg, String label) {
        install(pkg, label, Intent.CATEGORY_LAUNCHER, Intent.ACTION_MAIN);
    }

    /** An installed app with one activity answering the action and category (and DEFAULT, as the seeding's query asks). */
    public static ComponentName install(String pkg, String label, String category, String action) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        shadowOf(app().getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.BLUE));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
        return main;
    }

    /** The user made this app the home app; the launcher is started as Android starts a home screen. */
    public static LauncherActivity startAsHome() throws Exception {
        ShadowEnvironment.addExternalDir("storage");
        // As on a phone, all-files access follows the permission until the user grants it.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app().getApplicationInfo().uid, app().getPackageName(), AppOpsManager.MODE_DEFAULT);
        RoleManager roles = app().getSystemService(RoleManager.class);
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_HOME);
        shadowOf(roles).addHeldRole(RoleManager.ROLE_HOME);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app().getPackageName());
        ActivityInfo target = app().getPackageManager().resolveActivity(home, 0).activityInfo;
        home.setClassName(target.packageName, target.name);
        controller = Robolectric.buildActivity(LauncherActivity.class, home).setup();
        return controller.get();
    }

    /** The last launcher started as home, to take it through the user leaving and coming back. */
    public static ActivityController<LauncherActivity> controller;

    /** Answers the media permission request (786) and the all-files-access screen with a grant. */
    public static void grantAll(LauncherActivity launcher) throws Exception {
        idle(1100);
        shadowOf(app()).grantPermissions(LauncherActivity.mediaPermissions);
        launcher.onRequestPermissionsResult(786, LauncherActivity.mediaPermissions, new int[]{0, 0, 0});
        idle(100);
        ShadowActivity.IntentForResult access = startedForResult(launcher, ALL_FILES_ACCESS);
        grantStorage();
        shadowOf(launcher).receiveResult(access.intent, Activity.RESULT_OK, null);
    }

    public static final String ALL_FILES_ACCESS = "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION";

    /** The next screen the activity started for a result with this action, skipping others. */
    public static ShadowActivity.IntentForResult startedForResult(Activity activity, String action) {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (action.equals(started.intent.getAction())) {
                return started;
            }
        }
        return null;
    }

    /** The user allows all-files access in the system settings. */
    public static void grantStorage() {
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(app()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    /** A new user's whole start: launcher started, permissions granted, home pages shown. */
    public static LauncherActivity newUser() throws Exception {
        LauncherActivity launcher = startAsHome();
        grantAll(launcher);
        return homeShown(launcher);
    }

    /** Waits until the launcher shows its home pages and the first page's grid. */
    public static LauncherActivity homeShown(LauncherActivity launcher) throws Exception {
        waitUntil(() -> {
            layout(launcher);
            LauncherHomeFragment home = launcher.mainFragment;
            return home != null && home.binding.homeViewPager.getAdapter() != null
                    && HomePagerFragment.getInstance().getActivity() == launcher && HomePagerFragment.getInstance().binding != null
                    && HomePagerFragment.getInstance().binding.appsRecyclerView.getAdapter() != null;
        });
        return launcher;
    }

    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2160);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * A finger down on one cell, the drag picked up as the grid picks it up (a held finger, a long
     * press or a tap), moved most of the way across the next cell (ItemTouchHelper swaps once the
     * item passes its centre), then lifted.
     */
    public static void drag(Activity launcher, RecyclerView grid, View from, View to, Runnable pickUp) {
        layout(launcher);
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        float tx = to.getLeft() + to.getWidth() * 0.9f, ty = to.getTop() + to.getHeight() / 2f;
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        pickUp.run();
        for (int step = 1; step <= 10; step++) {
            touch(grid, MotionEvent.ACTION_MOVE, x + (tx - x) * step / 10, y + (ty - y) * step / 10);
            layout(launcher);
            idle(50);
        }
        touch(grid, MotionEvent.ACTION_UP, tx, ty);
        idle(500);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public interface DaoCall<T> {
        T call(LauncherDao dao);
    }

    /** Room refuses the main thread, which the test runs on. */
    public static <T> T dao(DaoCall<T> call) throws Exception {
        Object[] result = new Object[1];
        LauncherRoomDb db = new RoomDBManager(app()).getLauncherRoomDb();
        Thread thread = new Thread(() -> result[0] = call.call(db.getLauncherDaoInstance()));
        thread.start();
        thread.join();
        return (T) result[0];
    }

    public static void waitUntil(Callable<Boolean> done) throws InterruptedException {
        waitFor(() -> done.call() ? true : null);
    }

    /** Runs the main looper while io threads work, until the value is there and stays the same for a second. */
    public static void settled(Callable<Object> value) throws Exception {
        Object seen = null;
        while (seen == null || value.call() != seen) {
            seen = value.call();
            for (int i = 0; i < 10; i++) {
                idle(100);
                Thread.sleep(30);
            }
        }
    }

    /** Runs the main looper while io threads work, until the value is there (10 s at most). */
    public static <T> T waitFor(Callable<T> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle(50);
            try {
                T result = value.call();
                if (result != null) {
                    return result;
                }
            } catch (Exception e) {
                // not there yet
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
