/*
 * Robolectric tests of the launcher's home screen pages in a 1080x2160 window. installApps creates
 * fake apps named in letter order, start() builds a new user and waits until the pager stops being
 * reloaded, and showPage swipes to a position and waits for the resumed HomePagerFragment bound to
 * that position's page model with a given app count. shown reads the package names behind a page
 * grid or the dock, leaving out empty slots, so tests can compare the screen with DAO rows and
 * with positions saved in LauncherPrefs or PrefManager. The tests cover first-run seeding, the
 * dock, web search, adding and deleting pages, the shortcut popup, rebinding an empty cell and
 * drag order surviving a reload.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.model.AppItem;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.HomePagerModel;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.PagerShotCutModel;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
// The window is as large as the layout LauncherDevice gives (1080x2160), so a grid keeps its cell size.
@Config(shadows = DeviceWallpaper.class, qualifiers = "w360dp-h720dp-xxhdpi")
public class LauncherPagesTest {

    /**
     * Packages get letter suffixes: count 3 installs com.example.appa, appb and appc named App A,
     * App B and App C; counts up to 26 stay within the letters.
     */
    private static void installApps(int count) {
        for (int i = 0; i < count; i++) {
            LauncherDevice.install("com.example.app" + (char) ('a' + i), "App " + (char) ('A' + i));
        }
    }

    /** A new user's start, once the pages stop being loaded again (the first page resume loads them once more 800 ms later). */
    private static LauncherActivity start() throws Exception {
        LauncherActivity launcher = LauncherDevice.newUser();
        // A test holding the first adapter would hold one that the later reload replaces.
        LauncherDevice.settled(() -> launcher.mainFragment.binding.homeViewPager.getAdapter());
        return launcher;
    }

    /**
     * Tags come in pagerModels order, the order the pager shows them in.
     */
    private static List<String> tags(LauncherActivity launcher) {
        List<String> tags = new ArrayList<>();
        for (HomePagerModel model : launcher.mainFragment.pagerModels) {
            tags.add(model.getTag());
        }
        return tags;
    }

    /** The page the user swiped to, once its grid shows the given number of apps (-1: the add-page page). */
    private static HomePagerFragment showPage(LauncherActivity launcher, int position, int apps) throws Exception {
        // The swipe is repeated on every try because a reload of the pages moves the pager back to
        // the first page.
        return LauncherDevice.waitFor(() -> {
            launcher.mainFragment.binding.homeViewPager.setCurrentItem(position, false);
            LauncherDevice.layout(launcher);
            // The model is looked up afresh on each try, since a reload replaces the list of
            // models.
            HomePagerModel model = launcher.mainFragment.pagerModels.get(position);
            for (Fragment f : launcher.getSupportFragmentManager().getFragments()) {
                // More than one HomePagerFragment can exist for a page after a reload, so only a
                // resumed one whose model id matches is taken; apps below 0 skips the count check,
                // for the add-page page.
                if (f instanceof HomePagerFragment && f.isResumed() && ((HomePagerFragment) f).homePagerModel.getId() == model.getId()
                        && (apps < 0 || shown(((HomePagerFragment) f).binding.appsRecyclerView.getAdapter()).size() == apps)) {
                    return (HomePagerFragment) f;
                }
            }
            return null;
        });
    }

    private static List<String> shown(RecyclerView.Adapter<?> adapter) {
        // Page grids and the dock use one of these two adapter types; any other fails the cast.
        List<?> items = adapter instanceof app.ui.list.ShortcutAdapter ? ((app.ui.list.ShortcutAdapter) adapter).items
                : ((app.ui.list.DrawerPagerAdapter) adapter).items;
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            // Entries whose package starts with "null_" fill empty slots and are left out: a home
            // grid with 24 slots and 10 apps gives a list of 10.
            if (!((AppItem) item).packageName.startsWith("null_")) {
                names.add(((AppItem) item).packageName);
            }
        }
        return names;
    }

    @Test
    public void firstRunSeedsPagesInOrder() throws Exception {
        // 12 apps plus this app make 13 entries.
        installApps(12);
        LauncherActivity launcher = start();
        // This app and 12 others: the first 10 on page 1, the other 3 on page 3.
        List<PagerShotCutModel> rows = LauncherDevice.dao(dao -> dao.getAllShotCutPagerInfoList().blockingFirst());
        // Pager id 1 is the page tagged "home".
        assertEquals(10, rows.stream().filter(row -> row.getPagerId() == 1).count());
        assertEquals(3, rows.stream().filter(row -> row.getPagerId() == 3).count());
        // Stored as home, last, 3; shown with the add-page page at the end.
        assertEquals(List.of("home", "3", "last"), tags(launcher));
        // Three pages are shown: home, 3 and the add-page page.
        assertEquals(3, launcher.mainFragment.binding.homeViewPager.getAdapter().getItemCount());
        HomePagerFragment home = showPage(launcher, 0, 10);
        // The home grid has 24 slots and keeps its search bar, while the later page below has 28
        // slots and none.
        assertEquals(24, home.binding.appsRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.binding.searchBarLayout.getVisibility());
        HomePagerFragment third = showPage(launcher, 1, 3);
        assertEquals("3", third.homePagerModel.getTag());
        assertEquals(28, third.binding.appsRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, third.binding.searchBarLayout.getVisibility());
        HomePagerFragment last = showPage(launcher, 2, -1);
        // The add-page page shows its own layout instead of an app grid.
        assertEquals(View.VISIBLE, last.binding.lastPageLayout.getVisibility());
        assertEquals(View.GONE, last.binding.appsRecyclerView.getVisibility());
    }

    /**
     * Each app gets the filters that let it resolve for one dock role: dialing, messaging, viewing
     * http and https pages, and image capture; the browser's filter also lets home search start a
     * web page.
     */
    private static void installDock() {
        LauncherDevice.install("com.example.dialer", "Dialer", Intent.CATEGORY_DEFAULT, Intent.ACTION_DIAL);
        LauncherDevice.install("com.example.sms", "Messages", Intent.CATEGORY_APP_MESSAGING, Intent.ACTION_MAIN);
        ComponentName browser = LauncherDevice.install("com.example.browser", "Browser", Intent.CATEGORY_BROWSABLE, Intent.ACTION_VIEW);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(LauncherDevice.app().getPackageManager()).addIntentFilterForActivity(browser, web);
        LauncherDevice.install("com.example.camera", "Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(LauncherDevice.app().getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.camera", "com.example.camera.Main"), capture);
    }

    /**
     * Expected dock order: dialer, messages, browser, camera.
     */
    private static final List<String> DOCK = List.of("com.example.dialer", "com.example.sms", "com.example.browser", "com.example.camera");

    @Test
    public void dockShowsDialerMessagesBrowserCamera() throws Exception {
        installDock();
        LauncherActivity launcher = start();
        RecyclerView dock = launcher.mainFragment.binding.pinnedAppsRecycler;
        assertEquals(DOCK, shown(dock.getAdapter()));
        // With the drawer collapsed the dock is inside the screen, and a tap on it starts that app.
        LauncherDevice.layout(launcher);
        // Position 3 is the camera.
        View camera = dock.findViewHolderForAdapterPosition(3).itemView;
        int[] at = new int[2];
        camera.getLocationInWindow(at);
        // The camera cell's bottom must lie within the decor view, so the collapsed drawer leaves
        // the dock on screen.
        assertTrue(at[1] + camera.getHeight() <= launcher.getWindow().getDecorView().getHeight());
        // Clears intents from startup so the next one read comes from the tap.
        shadowOf(launcher).clearNextStartedActivities();
        View screen = launcher.getWindow().getDecorView();
        // The touch goes to the decor view at the camera's centre, so it passes through every view
        // above the dock, unlike performClick on the cell.
        LauncherDevice.touch(screen, MotionEvent.ACTION_DOWN, at[0] + camera.getWidth() / 2f, at[1] + camera.getHeight() / 2f);
        LauncherDevice.touch(screen, MotionEvent.ACTION_UP, at[0] + camera.getWidth() / 2f, at[1] + camera.getHeight() / 2f);
        LauncherDevice.idle(100);
        assertEquals("com.example.camera", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        // The tap on the dock must not move the sheet.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, launcher.mainFragment.drawerBehavior.getState());
        // Turned, the home screen is made again and shows its dock once more.
        LauncherDevice.controller.recreate();
        LauncherActivity turned = LauncherDevice.controller.get();
        LauncherDevice.waitUntil(() -> {
            LauncherDevice.layout(turned);
            // During recreation the new activity may still lack its fragment or binding, and a
            // null counts as not ready.
            RecyclerView.Adapter<?> shownDock = turned.mainFragment == null || turned.mainFragment.binding == null ? null
                    : turned.mainFragment.binding.pinnedAppsRecycler.getAdapter();
            return shownDock != null && shown(shownDock).equals(DOCK);
        });
    }

    @Test
    public void homeSearchOpensWebSearch() throws Exception {
        installDock();
        LauncherActivity launcher = start();
        HomePagerFragment home = showPage(launcher, 0, 2);
        shadowOf(launcher).clearNextStartedActivities();
        home.binding.searchEditText.setText("cats");
        // The editor action submits the query, which must open a Google search URL with the text
        // as q.
        home.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("https://www.google.com/search?q=cats", shadowOf(launcher).getNextStartedActivity().getDataString());
        // A tap on the end icon searches too.
        home.binding.searchEditText.setText("dogs");
        View field = home.binding.searchEditText;
        // DOWN and UP 5 px inside the right edge land on the end icon.
        LauncherDevice.touch(field, MotionEvent.ACTION_DOWN, field.getRight() - 5, 10);
        LauncherDevice.touch(field, MotionEvent.ACTION_UP, field.getRight() - 5, 10);
        assertEquals("https://www.google.com/search?q=dogs", shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeSearchWithoutBrowserStartsNothing() throws Exception {
        // Without the dock apps no activity handles the web intent, and the home page shows only
        // Calculator.
        LauncherActivity launcher = start();
        HomePagerFragment home = showPage(launcher, 0, 1);
        shadowOf(launcher).clearNextStartedActivities();
        home.binding.searchEditText.setText("cats");
        home.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Nothing is started, and the editor action throws nothing.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void addPageFromLastPage() throws Exception {
        // 2 apps plus Calculator fit on home, so the first run makes only home and the add-page
        // page.
        installApps(2);
        LauncherActivity launcher = start();
        HomePagerFragment last = showPage(launcher, 1, -1);
        last.binding.lastPageButton.performClick();
        LauncherDevice.waitUntil(() -> launcher.mainFragment.pagerModels.size() == 3);
        // The new page gets tag "3" and sits before "last".
        assertEquals(List.of("home", "3", "last"), tags(launcher));
        assertEquals(3, launcher.mainFragment.binding.homeViewPager.getAdapter().getItemCount());
        // The new page is empty and offers 28 slots.
        assertEquals(28, showPage(launcher, 1, 0).binding.appsRecyclerView.getAdapter().getItemCount());
    }

    private static void longPressGrid(HomePagerFragment page) {
        RecyclerView grid = page.binding.appsRecyclerView;
        // The bottom row holds only empty slots.
        LauncherDevice.touch(grid, MotionEvent.ACTION_DOWN, 10, grid.getHeight() - 10);
        // The one-second hold outlasts the system long-press timeout, so the grid sees a long
        // press before the release.
        LauncherDevice.idle(1000);
        LauncherDevice.touch(grid, MotionEvent.ACTION_UP, 10, grid.getHeight() - 10);
    }

    @Test
    public void longPressThenDeleteRemovesPage() throws Exception {
        installApps(12);
        LauncherActivity launcher = start();
        // One of the page's apps is hidden in the vault; it stays hidden when the page goes.
        String hidden = LauncherDevice.dao(dao -> dao.getShotCutFromPage(3).blockingFirst().get(0).getPackageName());
        // update_item with "true" marks that package hidden.
        LauncherDevice.dao(dao -> dao.update_item("true", hidden).blockingGet());
        // Rebuilding the drawer makes the launcher read the new hidden list.
        launcher.mainFragment.initializeDrawer();
        LauncherDevice.waitUntil(() -> launcher.mainFragment.hiddenApps.size() == 1);
        // The change loads the pages again, back on the first; the page is shown after that.
        LauncherDevice.settled(() -> launcher.mainFragment.binding.homeViewPager.getAdapter());
        // Page 3 now shows 2 of its 3 apps.
        HomePagerFragment page = showPage(launcher, 1, 2);
        longPressGrid(page);
        // A long press puts the page into its placeholder mode with the grid hidden;
        // pageOptionButton brings the grid back, so a second long press is needed before the
        // delete.
        assertEquals(View.VISIBLE, page.binding.placeholderLayout.getVisibility());
        assertEquals(View.GONE, page.binding.appsRecyclerView.getVisibility());
        page.binding.pageOptionButton.performClick();
        assertEquals(View.VISIBLE, page.binding.appsRecyclerView.getVisibility());
        assertEquals(View.GONE, page.binding.placeholderLayout.getVisibility());
        longPressGrid(page);
        page.binding.pageActionButton.performClick();
        // The deleted page leaves pagerModels, keeping home and the add-page page.
        LauncherDevice.waitUntil(() -> launcher.mainFragment.pagerModels.size() == 2);
        assertEquals(List.of("home", "last"), tags(launcher));
        // The page's record and its shortcuts are deleted by separate io tasks, in no set order.
        LauncherDevice.waitUntil(() -> LauncherDevice.dao(dao -> dao.getShotCutFromPage(3).blockingFirst().size()) == 0
                && LauncherDevice.dao(dao -> dao.getAllByStatusLiveData("false").blockingFirst().size()) == 10);
        // Worked through the wait above: 13 apps with 1 hidden leave 12 marked "false"; deleting
        // page 3 drops its 2 visible apps' rows, leaving 10, while the hidden app keeps "true".
        assertEquals("true", LauncherDevice.dao(dao -> dao.get_hidden_status(hidden)));
    }

    @Test
    public void failedDeleteShowsToast() throws Exception {
        installApps(12);
        LauncherActivity launcher = start();
        HomePagerFragment page = showPage(launcher, 1, 3);
        longPressGrid(page);
        // SQLite's query_only refuses writes on this connection, so the page delete fails; the
        // cursor from query is closed at once.
        page.roomDbManager.getLauncherRoomDb().getOpenHelper().getWritableDatabase().query("PRAGMA query_only = 1").close();
        page.binding.pageActionButton.performClick();
        // The failure shows the toast "can't delete", and all three pages stay.
        LauncherDevice.waitUntil(() -> "can't delete".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, launcher.mainFragment.pagerModels.size());
    }

    @Test
    public void homeShortcutPopupInfoAndRemove() throws Exception {
        installApps(3);
        LauncherActivity launcher = start();
        // 3 apps plus Calculator make 4 on home.
        HomePagerFragment home = showPage(launcher, 0, 4);
        LauncherDevice.layout(launcher);
        List<String> before = shown(home.binding.appsRecyclerView.getAdapter());
        // shown keeps adapter order, so this is the package in cell 0.
        String pkg = before.get(0);
        View cell = home.binding.appsRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        LauncherHomeFragment fragment = launcher.mainFragment;
        cell.performLongClick();
        LauncherDevice.idle(100);
        assertTrue(fragment.popupWindow.isShowing());
        shadowOf(launcher).clearNextStartedActivities();
        // Info opens the system details screen with a package: URI for that app.
        fragment.popupWindow.getContentView().findViewById(R.id.lin_app_info).performClick();
        Intent info = shadowOf(launcher).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", info.getAction());
        assertEquals("package:" + pkg, info.getDataString());
        // A second long press opens the popup again for the remove action.
        cell.performLongClick();
        LauncherDevice.idle(100);
        fragment.popupWindow.getContentView().findViewById(R.id.lin_app_remove).performClick();
        assertFalse(fragment.popupWindow.isShowing());
        // Removal updates both the page shown, now 3 apps, and page 1's DAO rows.
        assertFalse(shown(showPage(launcher, 0, 3).binding.appsRecyclerView.getAdapter()).contains(pkg));
        assertTrue(LauncherDevice.dao(dao -> dao.getShotCutFromPage(1).blockingFirst()).stream()
                .noneMatch(row -> row.getPackageName().equals(pkg)));
    }

    @Test
    public void emptySlotBoundToAnAppsCellStartsNothing() throws Exception {
        installApps(3);
        LauncherActivity launcher = start();
        RecyclerView grid = showPage(launcher, 0, 4).binding.appsRecyclerView;
        LauncherDevice.layout(launcher);
        // Position 0 holds an app; 23 is the last of the home grid's 24 slots, empty with only 4
        // apps.
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(0);
        // As the grid does when it recycles the cell for an empty slot.
        grid.getAdapter().bindViewHolder(cell, 23);
        shadowOf(launcher).clearNextStartedActivities();
        // The rebound cell must not launch the app it showed before.
        cell.itemView.performClick();
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void dragInDockSavesOrder() throws Exception {
        installDock();
        installApps(12);
        LauncherActivity launcher = start();
        // The home page is shown with its 10 seeded apps before the dock is used.
        showPage(launcher, 0, 10);
        LauncherDevice.layout(launcher);
        RecyclerView dock = launcher.mainFragment.binding.pinnedAppsRecycler;
        // The drag is started by a one-second hold instead of a long-click call.
        LauncherDevice.drag(launcher, dock, dock.findViewHolderForAdapterPosition(0).itemView,
                dock.findViewHolderForAdapterPosition(1).itemView, () -> LauncherDevice.idle(1000));
        List<String> moved = List.of("com.example.sms", "com.example.dialer", "com.example.browser", "com.example.camera");
        assertEquals(moved, shown(dock.getAdapter()));
        PrefManager prefs = new PrefManager(launcher);
        // Dock positions go to PrefManager keyed by package alone, unlike the page keys.
        assertEquals(0, prefs.get_pos("com.example.sms", -1));
        assertEquals(1, prefs.get_pos("com.example.dialer", -1));
        // The pages are loaded again: the dock keeps the new order.
        RecyclerView.Adapter<?> old = dock.getAdapter();
        // loadPagerList rebuilds the pages; a new dock adapter shows the rebuild happened and that
        // the order was read back.
        launcher.mainFragment.loadPagerList();
        LauncherDevice.waitUntil(() -> dock.getAdapter() != old);
        assertEquals(moved, shown(dock.getAdapter()));
    }

    @Test
    public void dragInPageGridSavesOrder() throws Exception {
        installApps(12);
        LauncherActivity launcher = start();
        // The user has looked at the next page before coming back to drag.
        showPage(launcher, 1, 3);
        showPage(launcher, 2, -1);
        HomePagerFragment page = showPage(launcher, 1, 3);
        List<String> before = shown(page.binding.appsRecyclerView.getAdapter());
        RecyclerView grid = page.binding.appsRecyclerView;
        LauncherDevice.layout(launcher);
        LauncherDevice.drag(launcher, grid, grid.findViewHolderForAdapterPosition(0).itemView,
                grid.findViewHolderForAdapterPosition(1).itemView, () -> LauncherDevice.idle(1000));
        // Dragging slot 0 onto slot 1 swaps them, and the third app stays put.
        List<String> after = List.of(before.get(1), before.get(0), before.get(2));
        assertEquals(after, shown(page.binding.appsRecyclerView.getAdapter()));
        LauncherPrefs prefs = new LauncherPrefs(launcher);
        // Page keys are package + "_3", matching the page's pager id 3, with the new slot index as
        // value.
        assertEquals(0, prefs.readInt(after.get(0) + "_3", -1));
        assertEquals(1, prefs.readInt(after.get(1) + "_3", -1));
        launcher.mainFragment.loadPagerList();
        HomePagerFragment again = LauncherDevice.waitFor(() -> {
            // Only a fragment other than the one dragged on is taken, so the order shown comes
            // from storage and not from the old fragment's memory.
            HomePagerFragment shownPage = showPage(launcher, 1, 3);
            return shownPage != page ? shownPage : null;
        });
        assertEquals(after, shown(again.binding.appsRecyclerView.getAdapter()));
    }
}
