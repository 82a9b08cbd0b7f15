/*
 * Robolectric tests for hiding photos. MediaDeviceStore seeds the shadowed MediaStore with image
 * rows and real files, and the gallery is opened the way the vault home opens it. Photos are
 * picked in MultiPhotoSelectActivity and then followed through the grid, the pager viewer,
 * unhiding and the recycle bin. Hiding and unhiding finish in the background, so the tests poll db
 * or the views with waitUntil, which idles the main looper between checks. Screens are chained by
 * popping the next started Intent and building the activity it names. The static helpers grid,
 * pickAll, tile and transition do this.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MediaDeviceStore.nextStarted;
import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MediaDeviceStore.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import model.MediaItem;

/** Photos: picked from the device, hidden, listed, viewed, unhidden and recycled. */
@RunWith(RobolectricTestRunner.class)
public class MediaPhotoVaultTest {
    /**
     * Type key under which the database lists photos. getFilesByType(IMAGE, 0) is the list the
     * tests count as hidden photos, and it drops a photo once it is recycled or unhidden.
     */
    private static final String IMAGE = "HiddenFileType.image";
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private HiddenFileDatabase db;

    @Before
    public void setUp() {
        // Besides emptying the database, this clears Util.activityData_list, so no pick is carried
        // over from another test.
        db = MediaDeviceStore.emptyVault();
    }

    static RecyclerView grid(Activity activity) {
        // Idling first lets pending layout bind the adapter's rows. getChildCount counts only
        // laid-out rows, so the count is wrong if read too early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.findViewById(R.id.recycler_view);
    }

    /** Picks every listed file in a picker opened by "+" and hands the result back to the vault screen. */
    static Intent pickAll(Activity vault, Class<? extends Activity> picker) throws InterruptedException {
        // The "+" view starts the picker; the assert checks that it is the expected class.
        vault.findViewById(R.id.getimage).performClick();
        Intent intent = nextStarted(vault);
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        Activity pick = Robolectric.buildActivity(picker, intent).setup().get();
        RecyclerView list = grid(pick);
        // Only laid-out rows are clicked, so with more files than fit on screen, not every file
        // would be picked.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
        }
        TextView count = pick.findViewById(R.id.count);
        // Waits until the count label shows the number of clicked rows, for example "2" for two
        // photos, before tapping hide.
        waitUntil(() -> count.getText().toString().equals(String.valueOf(list.getChildCount())));
        pick.findViewById(R.id.llCount).performClick();
        assertTrue(pick.isFinishing());
        // Results are not passed between activities that are built separately, so the picker's
        // result code and Intent are handed to the vault here. The vault then starts its next
        // screen, whose Intent is returned.
        shadowOf(vault).receiveResult(intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        return nextStarted(vault);
    }

    /** The vault home's tile for index opens its list through TransitionActivity. */
    static Intent tile(int index) {
        // The "index" extra chooses which vault list the transition opens; 0 leads to the gallery.
        Activity transition = Robolectric.buildActivity(TransitionActivity.class, new Intent().putExtra("index", index)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return nextStarted(transition);
    }

    /** Runs a hide or unhide transition screen until it opens its target. */
    static Intent transition(Intent intent) throws ClassNotFoundException {
        // Builds whichever class the Intent names, so one helper serves every hide and unhide
        // transition.
        Class<? extends Activity> screenClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The transition must finish itself once it has started its target.
        assertTrue(screen.isFinishing());
        return nextStarted(screen);
    }

    @Test
    public void twoPhotosAreHiddenViewedUnhiddenAndRecycled() throws Exception {
        File beach = MediaDeviceStore.add(IMAGES, "DCIM/Camera", "beach.jpg");
        File cat = MediaDeviceStore.add(IMAGES, "Pictures", "cat.png");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, tile(0)).setup().get();
        // With nothing hidden, the empty-state view is shown.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.tvNodata).getVisibility());

        Intent next = pickAll(gallery, MultiPhotoSelectActivity.class);
        // The picker's result makes the gallery start a transition tagged "gallery".
        assertEquals("gallery", next.getStringExtra("index"));
        waitUntil(() -> db.getFilesByType(IMAGE, 0).size() == 2);
        assertFalse(beach.exists());
        assertFalse(cat.exists());
        // Hiding removes the original files and their MediaStore rows.
        assertEquals(0, MediaDeviceStore.count(IMAGES));

        // the first visit's interstitial is not served, so the gallery opens right after it
        Intent open = transition(next);
        assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());
        GalleryActivity again = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        assertEquals(2, grid(again).getChildCount());
        assertEquals(View.GONE, again.findViewById(R.id.tvNodata).getVisibility());

        grid(again).getChildAt(0).performClick();
        Intent view = nextStarted(again);
        assertEquals(ImageViewpagerActivity.class.getName(), view.getComponent().getClassName());
        ImageViewpagerActivity viewer = Robolectric.buildActivity(ImageViewpagerActivity.class, view).setup().get();
        List<MediaItem> items = db.getFilesByType(IMAGE, 0);
        // The path extra identifies which of the two photos the first row opened, since the test
        // does not fix the grid's order.
        MediaItem shown = items.get(1).path.equals(view.getStringExtra("path")) ? items.get(1) : items.get(0);
        MediaItem other = shown == items.get(0) ? items.get(1) : items.get(0);

        viewer.findViewById(R.id.lin_info).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        // The info dialog shows the photo's original path, oPath.
        assertEquals(shown.oPath, ((TextView) info.findViewById(R.id.tvOrPath)).getText().toString());
        info.findViewById(R.id.ok).performClick();
        assertFalse(info.isShowing());

        viewer.findViewById(R.id.lin_un_hide).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvUnHide).performClick();
        // back where it was, and back in the device's gallery once scanned
        waitUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(shown.oPath));
        assertTrue(new File(shown.oPath).exists());
        assertFalse(new File(shown.path).exists());
        Intent unhidden = nextStarted(viewer);
        // An unhide from the viewer is tagged "imageview" and leads back to the gallery through a
        // transition.
        assertEquals("imageview", unhidden.getStringExtra("index"));
        assertEquals(GalleryActivity.class.getName(), transition(unhidden).getComponent().getClassName());

        // a swipe shows the other photo, which goes to the recycle bin
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // 1 minus the current page flips between 0 and 1, so the swipe always lands on the other
        // photo.
        pager.setCurrentItem(1 - pager.getCurrentItem());
        viewer.findViewById(R.id.lin_recycle).performClick();
        // The recycle dialog's confirm view has the id tvUnHide.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvUnHide).performClick();
        // Only the other photo is in the bin, and the viewer returns to the gallery.
        assertEquals(other.path, db.getDeletedFiles(1).get(0).path);
        assertEquals(GalleryActivity.class.getName(), nextStarted(viewer).getComponent().getClassName());
        GalleryActivity last = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // A newly built gallery lists nothing, because neither photo remains hidden.
        assertEquals(0, grid(last).getChildCount());
        assertEquals(View.VISIBLE, last.findViewById(R.id.tvNodata).getVisibility());
    }

    @Test
    public void thePickerReturnsAPhotoPickedJustBeforeTheHideTap() throws Exception {
        File beach = MediaDeviceStore.add(IMAGES, "DCIM/Camera", "beach.jpg");
        // The picker is opened directly, with no vault screen behind it.
        MultiPhotoSelectActivity pick = Robolectric.buildActivity(MultiPhotoSelectActivity.class).setup().get();
        grid(pick).getChildAt(0).performClick();
        pick.findViewById(R.id.llCount).performClick();
        assertTrue(pick.isFinishing());
        // The result's "files" extra holds exactly the picked path.
        assertEquals(List.of(beach.getPath()), shadowOf(pick).getResultIntent().getSerializableExtra("files"));
    }

    @Test
    public void aSelectionIsRecycledOrUnhidden() throws Exception {
        File beach = MediaDeviceStore.add(IMAGES, "DCIM/Camera", "beach.jpg");
        MediaDeviceStore.add(IMAGES, "DCIM/Camera", "dog.jpg");
        MediaDeviceStore.add(IMAGES, "DCIM/Camera", "sun.jpg");
        MediaDeviceStore.add(IMAGES, "DCIM/Camera", "sky.jpg");
        // The gallery is built without the tile's Intent. Only the side effect of the pick is
        // needed, so the returned Intent is ignored.
        pickAll(Robolectric.buildActivity(GalleryActivity.class).setup().get(), MultiPhotoSelectActivity.class);
        waitUntil(() -> db.getFilesByType(IMAGE, 0).size() == 4);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();

        // a long press selects a photo, a tap adds another, the bin moves both
        grid(gallery).getChildAt(0).performLongClick();
        // The first long press starts a selection and shows the selection bar.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.linear2).getVisibility());
        grid(gallery).getChildAt(1).performClick();
        gallery.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRecycleBin).performClick();
        // The grid shrinks from four rows to two once both photos reach the bin.
        waitUntil(() -> grid(gallery).getChildCount() == 2);
        assertEquals(2, db.getDeletedFiles(1).size());

        // a second long press while selecting offers that photo's own recycle
        grid(gallery).getChildAt(0).performLongClick();
        // A long press starts a new selection, and a second long press on the same row opens that
        // photo's own recycle dialog.
        grid(gallery).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRecycleBin).performClick();
        waitUntil(() -> grid(gallery).getChildCount() == 1);

        grid(gallery).getChildAt(0).performLongClick();
        // The unlock view unhides the selection. Polling stops once no photo is left hidden.
        gallery.findViewById(R.id.unlock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvUnHide).performClick();
        waitUntil(() -> db.getFilesByType(IMAGE, 0).isEmpty());
        // the newest photo is listed first, so the first one picked is the last left
        assertTrue(beach.exists());
        Intent next = nextStarted(gallery);
        // Unhiding from the gallery opens CalcualatorUnhideTransitionActivity.
        assertEquals(CalcualatorUnhideTransitionActivity.class.getName(), next.getComponent().getClassName());
    }
}
