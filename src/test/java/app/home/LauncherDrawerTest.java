/*
 * Robolectric tests of the launcher's app drawer, each building a new user's LauncherActivity
 * through LauncherDevice after installing fake apps. start() installs three apps, and the drawer
 * then lists the launcher's own "Calculator" entry first and the other apps by name. The helpers
 * chain together: page() or vertical() waits for the paged or the single vertical grid to show
 * apps, shown() lays the screen out and reads each visible cell's name, cell() maps a name back to
 * its view, and popup() long-presses that view. Tests cover the bottom sheet, launching, layout
 * switching, search, the popup's actions, drag order kept in LauncherPrefs, package removal,
 * receiver registration and the 24-app page size.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.model.AppItem;
import app.ui.list.DrawerPagerAdapter;
import app.ui.list.GroupPagerAdapter;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.PagerShotCutModel;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.MyUninstallNotifyer;

/** The app drawer of the launcher: pages or one grid, search, launch, popup, drag, package removal. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWallpaper.class)
public class LauncherDrawerTest {
    /**
     * Set by start() or directly by newUser() in each test; every helper reaches the activity
     * through it.
     */
    LauncherActivity launcher;

    /**
     * Read through the field on every call, so after a fragment swap it still names whatever the
     * activity holds as mainFragment, which eachResumeHoldsOneRemovalReceiver checks is no longer
     * added.
     */
    LauncherHomeFragment home() {
        return launcher.mainFragment;
    }

    /**
     * Installed out of name order (zeta, alpha, beta) while the drawer shows Alpha, Beta, Zeta
     * after Calculator, so the order assertions show the order comes from the names and not from
     * install order.
     */
    void start() throws Exception {
        LauncherDevice.install("com.example.zeta", "Zeta Mail");
        LauncherDevice.install("com.example.alpha", "Alpha Notes");
        LauncherDevice.install("com.example.beta", "Beta Maps");
        launcher = LauncherDevice.newUser();
    }

    /** The app names a drawer grid (a page's or the vertical one) shows, after a layout. */
    List<String> shown(RecyclerView grid) throws Exception {
        // The layout runs first so the grid's children match its adapter's current data; only
        // laid-out cells are read, so the list holds what is on screen, not every adapter item.
        LauncherDevice.layout(launcher);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Children are read in child order, which is their display order in these grids; a
            // cell without a tv_app_name TextView fails the cast or the lookup.
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        }
        return names;
    }

    /**
     * PagerFragment.getInstance() is read on every try, so a page rebuilt meanwhile is picked up;
     * the lambda gives null until the grid shows at least one app, so an empty grid is never
     * returned.
     */
    RecyclerView page() throws Exception {
        return LauncherDevice.waitFor(() -> {
            RecyclerView grid = PagerFragment.getInstance().binding.recyclerView;
            return shown(grid).size() > 0 ? grid : null;
        });
    }

    /**
     * isShown is required because homeRecycler stays in the layout, GONE, while the paged drawer
     * is active, and a hidden grid could still hold children from earlier.
     */
    RecyclerView vertical() throws Exception {
        return LauncherDevice.waitFor(() -> {
            RecyclerView grid = home().binding.homeRecycler;
            return grid.isShown() && shown(grid).size() > 0 ? grid : null;
        });
    }

    /**
     * A name not on screen gives index -1, and getChildAt(-1) returns null, so the caller fails
     * with a NullPointerException instead of acting on another cell.
     */
    View cell(RecyclerView grid, String name) throws Exception {
        return grid.getChildAt(shown(grid).indexOf(name));
    }

    /** Long-presses the app and returns the popup's rows. */
    View popup(RecyclerView grid, String name) throws Exception {
        // The short idle lets work posted by the long-press handler run before the popup is
        // checked.
        cell(grid, name).performLongClick();
        LauncherDevice.idle(100);
        assertTrue(home().popupWindow.isShowing());
        return home().popupWindow.getContentView();
    }

    @Test
    public void drawerPeeksAtHomeContainerHeightExpandsAndBackCollapses() throws Exception {
        start();
        page();
        BottomSheetBehavior<View> sheet = home().drawerBehavior;
        assertTrue(home().homeContainer.getHeight() > 0);
        // homeContainer's height is first checked to be non-zero, so this equality cannot pass
        // with both heights still at 0.
        assertEquals(home().homeContainer.getHeight(), sheet.getPeekHeight());
        ExpandSheetTask.INSTANCE.run();
        LauncherDevice.idle(1000);
        // The one-second idle lets the sheet settle before its state is read.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertTrue(home().isDrawerExpanded);
        // With the sheet expanded, Back collapses it.
        launcher.onBackPressed();
        LauncherDevice.idle(1000);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
    }

    @Test
    public void drawerPageShowsAppsAndTapLaunches() throws Exception {
        start();
        RecyclerView grid = page();
        // Calculator comes first although it sorts after Alpha and Beta by name, so the own entry
        // is placed ahead of the sorted apps.
        assertEquals(List.of("Calculator", "Alpha Notes", "Beta Maps", "Zeta Mail"), shown(grid));
        cell(grid, "Zeta Mail").performClick();
        // Robolectric records each started intent; the next one must target the tapped app's
        // package.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.zeta", started.getComponent().getPackageName());
    }

    /** A release on the search field's end icon opens the overflow menu; its item opens the drawer settings. */
    View settingsRow(int row) throws Exception {
        View search = home().searchEditText;
        // Only an ACTION_UP is sent, 5 px inside the field's right edge and 10 px down, which
        // lands on the end icon; no ACTION_DOWN precedes it.
        LauncherDevice.touch(search, MotionEvent.ACTION_UP, search.getRight() - 5, 10);
        // The overflow menu is a PopupWindow, so it is read as the latest one Robolectric tracked
        // for the application.
        PopupWindow menu = shadowOf(LauncherDevice.app()).getLatestPopupWindow();
        // findList is retried until the menu's list has rows, since it may still be empty right
        // after the menu opens.
        ListView items = LauncherDevice.waitFor(() -> findList(menu.getContentView()));
        // Row 0 opens the settings dialog, whose orientation rows are then looked up by id.
        items.performItemClick(items.getChildAt(0), 0, 0);
        return ShadowDialog.getLatestDialog().findViewById(row);
    }

    @Test
    public void overflowMenuSettingsSwitchesToVerticalGridAndBack() throws Exception {
        start();
        page();
        settingsRow(R.id.vertical_option).performClick();
        // The choice is stored as a string under paginate_orientation_is; the "" default makes the
        // assertion fail if nothing was written.
        assertEquals("vertical_paginated", new PrefManager(launcher).get_string("paginate_orientation_is", ""));
        assertEquals(List.of("Calculator", "Alpha Notes", "Beta Maps", "Zeta Mail"), shown(vertical()));
        // In vertical mode the paged drawer's ViewPager is hidden.
        assertEquals(View.GONE, home().binding.viewPager.getVisibility());

        settingsRow(R.id.horizontal_option).performClick();
        assertEquals("horizontal_paginated", new PrefManager(launcher).get_string("paginate_orientation_is", ""));
        // The switch back happens asynchronously, so the test waits for the vertical grid to hide
        // before checking the pager.
        LauncherDevice.waitUntil(() -> home().binding.homeRecycler.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home().binding.viewPager.getVisibility());
        // The rebuilt page keeps the name order, with Zeta Mail still fourth.
        assertEquals("Zeta Mail", shown(page()).get(3));
    }

    /**
     * Depth-first search for the first ListView under view that already has rows; a ListView
     * without rows ends its branch with null, so waitFor keeps retrying instead of taking an empty
     * list, and views inside a ListView are not searched.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return ((ListView) view).getChildCount() > 0 ? (ListView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void searchFiltersThePageAndTheVerticalGridByName() throws Exception {
        start();
        RecyclerView grid = page();
        // The filtering step, which Android runs on a worker thread, leaves the shown list alone.
        new app.ui.list.FilterableDrawerFilter((app.ui.list.FilterableDrawerAdapter) grid.getAdapter()).performFiltering("map");
        // The adapter still counts all four apps after performFiltering("map"), which would match
        // only Beta Maps.
        assertEquals(4, grid.getAdapter().getItemCount());
        // Upper-case "MAP" still finds "Beta Maps", so matching ignores case.
        home().searchEditText.setText("MAP");
        LauncherDevice.waitUntil(() -> shown(grid).equals(List.of("Beta Maps")));
        home().searchEditText.setText("");
        // An empty query brings back all four apps.
        LauncherDevice.waitUntil(() -> shown(grid).size() == 4);

        new PrefManager(launcher).set_string("paginate_orientation_is", "vertical_paginated");
        // Rebuilds the drawer after the orientation pref changes, giving the vertical grid without
        // restarting the activity.
        home().initializeDrawer();
        RecyclerView list = vertical();
        home().searchEditText.setText("a");
        // "a" keeps Calculator, whose "a" is not at the start of a word, so a match can be on any
        // substring of the name.
        LauncherDevice.waitUntil(() -> shown(list).equals(List.of("Calculator", "Alpha Notes", "Beta Maps", "Zeta Mail")));
        new app.ui.list.VerticalDrawerFilter((app.ui.list.VerticalDrawerAdapter) list.getAdapter()).performFiltering("no");
        assertEquals(4, list.getAdapter().getItemCount());
        // "no" leaves only "Alpha Notes"; Calculator, Beta Maps and Zeta Mail contain no "no" in
        // any case.
        home().searchEditText.setText("no");
        LauncherDevice.waitUntil(() -> shown(list).equals(List.of("Alpha Notes")));
    }

    @Test
    public void popupAppInfoOpensDetailsAndUninstallAsksToDeleteThenRefreshes() throws Exception {
        start();
        RecyclerView grid = page();
        // App info starts the system details screen for the long-pressed package and closes the
        // popup.
        popup(grid, "Beta Maps").findViewById(R.id.lin_app_info).performClick();
        Intent info = shadowOf(launcher).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", info.getAction());
        assertEquals(Uri.parse("package:com.example.beta"), info.getData());
        assertFalse(home().popupWindow.isShowing());

        // The old pager adapter is kept so the refresh after the uninstall request can be seen as
        // its replacement.
        Object pages = home().binding.viewPager.getAdapter();
        popup(page(), "Beta Maps").findViewById(R.id.lin_uninstall).performClick();
        Intent delete = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.parse("package:com.example.beta"), delete.getData());
        // A reload shows as a new adapter object on the pager, so waiting for it proves the drawer
        // refreshed after the delete request.
        LauncherDevice.waitUntil(() -> home().binding.viewPager.getAdapter() != pages);
    }

    @Test
    public void popupHideMarksTheAppHiddenAndItLeavesTheDrawer() throws Exception {
        start();
        popup(page(), "Alpha Notes").findViewById(R.id.lin_hide).performClick();
        // Hidden apps leave the drawer, and the rest keep their order.
        LauncherDevice.waitUntil(() -> shown(page()).equals(List.of("Calculator", "Beta Maps", "Zeta Mail")));
        // The DAO stores the hidden flag as the string "true".
        assertEquals("true", LauncherDevice.dao(d -> d.get_hidden_status("com.example.alpha")));
    }

    @Test
    public void popupAddToHomePutsAShortcutOnTheCurrentPageAndOwnAppShowsOnlyThat() throws Exception {
        // An app whose launcher entry was switched on by hand is not seeded onto a home page.
        ComponentName late = LauncherDevice.install("com.example.late", "Late Radio", Intent.CATEGORY_LAUNCHER, Intent.ACTION_MAIN);
        LauncherDevice.app().getPackageManager().setComponentEnabledSetting(late, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        start();
        // Though on no home page, the manually enabled app is still listed in the drawer and can
        // be long-pressed.
        View rows = popup(page(), "Late Radio");
        rows.findViewById(R.id.lin_shot_cut).performClick();
        LauncherDevice.waitUntil(() -> {
            // pageGroupId is the current home page's id; the new shortcut must appear among that
            // page's DAO rows.
            List<PagerShotCutModel> shortcuts = LauncherDevice.dao(d -> d.getShotCutFromPage(home().pageGroupId).blockingFirst());
            return shortcuts.stream().anyMatch(s -> s.getPackageName().equals("com.example.late"));
        });
        // The second wait lays out on each try and checks the home page grid's adapter items, so
        // the saved shortcut must also reach the screen; the probe AppItem carries only the
        // package name.
        LauncherDevice.waitUntil(() -> {
            LauncherDevice.layout(launcher);
            return ((DrawerPagerAdapter) HomePagerFragment.getInstance().binding.appsRecyclerView.getAdapter()).items
                    .contains(new AppItem("com.example.late", "", null, "", ""));
        });

        // The launcher's own entry offers only add-to-home; info, hide and uninstall are hidden
        // for it.
        View own = popup(page(), "Calculator");
        assertEquals(View.VISIBLE, own.findViewById(R.id.lin_shot_cut).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.lin_app_info).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.lin_hide).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.lin_uninstall).getVisibility());
    }

    @Test
    public void dragOnADrawerPageSavesTheNewOrder() throws Exception {
        start();
        RecyclerView grid = page();
        View alpha = cell(grid, "Alpha Notes");
        // Alpha Notes is dragged onto Beta Maps, with the long press starting the drag.
        LauncherDevice.drag(launcher, grid, alpha, cell(grid, "Beta Maps"), alpha::performLongClick);
        assertEquals(List.of("Calculator", "Beta Maps", "Alpha Notes", "Zeta Mail"), shown(grid));
        LauncherPrefs prefs = new LauncherPrefs(launcher);
        // Keys are package + "_0_drawer", and values are positions on page 0 counting Calculator:
        // Calculator 0, Beta 1, Alpha 2, Zeta 3.
        assertEquals(2, prefs.readInt("com.example.alpha_0_drawer", -1));
        assertEquals(1, prefs.readInt("com.example.beta_0_drawer", -1));
    }

    @Test
    public void dragDuringASearchSavesTheWholePageOrder() throws Exception {
        start();
        RecyclerView grid = page();
        home().searchEditText.setText("m");
        // "m" matches only Beta Maps and Zeta Mail; Calculator and Alpha Notes have no m.
        LauncherDevice.waitUntil(() -> shown(grid).equals(List.of("Beta Maps", "Zeta Mail")));
        View beta = cell(grid, "Beta Maps");
        LauncherDevice.drag(launcher, grid, beta, cell(grid, "Zeta Mail"), beta::performLongClick);
        LauncherPrefs prefs = new LauncherPrefs(launcher);
        // Saved positions are in the whole page, not the filtered list: Calculator 0, Alpha Notes
        // 1, Zeta Mail 2, Beta Maps 3, while within the search the two were only 0 and 1.
        assertEquals(3, prefs.readInt("com.example.beta_0_drawer", -1));
        assertEquals(2, prefs.readInt("com.example.zeta_0_drawer", -1));
        home().searchEditText.setText("");
        // Clearing the search shows the saved order.
        LauncherDevice.waitUntil(() -> shown(grid).equals(List.of("Calculator", "Alpha Notes", "Zeta Mail", "Beta Maps")));
    }

    @Test
    public void tapAfterALongPressStartsTheTappedAppAndKeepsBothEntries() throws Exception {
        start();
        RecyclerView grid = page();
        popup(grid, "Beta Maps");
        // Back closes the popup the long press left open.
        launcher.onBackPressed();
        // The filtered list is copied before the tap, so the checks below read its state after the
        // long press and Back.
        List<AppItem> apps = new ArrayList<>(((app.ui.list.FilterableDrawerAdapter) grid.getAdapter()).filteredItems);
        cell(grid, "Zeta Mail").performClick();
        assertEquals("com.example.zeta", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        // Both entries keep their places at 2 and 3: the long press neither removed nor moved an
        // item.
        assertEquals("com.example.beta", apps.get(2).packageName);
        assertEquals("com.example.zeta", apps.get(3).packageName);
    }

    @Test
    public void dragOnTheVerticalGridSavesTheNewOrder() throws Exception {
        // Set on the application context before start(), so the first drawer shown is the vertical
        // grid.
        new PrefManager(LauncherDevice.app()).set_string("paginate_orientation_is", "vertical_paginated");
        start();
        RecyclerView grid = vertical();
        View beta = cell(grid, "Beta Maps");
        // On this grid the drag is begun with a plain click instead of a long press.
        LauncherDevice.drag(launcher, grid, beta, cell(grid, "Zeta Mail"), beta::performClick);
        assertEquals(List.of("Calculator", "Alpha Notes", "Zeta Mail", "Beta Maps"), shown(grid));
        LauncherPrefs prefs = new LauncherPrefs(launcher);
        // The vertical grid saves under package + "_vertical_drawer", with positions counting
        // Calculator: Zeta 2, Beta 3.
        assertEquals(3, prefs.readInt("com.example.beta_vertical_drawer", -1));
        assertEquals(2, prefs.readInt("com.example.zeta_vertical_drawer", -1));
    }

    @Test
    public void removedPackageLeavesTheDrawer() throws Exception {
        start();
        page();
        // Robolectric's package manager fails on a removed package whose activity is still listed.
        shadowOf(LauncherDevice.app().getPackageManager()).removeActivity(new ComponentName("com.example.zeta", "com.example.zeta.Main"));
        // The package is removed first and then announced by ACTION_PACKAGE_REMOVED with its
        // package: URI.
        shadowOf(LauncherDevice.app().getPackageManager()).removePackage("com.example.zeta");
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.zeta")));
        LauncherDevice.waitUntil(() -> shown(page()).equals(List.of("Calculator", "Alpha Notes", "Beta Maps")));
    }

    @Test
    public void eachResumeHoldsOneRemovalReceiver() throws Exception {
        start();
        // The user leaves the home screen and comes back.
        launcher.getSupportFragmentManager().beginTransaction().setMaxLifecycle(home(), Lifecycle.State.STARTED).commitNow();
        launcher.getSupportFragmentManager().beginTransaction().setMaxLifecycle(home(), Lifecycle.State.RESUMED).commitNow();
        // One MyUninstallNotifyer after a pause and resume: resuming does not add a second.
        assertEquals(1, receivers());
        // A long press, the popup closed, then a tap on a home app shows a new fragment; Back shows
        // the earlier one again, whose receiver its destruction had let go.
        popup(page(), "Beta Maps");
        launcher.onBackPressed();
        RecyclerView homeGrid = HomePagerFragment.getInstance().binding.appsRecyclerView;
        LauncherDevice.layout(launcher);
        homeGrid.getChildAt(1).performClick();
        // The user comes back once the tapped app has started and the new fragment has loaded.
        LauncherDevice.settled(() -> LauncherHomeFragment.getInstance().binding.viewPager.getAdapter());
        // mainFragment still names the earlier fragment, now detached.
        assertFalse(home().isAdded());
        launcher.onBackPressed();
        LauncherDevice.idle(100);
        // After Back the earlier fragment is resumed again and must hold exactly one receiver.
        assertTrue(home().isResumed());
        assertEquals(1, receivers());
    }

    /**
     * Counts receivers registered on the application whose object is a MyUninstallNotifyer; all
     * others are ignored.
     */
    long receivers() {
        return shadowOf(LauncherDevice.app()).getRegisteredReceivers().stream()
                .filter(r -> r.getBroadcastReceiver() instanceof MyUninstallNotifyer).count();
    }

    @Test
    public void drawerPagesBuiltWhileTheUserIsAwayShowTheirOwnApps() throws Exception {
        // 25 apps, app10 to app34, plus Calculator make 26 entries, more than one 24-app page
        // holds.
        for (int i = 10; i < 35; i++) {
            LauncherDevice.install("com.example.app" + i, "App " + i);
        }
        launcher = LauncherDevice.newUser();
        // The first pager adapter is kept to detect the rebuild.
        Object pages = LauncherDevice.waitFor(() -> home().binding.viewPager.getAdapter());
        // The user leaves the home screen, and meanwhile the drawer is built again.
        LauncherDevice.controller.pause().stop();
        // Run while the activity is stopped, so the new pages are built off screen.
        home().initializeDrawer();
        // Waiting for the adapter to change confirms the rebuild finished before the user returns.
        LauncherDevice.waitUntil(() -> {
            LauncherDevice.layout(launcher);
            return home().binding.viewPager.getAdapter() != pages;
        });
        LauncherDevice.controller.restart().resume();
        RecyclerView first = LauncherDevice.waitFor(() -> {
            LauncherDevice.layout(launcher);
            // The ViewPager's child 0 is its inner RecyclerView; the first page's holder contains
            // the grid.
            RecyclerView shownPages = (RecyclerView) home().binding.viewPager.getChildAt(0);
            RecyclerView grid = shownPages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view);
            // A page laid out but not yet given its adapter yields null, so the wait goes on.
            return grid.getAdapter() != null ? grid : null;
        });
        // The first page holds its full 24 of the 26 entries.
        assertEquals(24, first.getAdapter().getItemCount());
    }

    @Test
    public void aScanDoneBeforeTheHiddenListWaitsForItWithoutSpinning() throws Exception {
        start();
        // The first scan is done once Calculator and the three apps are visible.
        LauncherDevice.waitUntil(() -> home().visibleDrawerApps.size() == 4);
        // Marks the hidden list as not yet arrived, so a scan result coming in now must be held
        // back.
        home().isHiddenListPending = true;
        // One app is copied into its own list so the result is not a view of the list it is to
        // replace; onPostExecute is called directly on the main thread.
        home().new LoadAppsTask().onPostExecute(new ArrayList<>(home().visibleDrawerApps.subList(0, 1)));
        // At most 100 tasks are run: a held result that kept reposting itself would keep the
        // looper busy, and the idle assertion below then fails instead of the test hanging.
        for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        // Still four: the result was held, not applied.
        assertEquals(4, home().visibleDrawerApps.size());
        // the hidden list arrives, and the scan's result is taken then
        home().onNext(222, home().hiddenApps);
        // Once onNext delivers the hidden list, the held one-app result replaces the four.
        assertEquals(1, home().visibleDrawerApps.size());
    }

    @Test
    public void drawerPagesHoldAtMost24Apps() throws Exception {
        for (int i = 10; i < 35; i++) {
            LauncherDevice.install("com.example.app" + i, "App " + i);
        }
        launcher = LauncherDevice.newUser();
        GroupPagerAdapter pages = LauncherDevice.waitFor(() -> (GroupPagerAdapter) home().binding.viewPager.getAdapter());
        // 26 entries split into two pages: 24 on "page_1" and the remaining 2 on the second.
        assertEquals(2, pages.getItemCount());
        assertEquals("page_1", pages.groups.get(0).getKey());
        assertEquals(24, pages.groups.get(0).getValue().size());
        assertEquals(2, pages.groups.get(1).getValue().size());
    }

    @Test
    public void afterALookAtTheNextPageDragAndSearchActOnTheShownPage() throws Exception {
        for (int i = 10; i < 35; i++) {
            LauncherDevice.install("com.example.app" + i, "App " + i);
        }
        launcher = LauncherDevice.newUser();
        LauncherDevice.waitFor(() -> home().binding.viewPager.getAdapter());
        // The ViewPager's inner RecyclerView is kept to find page holders by position.
        RecyclerView pages = (RecyclerView) home().binding.viewPager.getChildAt(0);
        // Showing page 1 without animation makes the pager create it; the wait ends once a holder
        // for position 1 exists.
        home().binding.viewPager.setCurrentItem(1, false);
        LauncherDevice.waitFor(() -> {
            LauncherDevice.layout(launcher);
            return pages.findViewHolderForAdapterPosition(1);
        });
        // Back on page 0, whose grid is taken from its own holder, so the drag and search below
        // must act on this page and not on the page seen last.
        home().binding.viewPager.setCurrentItem(0, false);
        RecyclerView grid = LauncherDevice.waitFor(() -> {
            LauncherDevice.layout(launcher);
            RecyclerView.ViewHolder shown = pages.findViewHolderForAdapterPosition(0);
            return shown == null ? null : (RecyclerView) shown.itemView.findViewById(R.id.recycler_view);
        });
        View first = grid.getChildAt(0);
        LauncherDevice.drag(launcher, grid, first, grid.getChildAt(1), first::performLongClick);
        // After the drag the app that was first sits at position 1, and its saved position under
        // "_0_drawer" must be 1.
        AppItem moved = ((app.ui.list.FilterableDrawerAdapter) grid.getAdapter()).filteredItems.get(1);
        assertEquals(1, new LauncherPrefs(launcher).readInt(moved.packageName + "_0_drawer", -1));

        // Its full name as the query filters this page's grid down to that one app.
        home().searchEditText.setText(moved.name);
        LauncherDevice.waitUntil(() -> shown(grid).equals(List.of(moved.name)));
    }
}
