/*
 * Robolectric tests drive LauncherActivity through its start as the home app: the media and
 * all-files permission steps, the saved name and package lists, the click on this app's own icon
 * that leads to the password screen, and the filtering of hidden apps out of the grid, drawer and
 * dock. Each test starts from the two launchable packages installed in apps(). LauncherDevice
 * helpers start the launcher, grant permissions, advance the main looper, lay out views and run
 * DAO queries. tags and homeGrid read the pager models and the home grid's adapter. Most checks
 * poll with waitUntil because the app list and the database writes finish on background work and
 * posted main-looper tasks.
 */
package app.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.AppItem;
import app.ui.list.DrawerPagerAdapter;
import app.ui.list.GroupPagerAdapter;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.CalculatorActivityy;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.SplashActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.AppInformation;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.RoomDBManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;

/**
 * The launcher's start as a new home app: the permission answers, the saved app list, the vault
 * behind this app's own icon, and the hidden apps kept out of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWallpaper.class)
public class LauncherStartTest {
    /**
     * Runs before every test, so these two installed apps are all the grid can list unless a test
     * installs more.
     */
    @Before
    public void apps() {
        // "Zeta Mail" is the label the first test later finds among the stored app records.
        LauncherDevice.install("com.example.zeta", "Zeta Mail");
        LauncherDevice.install("com.example.alpha", "alpha Notes");
    }

    @Test
    public void newUserGrantsMediaThenAllFilesAccessAndSeesTheHomePages() throws Exception {
        LauncherActivity launcher = LauncherDevice.startAsHome();
        // The permission request is read only after 1100 ms of simulated looper time has passed
        // since the start.
        LauncherDevice.idle(1100);
        ShadowActivity.PermissionsRequest asked = shadowOf(launcher).getLastRequestedPermission();
        // Request code 786 identifies the media request; the refusal test passes the same code
        // back by hand.
        assertEquals(786, asked.requestCode);
        assertArrayEquals(LauncherActivity.mediaPermissions, asked.requestedPermissions);
        // No home fragment exists while the permission answer is still pending.
        assertNull(launcher.mainFragment);

        LauncherDevice.grantAll(launcher);
        LauncherDevice.homeShown(launcher);
        PrefManager prefs = new PrefManager(launcher);
        assertTrue(prefs.get_bool("is_permission_done", false));
        assertTrue(prefs.get_bool("default_permission", false));
        // The read's default is true, so this passes only if the launcher actually stored false
        // under is_normal.
        assertFalse(prefs.get_bool("is_normal", true));
        // Exactly two page models, tagged home and then last, in that order.
        assertEquals(List.of("home", "last"), tags(launcher));
        // The grid fills asynchronously, so the test polls until the installed zeta package shows.
        LauncherDevice.waitUntil(() -> homeGrid(launcher).contains("com.example.zeta"));
        // An app's record is named by its label, which the vault shows once the app is hidden.
        assertTrue(LauncherDevice.dao(dao -> dao.getAllByStatusLiveData("false").blockingFirst()).stream()
                .anyMatch(row -> row.getName().equals("Zeta Mail")));
        // The device's wallpaper is behind the pages.
        LauncherDevice.waitUntil(() -> launcher.mainFragment.binding.backgroundImage.getDrawable() != null);
    }

    @Test
    public void refusedAllFilesAccessIsAskedAgainAndLoadsNothing() throws Exception {
        LauncherActivity launcher = LauncherDevice.startAsHome();
        LauncherDevice.idle(1100);
        // Three grants (0 is PERMISSION_GRANTED) answer the media request, which moves the
        // launcher on to the all-files step.
        launcher.onRequestPermissionsResult(786, LauncherActivity.mediaPermissions, new int[]{0, 0, 0});
        LauncherDevice.idle(100);
        // The all-files settings screen is started for a result, and its data URI carries this
        // package as the scheme-specific part.
        ShadowActivity.IntentForResult access = LauncherDevice.startedForResult(launcher, LauncherDevice.ALL_FILES_ACCESS);
        assertEquals(launcher.getPackageName(), access.intent.getData().getSchemeSpecificPart());

        shadowOf(launcher).receiveResult(access.intent, Activity.RESULT_CANCELED, null);
        LauncherDevice.idle(1100);
        // After a cancel and another 1100 ms the same screen has been started again, while the
        // home pages and the done flag stay unset.
        assertTrue(LauncherDevice.startedForResult(launcher, LauncherDevice.ALL_FILES_ACCESS) != null);
        assertNull(launcher.mainFragment);
        assertFalse(new PrefManager(launcher).get_bool("is_permission_done", false));
    }

    @Test
    public void notTheHomeAppItOpensThisAppInstead() throws Exception {
        // With default_permission already true and storage granted, setup goes past the permission
        // steps. Built without startAsHome, the launcher finishes at once.
        new PrefManager(LauncherDevice.app()).set_bool("default_permission", true);
        LauncherDevice.grantStorage();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        // No saved app list: nothing to record.
        assertTrue(launcher.appEntries.isEmpty());
        // The activity it starts is this package's own launch component.
        assertEquals(launcher.getPackageManager().getLaunchIntentForPackage(launcher.getPackageName()).getComponent(),
                shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    /** Starts the launcher with saved app names for three saved packages, storage and permission granted. */
    private static LauncherActivity startWithSavedApps(String names) {
        // Names and packages are kept as bracketed, comma-separated strings, and the launcher
        // pairs them by position into appEntries.
        new PrefManager(LauncherDevice.app()).set_string("appname", names);
        // com.example.maps is never installed in these tests, yet it is still paired and given a
        // hidden status.
        new PrefManager(LauncherDevice.app()).set_string("apppackagename", "[com.example.zeta, com.example.maps, com.example.alpha]");
        new PrefManager(LauncherDevice.app()).set_bool("default_permission", true);
        LauncherDevice.grantStorage();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return launcher;
    }

    @Test
    public void savedAppListKeepsEachPackageAndHidesItsApps() throws Exception {
        LauncherActivity launcher = startWithSavedApps("[Zeta Mail, Maps, alpha Notes]");
        List<String> packages = new ArrayList<>();
        // Each entry maps a saved name (key) to its package (value).
        for (Map.Entry<String, String> entry : launcher.appEntries) {
            packages.add(entry.getKey() + "=" + entry.getValue());
        }
        // Natural String order compares character codes, so "Maps" and "Zeta Mail" sort ahead of
        // "alpha Notes".
        packages.sort(null);
        assertEquals(List.of("Maps=com.example.maps", "Zeta Mail=com.example.zeta", "alpha Notes=com.example.alpha"), packages);
        // Hidden status is stored as the string "true". The test waits on alpha only and then
        // expects maps to read "true" already.
        LauncherDevice.waitUntil(() -> "true".equals(LauncherDevice.dao(d -> d.get_hidden_status("com.example.alpha"))));
        assertEquals("true", LauncherDevice.dao(d -> d.get_hidden_status("com.example.maps")));
    }

    @Test
    public void savedAppNameWithACommaStoresEachSavedAppOnce() throws Exception {
        // The names string holds four comma-separated pieces against three packages, because the
        // name "alpha Notes, Inc." splits at its comma.
        LauncherActivity launcher = startWithSavedApps("[Zeta Mail, Maps, alpha Notes, Inc.]");
        List<String> added = new ArrayList<>();
        // Swapping in this stub records each package passed to add_app_in_home and writes nothing
        // to the database.
        launcher.roomDbManager = new RoomDBManager(launcher) {
            @Override
            public void add_app_in_home(AppInformation info, InsertCallback callback, long pageId) {
                added.add(info.getPackageName());
            }
        };
        // The database answers once for each saved app: none is stored yet.
        for (int i = 0; i < launcher.appEntries.size(); i++) {
            // Passing false answers "not stored" for entry i, which makes the launcher add that
            // app.
            launcher.isDataExist(false, i);
        }
        added.sort(null);
        // Each of the three packages is added exactly once, so the extra piece from the split name
        // adds no record and repeats none.
        assertEquals(List.of("com.example.alpha", "com.example.maps", "com.example.zeta"), added);
    }

    @Test
    public void ownIconOpensTheVaultWhichAsksForThePassword() throws Exception {
        new PrefManager(LauncherDevice.app()).set_permission(true);
        LauncherActivity launcher = LauncherDevice.newUser();
        // The grid is reached through the shared HomePagerFragment instance.
        RecyclerView grid = HomePagerFragment.getInstance().binding.appsRecyclerView;
        // This app's own package sits in the home grid, and its list index is used as the adapter
        // position.
        int own = homeGrid(launcher).indexOf(launcher.getPackageName());
        grid.findViewHolderForAdapterPosition(own).itemView.performClick();
        assertTrue(MyApplication.getInstance().fromThisApp);

        Intent vault = shadowOf(launcher).getNextStartedActivity();
        assertEquals(launcher.getPackageName(), vault.getComponent().getPackageName());
        // The started intent is fed straight to SplashActivity, which after 5100 ms of looper time
        // opens the calculator screen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, vault).setup().get();
        LauncherDevice.idle(5100);
        assertEquals(CalculatorActivityy.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hiddenAppsAppearNowhereInTheLauncher() throws Exception {
        // Zeta is installed again with the default category and the dial action, which makes it a
        // candidate for the dock.
        LauncherDevice.install("com.example.zeta", "Zeta Mail", Intent.CATEGORY_DEFAULT, Intent.ACTION_DIAL);
        LauncherDevice.install("com.example.maps", "Maps");
        // Both apps are recorded as hidden before the launcher starts.
        LauncherDevice.dao(d -> {
            d.insert_info(new AppInformation("Maps", "com.example.maps", "true", "false"));
            d.insert_info(new AppInformation("Zeta Mail", "com.example.zeta", "true", "false"));
            return null;
        });
        LauncherActivity launcher = LauncherDevice.newUser();
        // Waiting for alpha first ensures the grid has loaded, so the absence checks that follow
        // mean something.
        LauncherDevice.waitUntil(() -> homeGrid(launcher).contains("com.example.alpha"));
        assertFalse(homeGrid(launcher).contains("com.example.maps"));
        // The probe items carry only a package name. The positive checks on alpha show that this
        // is enough to match.
        assertFalse(launcher.mainFragment.visibleDrawerApps.contains(new AppItem("com.example.maps", "", null, "", "")));
        assertFalse(((app.ui.list.ShortcutAdapter) launcher.mainFragment.binding.pinnedAppsRecycler.getAdapter()).items
                .contains(new AppItem("com.example.zeta", "", null, "", "")));
        // The pages rebuilt while the drawer asks for the hidden list again keep the dialer out of the dock.
        LauncherHomeFragment home = launcher.mainFragment;
        // The current pager adapter is kept so the test can tell when insertSuccess has rebuilt
        // the pages.
        Object pages = home.binding.homeViewPager.getAdapter();
        home.insertSuccess();
        home.initializeDrawer();
        // Tasks run one at a time until the adapter is replaced. This way the dock is checked on
        // the rebuilt pages while the drawer's request for the hidden list may still be queued.
        while (home.binding.homeViewPager.getAdapter() == pages) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        LauncherDevice.layout(launcher);
        assertFalse(((app.ui.list.ShortcutAdapter) home.binding.pinnedAppsRecycler.getAdapter()).items
                .contains(new AppItem("com.example.zeta", "", null, "", "")));
        // waitFor returns the first drawer group's app list once it is available.
        List<AppItem> drawer = LauncherDevice.waitFor(() -> ((GroupPagerAdapter) launcher.mainFragment.binding.viewPager.getAdapter()).groups.get(0).getValue());
        assertTrue(drawer.contains(new AppItem("com.example.alpha", "", null, "", "")));
        assertFalse(drawer.contains(new AppItem("com.example.maps", "", null, "", "")));

        // Un-hidden from the vault's Home, the app is back in the launcher's drawer.
        HomeActivity vault = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView hiddenRow = vault.findViewById(R.id.hidden_recycler);
        // Each poll lays out the vault again until its hidden row shows three items.
        LauncherDevice.waitUntil(() -> {
            LauncherDevice.layout(vault);
            return hiddenRow.getChildCount() == 3;
        });
        hiddenRow.getChildAt(0).performLongClick();
        // The long press opens a dialog, and lin_unhide is its unhide option.
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_unhide).performClick();
        // The launcher's drawer picks up the change without a restart, so the test polls until
        // maps is back.
        LauncherDevice.waitUntil(() -> ((GroupPagerAdapter) launcher.mainFragment.binding.viewPager.getAdapter()).groups.get(0).getValue()
                .contains(new AppItem("com.example.maps", "", null, "", "")));
    }

    private static List<String> tags(LauncherActivity launcher) {
        List<String> tags = new ArrayList<>();
        // Each page model is cast to HomePagerModel to read its tag. The list follows pagerModels'
        // order.
        for (Object page : launcher.mainFragment.pagerModels) {
            tags.add(((calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.HomePagerModel) page).getTag());
        }
        return tags;
    }

    /** The packages in the home page's grid, placeholders included. */
    private static List<String> homeGrid(Activity launcher) {
        // Layout runs first so the home fragment's grid and adapter reflect the latest data.
        LauncherDevice.layout(launcher);
        List<String> packages = new ArrayList<>();
        for (AppItem item : ((DrawerPagerAdapter) HomePagerFragment.getInstance().binding.appsRecyclerView.getAdapter()).items) {
            packages.add(item.packageName);
        }
        return packages;
    }
}
