/*
 * Robolectric tests of TransitionActivity's routing. Each integer "index" extra must open the
 * feature listed at that slot in TARGETS. Index 4 is tested on its own because, with no browser,
 * it starts nothing and shows a toast. The file also checks that FilemanagerActivity's tiles send
 * their matching index to the transition, and that its back button returns Home with from "other".
 * Looper timing and intent capture come from HomeVaultTest's static helpers.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Util;

@RunWith(RobolectricTestRunner.class)
public class HomeTransitionTest {

    /**
     * The array position equals the "index" extra. null marks index 4, which starts no activity of
     * this app.
     */
    private static final Class<?>[] TARGETS = {GalleryActivity.class, VideoActivity.class, AppListActivity.class,
            AudioActivity.class, null, DocumentActivity.class, FilemanagerActivity.class, NoteActivity.class,
            RecycleBinActivity.class, DisguiseActivity.class};

    @Before
    public void firstVisit() {
        // activityData_list is static and would outlive a test, so it is cleared to make each test
        // start as a first visit.
        Util.activityData_list.clear();
    }

    private static Intent transition(int index) {
        Activity activity = Robolectric.buildActivity(TransitionActivity.class,
                new Intent().putExtra("index", index)).setup().get();
        // Three seconds of looper time let the transition's delayed start run before the started
        // intent is read.
        HomeVaultTest.idle(3);
        return HomeVaultTest.nextStarted(activity);
    }

    @Test
    public void everyIndexOpensItsFeature() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // index 0 is the first visit, through the (empty) interstitial step; the others go direct
        for (int index = 0; index < TARGETS.length; index++) {
            if (TARGETS[index] == null) continue;
            Intent intent = transition(index);
            assertEquals(TARGETS[index].getName(), intent.getComponent().getClassName());
            // Indexes 8 and 9 (recycle bin and disguise) carry from "transition"; every other
            // index carries no "from" extra.
            assertEquals(index >= 8 ? "transition" : null, intent.getStringExtra("from"));
        }
        // Index 2 opens AppListActivity with tag false.
        assertFalse(transition(2).getBooleanExtra("tag", true));
    }

    @Test
    public void appLockWithoutLinkSaysSoOnBothPaths() {
        // checkActivities(true) makes an unresolved start fail, so index 4 finds no browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String noBrowser = RuntimeEnvironment.getApplication().getString(R.string.no_browser);
        // The transition is run twice, and both runs must start nothing and toast no_browser.
        assertNull(transition(4));
        assertEquals(noBrowser, ShadowToast.getTextOfLatestToast());
        // Resetting the toast ensures the second assertion sees a new toast, not the one left from
        // the first run.
        ShadowToast.reset();
        assertNull(transition(4));
        assertEquals(noBrowser, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileManagerTilesOpenTheirFeaturesAndBackGoesHome() {
        Activity files = Robolectric.buildActivity(FilemanagerActivity.class).setup().get();
        int[] tiles = {R.id.gallery, R.id.video, R.id.audio, R.id.document, R.id.note};
        // The tiles map to TARGETS positions: gallery 0, video 1, audio 3, document 5, note 7.
        int[] indexes = {0, 1, 3, 5, 7};
        for (int i = 0; i < tiles.length; i++) {
            files.findViewById(tiles[i]).performClick();
            Intent intent = HomeVaultTest.nextStarted(files);
            assertEquals(TransitionActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(indexes[i], intent.getIntExtra("index", -1));
        }
        files.findViewById(R.id.back).performClick();
        Intent home = HomeVaultTest.nextStarted(files);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("other", home.getStringExtra("from"));
    }
}
