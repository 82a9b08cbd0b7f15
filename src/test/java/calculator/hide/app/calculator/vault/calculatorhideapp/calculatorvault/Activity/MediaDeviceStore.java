package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Util;

/** The device's photos and videos in the tests: MediaStore rows and their files under external storage. */
public final class MediaDeviceStore {

    /** The vault's database, emptied, with no pick left from an earlier test. */
    public static HiddenFileDatabase emptyVault() {
        File dbFile = new File(HiddenFileDatabase.hideFilesDir);
        dbFile.getParentFile().mkdirs();
        SQLiteDatabase.deleteDatabase(dbFile);
        Util.activityData_list.clear();
        return new HiddenFileDatabase(Robolectric.buildActivity(Activity.class).get());
    }

    /** Adds a row to a MediaStore table and writes the file it names. */
    public static File add(Uri table, String folder, String name) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        File file;
        try (Cursor row = resolver.query(resolver.insert(table, values), new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(name);
        }
        return file;
    }

    /** How many rows a MediaStore table holds. */
    public static int count(Uri table) {
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(table, null, null, null, null)) {
            return rows.getCount();
        }
    }

    /** Runs the main looper until the background work (hide engine, pickers' timers) is seen done. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /** Ticks the first row with a long press, scrolls it out of sight, then recycles what is ticked: one file. */
    static void recycleTheFirstRowAfterScrollingAway(Activity screen, RecyclerView rows, HiddenFileDatabase db) throws InterruptedException {
        rows.getChildAt(0).performLongClick();
        rows.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRecycleBin).performClick();
        waitUntil(() -> db.getDeletedFiles(1).size() == 1);
    }
}
