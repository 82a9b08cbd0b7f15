/*
 * Checks whether the app may use shared storage, with the check depending on the Android version.
 */
package app.home;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

public class PermissionUtil {
    public static boolean hasStoragePermission(Activity activity) {

        // On Android 11 and later, only all-files access counts and the activity is not consulted.
        // On earlier versions, both the read and write storage permissions must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int writeExternalStoragePerm = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readExternalStoragePerm = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            return writeExternalStoragePerm == PackageManager.PERMISSION_GRANTED && readExternalStoragePerm == PackageManager.PERMISSION_GRANTED;
        }
    }
}
