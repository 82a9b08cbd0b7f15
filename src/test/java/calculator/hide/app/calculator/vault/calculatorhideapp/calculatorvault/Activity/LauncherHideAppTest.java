/*
 * Robolectric tests of AppListActivity, where the user picks launchable apps to hide. The apps
 * come from Robolectric's package manager, and picks are written to the Room launcher database.
 * Hiding needs the home role, asked for through a dialog and a RoleManager request. Setup installs
 * three apps and makes ROLE_HOME available but not held; tests add the held role when they need
 * it. Database access runs on worker threads through dao, and the helpers poll while idling the
 * main looper until io threads have finished.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowRoleManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.home.AppListAdapter;
import app.model.AppItem;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.AppInformation;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.LauncherDao;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.LauncherRoomDb;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.RoomDBManager;

/**
 * The Hide App screen: the device's launchable apps (Robolectric's package manager), the launcher
 * database, the make-default-home dialog, the role request and Home's hidden-apps list.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherHideAppTest {
    private Application app;
    /**
     * Shadow of the RoleManager. Adding ROLE_HOME as held makes the screen see the app as the
     * default home.
     */
    private ShadowRoleManager roles;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        install("com.example.zeta", "Zeta Mail");
        // The lower-case "alpha" is deliberate: sorted case-sensitively, "Zeta" would come first,
        // so the expected order "alpha Notes", "Zeta Mail" proves the sort ignores case.
        install("com.example.alpha", "alpha Notes");
        install("com.example.maps", "Maps");
        roles = shadowOf(app.getSystemService(RoleManager.class));
        // The role is available but not held, so the screen must ask for it.
        roles.addAvailableRole(RoleManager.ROLE_HOME);
    }

    @Test
    public void newUserHidesTwoAppsFromTheHideAppTileAndHomeListsThem() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        layout(home);
        RecyclerView tiles = home.findViewById(R.id.recycler_view);
        // Tile 2 is Hide App; its linear child takes the click.
        tiles.getChildAt(2).findViewById(R.id.linear).performClick();
        Intent transition = shadowOf(home).getNextStartedActivity();
        assertEquals(2, transition.getIntExtra("index", -1));
        Activity splash = Robolectric.buildActivity(TransitionActivity.class, transition).setup().get();
        // Four seconds let the transition start the app list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppListActivity screen = open(shadowOf(splash).getNextStartedActivity());

        tick(screen, "Zeta Mail");
        tick(screen, "alpha Notes");
        // containerLayout is the hide action. With apps ticked and no home role, it opens the
        // activation dialog.
        screen.binding.containerLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btn_active starts the role request. The picked apps are already stored as "true" before
        // any result comes back.
        dialog.findViewById(R.id.btn_active).performClick();
        ShadowActivity.IntentForResult request = roleRequest(screen);
        assertEquals("true", status("com.example.zeta"));
        assertEquals("true", status("com.example.alpha"));

        // The role is made held before RESULT_OK arrives. The screen then finishes and closes its
        // dialog, and Home lists both apps plus the Hide tile, 3 names in all.
        roles.addHeldRole(RoleManager.ROLE_HOME);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertFalse(dialog.isShowing());
        waitUntil(() -> hiddenOnHome(home).size() == 3);
        List<String> hidden = hiddenOnHome(home);
        // Sorted here because this test does not check Home's order.
        hidden.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(List.of("alpha Notes", "Hide", "Zeta Mail"), hidden);
    }

    @Test
    public void listShowsLaunchableAppsByNameWithoutThisAppOrHiddenOnes() throws Exception {
        // Maps is already hidden in the database, so it is left out, and this app is not listed
        // either. That leaves two rows, ordered ignoring case.
        insert(new AppInformation("Maps", "com.example.maps", "true", "false"));
        AppListActivity screen = open(hideAppIntent(false));
        assertEquals(List.of("alpha Notes", "Zeta Mail"), labels(screen));
    }

    @Test
    public void hideWithNothingTickedSaysSelectApp() throws Exception {
        AppListActivity screen = open(hideAppIntent(false));
        // With nothing ticked, only the "Select app" toast appears and no dialog opens.
        screen.binding.containerLayout.performClick();
        assertEquals("Select app", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void asDefaultHomeKnownAppsAreUpdatedAndNewOnesInsertedAtOnce() throws Exception {
        roles.addHeldRole(RoleManager.ROLE_HOME);
        // Zeta is stored with "false", so the hide must update that row rather than add a second
        // one. exists returning 1 shows there is no duplicate.
        insert(new AppInformation("Zeta Mail", "com.example.zeta", "false", "true"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppListActivity screen = open(hideAppIntent(false));
        tick(screen, "Zeta Mail");
        tick(screen, "alpha Notes");
        // Ticking alpha twice unticks it, so it is never written and its status stays null.
        tick(screen, "alpha Notes");
        tick(screen, "Maps");
        screen.binding.containerLayout.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Already holding the home role, the screen shows no activation dialog and finishes once
        // its writes are done.
        assertTrue(dialog == null || dialog.findViewById(R.id.btn_active) == null);
        waitUntil(screen::isFinishing);
        assertEquals("true", status("com.example.zeta"));
        assertEquals("true", status("com.example.maps"));
        assertEquals(null, status("com.example.alpha"));
        assertEquals(Integer.valueOf(1), dao(dao -> dao.exists("com.example.zeta")));
        waitUntil(() -> hiddenOnHome(home).size() == 3);
        // Here the order is checked: Zeta, then Maps, then the Hide tile last.
        assertEquals(List.of("Zeta Mail", "Maps", "Hide"), hiddenOnHome(home));
    }

    @Test
    public void declinedHomeRequestRevertsThePickedApps() throws Exception {
        AppListActivity screen = open(hideAppIntent(false));
        tick(screen, "alpha Notes");
        screen.binding.containerLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_active).performClick();
        ShadowActivity.IntentForResult request = roleRequest(screen);
        assertEquals("true", status("com.example.alpha"));

        // A cancelled role request reverts alpha to "false" and stores is_launcher_active as
        // false. The default true passed to get_bool makes the check fail if the key was never
        // written.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> "false".equals(status("com.example.alpha")));
        assertTrue(screen.isFinishing());
        assertFalse(new calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager(app).get_bool("is_launcher_active", true));
    }

    @Test
    public void cancelInTheDialogHidesNothing() throws Exception {
        AppListActivity screen = open(hideAppIntent(false));
        tick(screen, "Maps");
        screen.binding.containerLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btn_cancel finishes the screen without a role request and without writing Maps, whose
        // status stays null.
        dialog.findViewById(R.id.btn_cancel).performClick();
        // Two seconds give any delayed work a chance to run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertNull(status("com.example.maps"));
    }

    @Test
    public void switchLauncherSheetClosesOnItsButtonOrAfterThreeSeconds() throws Exception {
        AppListActivity picked = open(hideAppIntent(false));
        tick(picked, "Maps");
        picked.binding.containerLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_active).performClick();
        roleRequest(picked);
        // 1100 ms after the role request, the switch-launcher bottom sheet is showing, and
        // lin_cancel closes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.lin_cancel).performClick();
        assertFalse(sheet.isShowing());

        // Opened with tag true and no home role, the dialog asks at once and Active requests the role.
        AppListActivity tagged = open(hideAppIntent(true));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_active).performClick();
        roleRequest(tagged);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        BottomSheetDialog second = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        // Left alone, the second sheet closes itself after three more seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(second.isShowing());
    }

    @Test
    public void openedWithTagAsDefaultHomeOffersTheHomeSettings() throws Exception {
        roles.addHeldRole(RoleManager.ROLE_HOME);
        // Built through a controller so the test can drive pause, stop, restart and resume.
        ActivityController<AppListActivity> controller = Robolectric.buildActivity(AppListActivity.class, hideAppIntent(true)).setup();
        AppListActivity screen = controller.get();
        waitUntil(() -> rows(screen) != null);
        // With tag true and the home role held, the screen shows the launcher info and the
        // change-launcher button.
        assertEquals(View.VISIBLE, screen.binding.launcherInfoView.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.changeLauncherButton.getVisibility());

        screen.binding.changeLauncherButton.performClick();
        assertFalse(screen.isFinishing());
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_HOME_SETTINGS, settings.intent.getAction());

        // back from the settings, the screen is not locked, and an accepted result closes the task
        controller.pause().stop().restart().resume();
        // Returning from settings does not finish the screen; only the RESULT_OK that follows
        // does.
        assertFalse(screen.isFinishing());
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
    }

    /**
     * Registers a package with a label, a blue icon and a Main activity that answers
     * MAIN/LAUNCHER, which makes it a launchable app. The label is set on both the application and
     * the activity.
     */
    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.BLUE));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private Intent hideAppIntent(boolean tag) {
        return new Intent(app, AppListActivity.class).putExtra("tag", tag);
    }

    private AppListActivity open(Intent intent) throws Exception {
        // Checks the target before building, so a transition that routes elsewhere fails here with
        // a clear mismatch.
        assertEquals(AppListActivity.class.getName(), intent.getComponent().getClassName());
        AppListActivity screen = Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
        waitUntil(() -> rows(screen) != null);
        return screen;
    }

    /** The rows of the nested app list, once the screen has laid it out. */
    private static RecyclerView rows(AppListActivity screen) {
        // Lays out the window first, because before layout the RecyclerViews have no children.
        layout(screen);
        RecyclerView outer = screen.binding.recyclerView;
        // The nested app list is the outer list's second child. With fewer than two children it
        // returns null, which the wait helpers treat as not ready.
        return outer.getChildCount() < 2 ? null : outer.getChildAt(1).findViewById(R.id.recycler_view);
    }

    private static List<String> labels(AppListActivity screen) {
        List<String> labels = new ArrayList<>();
        RecyclerView list = rows(screen);
        // Reads only the children currently laid out, in on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return labels;
    }

    private static void tick(AppListActivity screen, String label) {
        RecyclerView list = rows(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches the exact label. A click toggles the row's tick, and a label with no row
            // fails the test.
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals(label)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** The home role request the screen started, once its database writes are done. */
    private static ShadowActivity.IntentForResult roleRequest(Activity screen) throws InterruptedException {
        // Drains every started-for-result intent until it reaches the role request. Intents
        // started before it are discarded, and returning null keeps waitFor polling.
        return waitFor(() -> {
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(screen).getNextStartedActivityForResult()) != null) {
                if (RoleManager.ACTION_REQUEST_ROLE.equals(started.intent.getAction())) {
                    return started;
                }
            }
            return null;
        });
    }

    private static List<String> hiddenOnHome(HomeActivity home) {
        List<String> names = new ArrayList<>();
        RecyclerView hidden = home.findViewById(R.id.hidden_recycler);
        // Reads the adapter's items rather than its views, so unbound rows still count.
        for (Object item : ((AppListAdapter) hidden.getAdapter()).items) {
            names.add(((AppItem) item).name);
        }
        return names;
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures the whole window at exactly 1080 by 4000, so the nested lists bind their rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    private String status(String pkg) throws Exception {
        return dao(dao -> dao.get_hidden_status(pkg));
    }

    /**
     * Lets a lambda run on the worker thread and hand back a value from the DAO.
     */
    interface DaoCall<T> {
        T call(LauncherDao dao);
    }

    /** Room refuses the main thread, which the test runs on. */
    private <T> T dao(DaoCall<T> call) throws Exception {
        // The one-element array carries the result out of the lambda.
        Object[] result = new Object[1];
        LauncherRoomDb db = new RoomDBManager(app).getLauncherRoomDb();
        // If the call throws on the worker thread, result[0] stays null and null is returned.
        Thread thread = new Thread(() -> result[0] = call.call(db.getLauncherDaoInstance()));
        thread.start();
        // join makes the worker's write to result[0] visible here before it is read.
        thread.join();
        // The database handle is closed once the call has finished.
        db.close();
        // The cast is unchecked; the caller's lambda fixes T.
        return (T) result[0];
    }

    private void insert(AppInformation row) throws Exception {
        dao(dao -> {
            dao.insert_info(row);
            return null;
        });
    }

    private static void waitUntil(Callable<Boolean> done) throws InterruptedException {
        // Maps false to null, so waitFor keeps polling until the condition is true.
        waitFor(() -> done.call() ? true : null);
    }

    /** Runs the main looper while io threads work, until the value is there (5 s at most). */
    private static <T> T waitFor(Callable<T> value) throws InterruptedException {
        // Runs 250 rounds of idle plus a 20 ms sleep, about 5 s. An exception from the probe, such
        // as a list that does not exist yet, counts as not ready.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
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
