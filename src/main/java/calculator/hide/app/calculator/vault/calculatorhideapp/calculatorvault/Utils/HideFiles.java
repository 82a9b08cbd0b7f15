package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.vault.HiddenFileDatabase;
import model.MediaItem;

/**
 * The hide engine. Hiding moves each file into the vault folder and writes its hidden_file row;
 * unhiding moves it back to its original path and deletes the row; recycling and restoring set the
 * row's deleted flag; deleting removes the file and the row. The work runs on one background
 * thread, in call order, and the screen hears onLoading before and onSuccess after, on the main
 * thread.
 */
public class HideFiles {
    private static final String TAG = "HideFiles";
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private final Activity activity;
    private final HiddenFileDatabase db;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SuccessInterface successInterface;

    public interface SuccessInterface {
        void onLoading(boolean value);

        void onSuccess(boolean value);
    }

    public HideFiles(Activity activity) {
        this.activity = activity;
        this.db = new HiddenFileDatabase(activity);
    }

    public void getSuccess(SuccessInterface successInterface) {
        this.successInterface = successInterface;
    }

    /** Moves each path into folder and records it under type ("HiddenFileType.image", ...). */
    public void HideFile(List<String> paths, String type, File folder) {
        List<String> files = new ArrayList<>(paths);
        run(() -> {
            folder.mkdirs();
            for (String path : files) {
                File source = new File(path);
                if (!source.isFile()) {
                    handler.post(() -> Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.file_not_found, source.getName()), Toast.LENGTH_SHORT).show());
                    continue;
                }
                String time = String.valueOf(System.currentTimeMillis());
                File target = new File(folder, source.getName());
                if (target.exists()) {
                    target = new File(folder, time + "_" + source.getName());
                }
                if (!move(source, target)) {
                    continue;
                }
                // The photo or video leaves the device's gallery while it is hidden. MediaStore may
                // refuse to drop another app's row; the scanner then drops it, as the file is gone.
                Uri store = MediaStore.Files.getContentUri("external");
                try (Cursor row = activity.getContentResolver().query(store, new String[]{"_id"}, "_data = ?", new String[]{path}, null)) {
                    while (row != null && row.moveToNext()) {
                        activity.getContentResolver().delete(ContentUris.withAppendedId(store, row.getLong(0)), null, null);
                    }
                } catch (Exception e) {
                    Log.w(TAG, "HideFile: " + e);
                }
                MediaItem item = new MediaItem();
                item.name = source.getName();
                item.path = target.getAbsolutePath();
                item.oPath = path;
                int dot = item.name.lastIndexOf('.');
                item.fileExt = dot < 0 ? "" : item.name.substring(dot + 1);
                item.folder = folder.getAbsolutePath();
                item.time = time;
                item.type = type;
                db.addFile(item);
            }
        });
    }

    /** Moves each item back to where it was hidden from and forgets it. */
    public void unHideFile1(List<MediaItem> items) {
        List<MediaItem> list = new ArrayList<>(items);
        run(() -> {
            for (MediaItem item : list) {
                File target = new File(item.oPath);
                target.getParentFile().mkdirs();
                if (move(new File(item.path), target)) {
                    db.deleteByPath(item.path);
                    // The file shows in the device's gallery again.
                    MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{item.oPath}, null, null);
                }
            }
        });
    }

    public void unHideFileVideo(ArrayList<MediaItem> items) {
        unHideFile1(items);
    }

    /** Moves the items to the recycle bin. */
    public void deletemultiplefile(List<MediaItem> items) {
        setDeleted(items, 1);
    }

    /** Takes the items out of the recycle bin. */
    public void deleterestorefile(List<MediaItem> items) {
        setDeleted(items, 0);
    }

    /** Removes the items' files and rows for good. */
    public void deletepermantfile(List<MediaItem> items) {
        List<MediaItem> list = new ArrayList<>(items);
        run(() -> {
            for (MediaItem item : list) {
                delete(activity, new File(item.path));
                db.deleteByPath(item.path);
            }
        });
    }

    public boolean delete(Activity activity, File file) {
        return file.delete();
    }

    private void setDeleted(List<MediaItem> items, int deleted) {
        List<MediaItem> list = new ArrayList<>(items);
        run(() -> {
            for (MediaItem item : list) {
                db.addToRecycle(deleted, item.id);
            }
        });
    }

    private void run(Runnable work) {
        if (successInterface != null) {
            successInterface.onLoading(true);
        }
        worker.execute(() -> {
            try {
                work.run();
            } catch (Exception e) {
                Log.e(TAG, "run: ", e);
            }
            handler.post(() -> {
                // A screen that finished meanwhile has no dialog or list left to update.
                if (successInterface != null && !activity.isDestroyed()) {
                    successInterface.onSuccess(true);
                }
            });
        });
    }

    /** Renames the file, or copies and deletes it when it lies on another volume. */
    private static boolean move(File source, File target) {
        if (source.renameTo(target)) {
            return true;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e(TAG, "move: " + source, e);
            target.delete();
            return false;
        }
        return source.delete();
    }
}
