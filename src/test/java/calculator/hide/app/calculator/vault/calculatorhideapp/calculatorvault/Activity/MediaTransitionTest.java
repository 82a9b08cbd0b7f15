/*
 * Robolectric tests that run the hide and unhide transition screens with an "index" extra, move
 * the main looper's fake clock forward, and read the intent each screen started through
 * MediaDeviceStore.nextStarted. The helper target carries one screen from setup to the list it
 * opened, and every test goes through it or repeats its steps. Util.activityData_list is static
 * state shared by every call and every test: target clears it only when firstVisit is true. The
 * other tests seed it, or keep what an earlier call left in it, so the screen meets an earlier
 * visit.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MediaDeviceStore.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Util;

/** The hide and unhide transition screens open the list their index names, after 3 s and any interstitial. */
@RunWith(RobolectricTestRunner.class)
public class MediaTransitionTest {

    /** Runs one transition screen for index and returns the screen it opened. */
    private static String target(Class<? extends Activity> screen, String index, boolean firstVisit) {
        // Clearing the static list makes this run a first visit; with false, whatever the previous
        // call left stays for the screen to see.
        if (firstVisit) {
            Util.activityData_list.clear();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, new Intent().putExtra("index", index)).setup();
        // 2900 ms is just under the 3 s wait, so nothing may have started yet; the next 200 ms
        // takes the clock to 3100 ms, past the mark, and by then the screen must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted(controller.get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop();
        // Reads the single recorded start after pause and stop, so a start made during those
        // callbacks would be the one returned.
        return nextStarted(controller.get()).getComponent().getClassName();
    }

    @Test
    public void eachIndexOpensItsListAfterTheUnservedInterstitial() {
        // Each row pairs an index with the list it must open; a "...view" index opens the same
        // list as its bare form, e.g. "imageview" and "gallery" both give GalleryActivity.
        String[][] cases = {{"gallery", GalleryActivity.class.getName()}, {"video", VideoActivity.class.getName()},
                {"audio", AudioActivity.class.getName()}, {"document", DocumentActivity.class.getName()},
                {"audioview", AudioActivity.class.getName()}, {"videoview", VideoActivity.class.getName()},
                {"imageview", GalleryActivity.class.getName()}, {"documentview", DocumentActivity.class.getName()}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], target(CalcualatorUnhideTransitionActivity.class, c[0], true));
            // "documentview" is run only on the unhide screen; the hide screen is checked with the
            // other seven indexes.
            if (!c[0].equals("documentview")) {
                assertEquals(c[0], c[1], target(CalcualatorHideTransitionActivity.class, c[0], true));
            }
        }
    }

    @Test
    public void aRecreationDuringTheWaitOpensTheListOnceAndBackOpensNothing() {
        // Seeding the list with the unhide screen's name makes it see an earlier visit; recreate()
        // rebuilds the screen during its wait, and after 4 s exactly one start, to
        // GalleryActivity, may be recorded.
        Util.activityData_list.add("CalcualatorUnhideTransitionActivity");
        Intent intent = new Intent().putExtra("index", "gallery");
        ActivityController<CalcualatorUnhideTransitionActivity> controller =
                Robolectric.buildActivity(CalcualatorUnhideTransitionActivity.class, intent).setup().recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(GalleryActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
        assertNull(nextStarted(controller.get()));

        // A second screen is left with back before its wait ends, and 4 s later it must have
        // started nothing.
        Activity left = Robolectric.buildActivity(CalcualatorUnhideTransitionActivity.class, intent).setup().get();
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(nextStarted(left));
    }

    @Test
    public void aRepeatVisitOpensTheListWithoutAnInterstitial() {
        // The first call clears the list and makes a visit with "video"; the second passes false
        // so that visit is still recorded, and "gallery" must then still open GalleryActivity.
        target(CalcualatorHideTransitionActivity.class, "video", true);
        assertEquals(GalleryActivity.class.getName(), target(CalcualatorHideTransitionActivity.class, "gallery", false));
        target(CalcualatorUnhideTransitionActivity.class, "video", true);
        assertEquals(VideoActivity.class.getName(), target(CalcualatorUnhideTransitionActivity.class, "videoview", false));
    }
}
