package app.home;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

public class PermissionUtil {
    public static boolean hasStoragePermission(Activity activity) {

        // From Android 11 (R) only all-files access counts. Earlier versions need both read and
        // write external storage granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int writeExternalStoragePerm = e0.a_2.a(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readExternalStoragePerm = e0.a_2.a(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            return writeExternalStoragePerm == PackageManager.PERMISSION_GRANTED && readExternalStoragePerm == PackageManager.PERMISSION_GRANTED;
        }
    }
}
