/*
 * Launcher screen that turns two comma-separated preference strings, app names and package names,
 * into pairs and records each pair through RoomDBManager. onCreate and onResume each pick one of
 * three paths: a first-run runnable, loading the list directly, or a delayed storage-permission
 * task, all posted on MyApplication.handler. loadLauncherApps shows LauncherHomeFragment and, when
 * this app is not the default launcher, asks checkDataExistOrNot about each package. isDataExist
 * answers per position by inserting or updating the entry, and insertSuccess sets a flag.
 * appEntries and roomDbManager come from loadLauncherApps and must exist before those callbacks
 * arrive.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.AppInformation;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.RoomDBManager;

import app.ui.binding.ActivityLauncherBinding;

import app.ui.ActionRunnable;
import app.ui.TaskRunnable;

import app.home.DeferredTask;
import app.home.LauncherCallback;
import app.home.HomePagerFragment;
import app.home.PermissionUtil;
import app.home.DataExistCallback;
import app.home.InsertCallback;
import app.home.LauncherHomeFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.worker.MultiTaskRunner;

import util.LauncherUtils;

public class LauncherActivity extends AppCompatActivity implements DataExistCallback, InsertCallback
{
    /**
     * Static soft reference to the current instance, set in onCreate; it is null before the first
     * onCreate and can be cleared by the garbage collector under memory pressure.
     */
    public static SoftReference<LauncherActivity> activityRef;
    /**
     * Name-to-package pairs built by loadLauncherApps; the index in this list is the position sent
     * to checkDataExistOrNot and returned in isDataExist, so rebuilding the list while answers are
     * pending would misalign them.
     */
    public List<Map.Entry<String, String>> appEntries;
    public LauncherHomeFragment mainFragment;

    public RoomDBManager roomDbManager;

    public static String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public static String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"};

    public PrefManager prefManager;

    /**
     * On API 30 and above, opens the all-files-access settings screen for this package through
     * settingsLauncher. If that launch throws, it falls back to the general all-files screen with
     * no package data. Below API 30 it requests the two legacy storage permissions with code 1,
     * which onRequestPermissionsResult handles.
     */
    public static void requestStoragePermission(LauncherActivity activity)
    {
        // Fails fast with a NullPointerException before any settings field of a null activity is
        // reached.
        Objects.requireNonNull(activity);
        if (Build.VERSION.SDK_INT >= 30)
        {
            try
            {
                Intent intent = new Intent();
                intent.setAction("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.settingsLauncher.launch(intent, null);
                return;
            }
            catch (Exception e2)
            {
                Intent intent = new Intent();
                intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                activity.settingsLauncher.launch(intent, null);
            }
        }
        else
        {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }
    }

    /**
     * Registered during field initialisation, before the activity is started, as the Activity
     * Result API requires; registering later, for example from a click handler, would throw.
     */
    public ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LauncherCallback(this, 1));



    /**
     * A null fragment is ignored; commit is asynchronous, so the fragment is not attached when
     * this method returns.
     */
    public void showFragment(Fragment fragment)
    {
        if (fragment != null)
        {
            FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // replace whatever is in the container
            transaction.replace(R.id.container, fragment, null);
            transaction.commit();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the code used for the pre-API-30 request in requestStoragePermission, which
        // asks for two permissions.
        if (requestCode == 1)
        {
            if (grantResults.length <= 0) return;
            // A result of 0 is PERMISSION_GRANTED; this branch expects at least two results, one
            // for each requested permission.
            boolean firstGranted = grantResults[0] == 0;
            boolean secondGranted = grantResults[1] == 0;
            if (firstGranted && secondGranted)
            {
                // Setting both flags sends later onCreate calls past the first-run path to the
                // storage check.
                prefManager.set_bool("is_permission_done", true);
                prefManager.set_bool("default_permission", true);
                loadLauncherApps();
            }
            else
            {
                // On denial, posts the same DeferredTask with code 1 that onCreate posts when
                // storage access is missing, so the request comes back after one second.
                MyApplication.handler.postDelayed(new DeferredTask(this, 1), 1000L);
            }
        } else if (requestCode == 786) {
            if (grantResults.length > 0 && grantResults[0] == 0 && grantResults[1] == 0) {
                prefManager.set_bool("default_permission", true);
                prefManager.set_bool("is_first_session", true);
                // If the storage flow already finished, nothing more runs; otherwise
                // the storage request is posted after 10 ms.
                if (new PrefManager(LauncherActivity.this).get_bool("is_permission_done", false))
                    return;
                MyApplication.handler.postDelayed(new DeferredTask(this, 1), 10L);
            } else {
                prefManager.set_bool("default_permission", true);
            }
        }
    }

    /**
     * Example: appname "[Chat, Maps]" and apppackagename "[com.a, com.b]" split into "[Chat" and "
     * Maps]" and into "[com.a" and " com.b]". Trimming and bracket removal give Chat→com.a and
     * Maps→com.b. An empty preference splits into one empty string, which is skipped.
     */
    public final void loadLauncherApps()
    {
        // Each call creates a new database manager and a new home fragment, replacing whatever the
        // container held.
        roomDbManager = new RoomDBManager(this);
        mainFragment = new LauncherHomeFragment();
        showFragment(mainFragment);
        String appNames = new PrefManager(getApplicationContext()).get_string("appname", "");
        String appPackages = new PrefManager(getApplicationContext()).get_string("apppackagename", "");
        List nameList = Arrays.asList(appNames.split(","));
        List packageList = Arrays.asList(appPackages.split(","));
        ArrayList cleanNames = new ArrayList();
        ArrayList cleanPackages = new ArrayList();
        for (int i = 0; i < packageList.size(); i++)
        {
            String s = ((String) packageList.get(i)).trim();
            // The bracket tests look at the untrimmed text, but replace acts on the trimmed copy
            // and removes every bracket, not only the ones at the ends.
            if (((String) packageList.get(i)).contains("[")) {
                s = s.replace("[", "");
            }
            if (((String) packageList.get(i)).contains("]")) {
                s = s.replace("]", "");
            }
            cleanPackages.add(s);
        }
        for (int i = 0; i < nameList.size(); i++)
        {
            String str2 = ((String) nameList.get(i)).trim();
            if (((String) nameList.get(i)).contains("[")) {
                str2 = str2.replace("[", "");
            }
            if (((String) nameList.get(i)).contains("]")) {
                str2 = str2.replace("]", "");
            }
            cleanNames.add(str2);
        }
        // Keyed by name, so a repeated name keeps the package seen last, and appEntries follows
        // HashMap iteration order rather than the saved order.
        HashMap map = new HashMap();
        // Names past the last package (a name holding a comma splits in two) and an empty saved
        // list give no entry.
        for (int i = 0; i < cleanNames.size(); i++)
            if (i < cleanPackages.size() && !((String) cleanPackages.get(i)).isEmpty())
                map.put(cleanNames.get(i), cleanPackages.get(i));
        appEntries = new ArrayList(map.entrySet());
        // The existence checks are issued only when this app is not the default launcher; each
        // passes its index i as the position and this activity as the callback.
        if (!LauncherUtils.isDefaultLauncher(this))
        {
            for (int i = 0; i < appEntries.size(); i++)
            {
                try
                {
                    roomDbManager.checkDataExistOrNot((String) this.appEntries.get(i).getValue(), i, this);
                }
                catch (Exception e)
                {
                    Log.d("LauncherActivity", "loadLauncher: ");
                }
            }
        }
    }

    @Override
    public void insertFailed()
    {

    }

    /**
     * Check-then-set: only the first success changes the flag, and later successes leave it as it
     * is.
     */
    @Override
    public void insertSuccess()
    {
        PrefManager prefManager = new PrefManager(getApplicationContext());
        if (!prefManager.get_bool("is_launcher_active", false)) {
            new PrefManager(getApplicationContext()).set_bool("is_launcher_active", true);
        }
    }

    @Override
    public void isDataExist(boolean exists, int position)
    {
        // Each answer acts on its own entry. Missing data inserts each one into the current page
        // group with flags "true" and "false"; existing data sets each package's hidden status to
        // "true".
        if (!exists)
        {
            // Searching for i == position, instead of indexing directly, means a position outside
            // the list acts on nothing instead of throwing.
            for (int i = 0; i < appEntries.size(); i++)
            {
                if (i != position) continue;
                try
                {
                    AppInformation appInformation = new AppInformation((String) ((Map.Entry) appEntries.get(i)).getKey(), (String) ((Map.Entry) appEntries.get(i)).getValue(), "true", "false");
                    // The page group is read from the fragment instance at answer time; any
                    // exception from that read or from the insert is logged, and the entry is
                    // skipped.
                    roomDbManager.add_app_in_home(appInformation, this, LauncherHomeFragment.getInstance().pageGroupId);
                }
                catch (Exception e)
                {
                    Log.d("LauncherActivity", "isDataExist: ");
                }
            }
        }
        else
        {
            for (int i = 0; i < appEntries.size(); i++)
            {
                if (i != position) continue;
                try
                {
                    roomDbManager.update_hidden_status((String) appEntries.get(i).getValue(), "true", this);
                }
                catch (Exception e)
                {
                    Log.d("LauncherActivity", "isDataExist: ");
                }
            }
        }
    }

    /**
     * Each popup and keyboard step is wrapped so a missing fragment instance cannot stop the later
     * steps. super.onBackPressed is never called, so Back never closes this activity here.
     */
    @Override
    public void onBackPressed()
    {
        try
        {
            if (LauncherHomeFragment.getInstance().popupWindow.isShowing())
            {
                LauncherHomeFragment.getInstance().popupWindow.dismiss();
            }
        } catch (Exception e) {
            Log.d("LauncherActivity", "onBackPressed: ");
        }

        try
        {
            if (HomePagerFragment.getInstance().binding.searchInput.hasFocus())
            {
                HomePagerFragment.getInstance().hideKeyboard();
            }
        }
        catch (Exception e)
        {
            Log.d("LauncherActivity", "onBackPressed: ");
        }

        // This check is outside any try, so it needs LauncherHomeFragment.getInstance() to return
        // a usable instance.
        if (LauncherHomeFragment.getInstance().isDrawerExpanded)
        {
            try
            {
                LauncherHomeFragment.getInstance().collapseDrawer();
                LauncherHomeFragment.getInstance().binding.searchField.setText("");
            }
            catch (Exception e)
            {
                Log.d("LauncherActivity", "onBackPressed: ");
            }
        }
        else
        {
            // Before loadLauncherApps has run, mainFragment is null and showFragment does nothing.
            showFragment(mainFragment);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate and the content view so that the window layout may extend past
        // the screen and system-bar limits.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 30)
        {
            // On API 30 and above the content also draws behind the system bars instead of being
            // inset by them.
            getWindow().setDecorFitsSystemWindows(false);
        }
        ActivityLauncherBinding activityLauncherBinding = (ActivityLauncherBinding) DataBindingUtil.setContentView(this, R.layout.activity_launcher);
        // Assigned on every creation, so a recreated activity replaces the reference to the old
        // instance.
        activityRef = new SoftReference<>(this);
        prefManager = new PrefManager(this);

        // Three start paths: first run posts ActionRunnable, granted storage loads the list at
        // once, otherwise the storage request is posted; both delays are one second.
        if (!prefManager.get_bool("default_permission", false))
            MyApplication.handler.postDelayed(new ActionRunnable(this, 9), 1000L);
        else
            if (PermissionUtil.hasStoragePermission(this))
                loadLauncherApps();
            else
                MyApplication.handler.postDelayed(new DeferredTask(this, 1), 1000L);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.d("LauncherActivity","onResume");
        // Set on every resume, not only on the first start.
        MyApplication.getInstance().isLauncher = true;
        // Mirrors onCreate's three paths, but posts MultiTaskRunner and TaskRunnable instead.
        if (!prefManager.get_bool("default_permission", false))
            MyApplication.handler.postDelayed(new MultiTaskRunner(this, 1), 1000L);
        else if (PermissionUtil.hasStoragePermission(this))
        {
            if (!LauncherUtils.isDefaultLauncher(this))
            {
                // When storage access is granted but this app is not the default launcher, the
                // package's launch intent is started and this activity closes.
                Intent ins = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
                if (ins != null)
                    try
                    {
                        startActivity(ins);
                    }
                    catch (Exception e)
                    {
                        Log.d("LauncherActivity", "onResume: ");
                    }
                // Runs even when the launch intent is null or starting it failed, so this screen
                // closes in every case on this path.
                finish();
            }
        }
        else MyApplication.handler.postDelayed(new TaskRunnable(this, 9), 1000L);
    }
}
