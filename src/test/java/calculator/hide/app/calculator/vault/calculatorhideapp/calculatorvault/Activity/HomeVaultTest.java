/*
 * Robolectric tests of HomeActivity, reached the way a user reaches it. A stored password is typed
 * into the calculator, the interstitial transition runs, and Home is built from the intent that
 * transition starts. The static helpers idle, nextStarted, waitFor, unlockToHome and item are also
 * used by other tests in this package. The tests cover the feature grid, settings, relocking on
 * return from the background, the premium offer against the purchases BillingClient holds, the
 * exit dialog, hidden apps from the Room launcher database, forced updates by stored version, and
 * the ad banner.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Util;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.AppInformation;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.RoomDBManager;

@RunWith(RobolectricTestRunner.class)
public class HomeVaultTest {

    @Before
    public void firstVisit() {
        Util.activityData_list.clear();
        // Creates the parent of hideFilesDir, so code writing there finds the folder on the fresh
        // Robolectric file system.
        new File(HiddenFileDatabase.hideFilesDir).getParentFile().mkdirs();
    }

    @After
    public void unpaid() {
        // Purchases are held through static BillingClient calls, so they are cleared after each
        // test to keep one test's purchase out of the next.
        BillingClient.clearPurchases();
    }

    static void idle(int seconds) {
        // Advances the main looper's clock, running every posted or delayed task that falls due
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static Intent nextStarted(Activity activity) {
        // Pops the oldest recorded started intent. Each call consumes one, and null means none is
        // left.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each round so
        // posted results of background work are delivered. The final assert fails the test if the
        // condition never holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Unlocks the calculator as a user does and opens the Home that the unlock leads to. */
    static HomeActivity unlockToHome() {
        // Password "12" is stored, then "12=" is pressed on a calculator opened with from
        // "splash".
        LockCalculatorTest.storePassword("12");
        CalculatorActivityy calculator = LockCalculatorTest.calculator("splash");
        LockCalculatorTest.press(calculator, "12=");
        // The transition is built from the intent the calculator started, so its extras carry
        // over. Five idle seconds let it start Home.
        Activity transition = Robolectric.buildActivity(InterstialTransitionActivity.class, nextStarted(calculator)).setup().get();
        idle(5);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted(transition)).setup().get();
        idle(1);
        return home;
    }

    static View item(HomeActivity home, int recycler, int position) {
        RecyclerView list = home.findViewById(recycler);
        // Measures at width 1080 with unspecified height and lays the list out, so every position
        // gets a view holder. Without this, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tileOpensItsFeatureThroughTheTransition() {
        HomeActivity home = unlockToHome();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // Ten tiles; position 2 is Hide App, and its marker image is visible.
        assertEquals(10, grid.getAdapter().getItemCount());
        View hideApp = item(home, R.id.recycler_view, 2);
        assertEquals("Hide App", ((TextView) hideApp.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, hideApp.findViewById(R.id.image_hide_app).getVisibility());

        item(home, R.id.recycler_view, 6).performClick();
        Intent transitionIntent = nextStarted(home);
        assertEquals(TransitionActivity.class.getName(), transitionIntent.getComponent().getClassName());
        assertEquals(6, transitionIntent.getIntExtra("index", -1));

        // first visit of a non-subscriber: the interstitial step has no ad, so the feature opens
        Activity transition = Robolectric.buildActivity(TransitionActivity.class, transitionIntent).setup().get();
        // At 2 s nothing has started yet. One more second lets FilemanagerActivity start, so the
        // delay falls between 2 and 3 seconds.
        idle(2);
        assertNull(nextStarted(transition));
        idle(1);
        assertEquals(FilemanagerActivity.class.getName(), nextStarted(transition).getComponent().getClassName());
    }

    @Test
    public void settingsIconOpensSettings() {
        HomeActivity home = unlockToHome();
        home.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void onlyAReturnFromTheBackgroundLocksTheVault() {
        // Opening settings counts as in-app navigation, so the first stop and restart do not lock
        // the vault.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.setting).performClick();
        // Discards the settings intent, so the next check sees only what the restart started.
        nextStarted(home);
        controller.pause().stop().restart().start();
        assertNull(nextStarted(home));

        // The second round has no navigation before it, so it counts as a return from the
        // background and starts the calculator with from "other".
        controller.pause().stop().restart().start();
        Intent lock = nextStarted(home);
        assertEquals(CalculatorActivityy.class.getName(), lock.getComponent().getClassName());
        assertEquals("other", lock.getStringExtra("from"));
    }

    @Test
    public void premiumOfferShowsTheProductAndAPurchaseStaysUnpaid() {
        HomeActivity home = unlockToHome();
        home.findViewById(R.id.premium).performClick();
        idle(1);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The price label starts with "premium", the same product id later given to addPurchase.
        assertTrue(((TextView) offer.findViewById(R.id.tv_price)).getText().toString().startsWith("premium"));

        // With no purchase held, buying closes the offer, toasts purchase_not_done and leaves
        // is_subscribe false.
        offer.findViewById(R.id.lin_buy).performClick();
        idle(1);
        assertFalse(offer.isShowing());
        assertEquals(home.getString(R.string.purchase_not_done), ShadowToast.getTextOfLatestToast());
        assertFalse(Common.is_subscribe(home));

        // a purchase the store holds is restored, and a later empty answer takes it back
        BillingClient.addPurchase("premium", BillingClient.SkuType.INAPP);
        // Restore follows what BillingClient holds. With the purchase present, the user becomes a
        // subscriber; after clearPurchases, restore sets the flag back to false.
        home.findViewById(R.id.premium).performClick();
        idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_restore).performClick();
        idle(1);
        assertTrue(Common.is_subscribe(home));
        BillingClient.clearPurchases();
        home.findViewById(R.id.premium).performClick();
        idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_restore).performClick();
        idle(1);
        assertFalse(Common.is_subscribe(home));

        home.findViewById(R.id.premium).performClick();
        idle(1);
        Dialog closed = ShadowDialog.getLatestDialog();
        // iv_close dismisses the offer without buying.
        closed.findViewById(R.id.iv_close).performClick();
        assertFalse(closed.isShowing());
    }

    @Test
    public void backAsksBeforeLeavingTheVault() {
        HomeActivity home = unlockToHome();
        // The exit dialog has three outcomes: lin_cancel keeps Home open, lin_premium replaces the
        // dialog with the offer, and lin_exit finishes Home.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.lin_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.lin_premium).performClick();
        idle(1);
        assertFalse(exit.isShowing());
        // A latest dialog that has lin_buy shows the premium offer opened.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.lin_buy) != null);

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void hiddenAppsOpenAndUnhideFromHome() throws Exception {
        // Installs a package with an icon and a MAIN/LAUNCHER activity in Robolectric's package
        // manager, so Home can launch it.
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(notes);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(notes.packageName, new ColorDrawable());
        ComponentName main = new ComponentName("com.example.notes", "com.example.notes.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
        // Room does not allow queries on the main thread, so the row is inserted on a worker
        // thread, which is joined before Home opens.
        RoomDBManager db = new RoomDBManager(RuntimeEnvironment.getApplication());
        Thread insert = new Thread(() -> db.getLauncherRoomDb().getLauncherDaoInstance().insert_info(
                new AppInformation("Notes", "com.example.notes", "true", "false")));
        insert.start();
        insert.join();

        HomeActivity home = unlockToHome();
        RecyclerView hidden = home.findViewById(R.id.hidden_recycler);
        // Two items appear: the hidden Notes app and the trailing Hide tile.
        // hiddenAppExitWithOutLauncher is true while a hidden app is listed.
        waitFor(() -> hidden.getAdapter().getItemCount() == 2);
        assertTrue(home.hiddenAppExitWithOutLauncher);

        item(home, R.id.hidden_recycler, 0).performClick();
        assertEquals("com.example.notes", nextStarted(home).getComponent().getPackageName());

        // A long press on Notes opens a dialog with its name. lin_unhide removes Notes, leaving
        // one item, and clears the flag.
        item(home, R.id.hidden_recycler, 0).performLongClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Notes", ((TextView) offer.findViewById(R.id.tv_name)).getText().toString());
        offer.findViewById(R.id.lin_unhide).performClick();
        waitFor(() -> hidden.getAdapter().getItemCount() == 1);
        assertFalse(home.hiddenAppExitWithOutLauncher);

        // what is left is the "Hide" tile, which offers nothing on a long press and leads to the
        // list of apps to hide
        item(home, R.id.hidden_recycler, 0).performLongClick();
        // The latest dialog is still the earlier one, so the long press on Hide opened nothing.
        assertEquals(offer, ShadowDialog.getLatestDialog());
        item(home, R.id.hidden_recycler, 0).performClick();
        Intent appList = nextStarted(home);
        assertEquals(AppListActivity.class.getName(), appList.getComponent().getClassName());
        assertFalse(appList.getBooleanExtra("tag", true));
    }

    @Test
    public void newerConfigVersionForcesAnUpdate() {
        // Version "641" raises no update dialog but "642" does, so the threshold lies between
        // them.
        new PrefManager(RuntimeEnvironment.getApplication()).set_string("current_version", "641");
        unlockToHome();
        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes whether there is no dialog at all or a dialog without lin_update.
        assertTrue(latest == null || latest.findViewById(R.id.lin_update) == null);

        new PrefManager(RuntimeEnvironment.getApplication()).set_string("current_version", "642");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.lin_update).performClick();
        Intent store = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is ACTION_VIEW on a URI ending in "id=" followed by the package name.
        assertTrue(store.getDataString().endsWith("id=" + home.getPackageName()));
        // lin_exit on the same dialog finishes Home.
        update.findViewById(R.id.lin_exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerFallsBackAndSubscribersGetNone() {
        HomeActivity home = unlockToHome();
        FrameLayout banner = home.findViewById(R.id.adView_container);
        idle(1);
        // A non-subscriber gets exactly one AdManagerAdView in the container after a second of
        // looper time.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdManagerAdView);

        // is_subscribe is set before the new Home is built, so its banner container stays empty.
        new PrefManager(home).set_bool("is_subscribe", true);
        HomeActivity subscriber = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(1);
        assertEquals(0, ((FrameLayout) subscriber.findViewById(R.id.adView_container)).getChildCount());
    }
}
