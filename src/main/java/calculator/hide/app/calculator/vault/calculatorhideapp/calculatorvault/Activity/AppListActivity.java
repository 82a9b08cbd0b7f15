/*
 * Lists the device's launchable apps, lets the user pick apps to hide, and records them as hidden
 * in the Room database, steering the user to make this app the default home launcher whenever
 * LauncherUtils says it isn't. GetAppsTask collects and sorts launcher activities off the main
 * thread, then drops packages the database already marks hidden before binding the adapter.
 * hide_app either stores the choice at once or shows ActiveLauncherDialog, whose callbacks lead to
 * hideApplications or to the home-role request. Storing runs in two phases: one asynchronous
 * existence check per app, counted in isDataExist, then one batch update and one batch insert in
 * storeHiddenApps, after which insertSuccess requests the role or refreshes HomeActivity. The
 * inApp and flag pair decides whether coming back to this screen locks the vault.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.AppItem;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.dialog.ActiveLauncherDialog;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.AppInformation;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.RoomDBManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;

import app.ui.binding.ActivityAppListBinding;
import app.ui.TaskRunnable;
import app.home.AppListParentAdapter;
import app.home.BottomSheetHolder;
import app.home.DataExistCallback;
import app.home.InsertCallback;
import app.home.LauncherHomeFragment;
import app.home.ResultCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.schedulers.Schedulers;

import util.LauncherUtils;

public class AppListActivity extends AppCompatActivity implements ActiveLauncherDialog.OnLauncherActiveClick, InsertCallback, ResultCallback, DataExistCallback {
    private static final String TAG = "AppListActivity";

    private AppListParentAdapter parentAdapter;
    private boolean isLoad = false;
    /**
     * Holds the most recently created instance for getInstance; set in onCreate.
     */
    public static SoftReference<AppListActivity> reference;
    private Activity activity;
    private Context context;
    public ActivityAppListBinding binding;
    public List<AppItem> appList;
    public boolean isInsertionDone = false, isUpdateDone = false;
    private ActiveLauncherDialog activeLauncherDialog;
    /**
     * Read from the launching intent's "tag" extra; when true, onPostExecute checks the launcher
     * state after the list loads.
     */
    public boolean hiddenAppExitWithOutLauncher = false;
    /**
     * Subscription to the hidden-app query, disposed in onDestroy so its callback no longer
     * touches the binding after the activity is gone.
     */
    private Disposable disposable;
    private RoomDBManager dbManager;
    public ActivityResultLauncher<Intent> homeRoleLauncher;
    /**
     * Set while the home-role request or the home settings are open, so their result comes back to
     * this screen unlocked.
     */
    private boolean inApp;
    /** Cleared by onRestart unless one of those was open; onStart then locks the vault. */
    private boolean flag = true;
    /**
     * Registered in a field initializer, before onCreate, because the Activity Result API requires
     * registration before the activity is started.
     */
    public ActivityResultLauncher<Intent> homeSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleHomeSettingsResult);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_list);
        Common.background_secure(this);
        activity = this;
        context = getApplicationContext();
        reference = new SoftReference<>(this);
        dbManager = new RoomDBManager(getApplicationContext());
        activeLauncherDialog = new ActiveLauncherDialog(this, this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hiddenAppExitWithOutLauncher = bundle.getBoolean("tag");
        }
        // Cleared so onPreExecute shows the loading view for this load.
        isLoad = false;
        binding.changeLauncherButton.setVisibility(View.INVISIBLE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);
        // The adapter is set only after both this task and the following hidden-app query finish;
        // until then the loading view stays up.
        new GetAppsTask().execute();
        initActions();
    }

    private void initActions() {
        binding.backButton.setOnClickListener(this::finishOnClick);
        binding.changeLauncherButton.setOnClickListener(this::openHomeSettings);

    }


    /**
     * Inner class, so it reads the enclosing activity's context, binding, flags and database
     * manager directly.
     */
    public class GetAppsTask extends AsyncTask<Void, Void, List<AppItem>> {

        private GetAppsTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // isLoad keeps the loading view from being shown twice if the task runs again.
            if (!isLoad) {
                isLoad = true;
                MyApplication.getInstance().show_view(context, binding.loadingView);
            }
        }

        @Override
        public List<AppItem> doInBackground(Void... voids) {
            List<AppItem> appList = new ArrayList<>();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // Matches MAIN plus LAUNCHER, the entries a home screen's app drawer shows; a package
            // with several launcher activities yields several ResolveInfo entries.
            List<ResolveInfo> findApp = activity.getPackageManager().queryIntentActivities(intent, 0);
            try {

                for (ResolveInfo info : findApp) {
                    String appName = info.activityInfo.loadLabel(activity.getPackageManager()).toString();
                    String packageName = info.activityInfo.packageName;
                    Drawable icon = info.activityInfo.loadIcon(activity.getPackageManager());
                    AppItem app = new AppItem(packageName, appName, icon, "false", "false");
                    // Excludes this app itself; whether a second launcher activity of the same
                    // package counts as a duplicate depends on AppItem.equals.
                    if (!app.packageName.equals(getPackageName()) && !appList.contains(app)) {
                        appList.add(app);
                    }
                }
            } catch (Exception e) {
                // A failure while loading a label or icon ends the loop; the apps gathered so far
                // are still sorted and returned.
                Log.d(TAG, "doInBackground: ");
            }
            // Case-insensitive by label, so "camera" sorts before "Clock".
            appList.sort(new Comparator<AppItem>() {
                @Override
                public int compare(AppItem app1, AppItem app2) {
                    return app1.label.compareToIgnoreCase(app2.label);
                }
            });
            return appList;
        }

        @Override
        public void onPostExecute(final List<AppItem> result) {

            // Show only apps that are not hidden yet
            disposable = dbManager.get_all_hidden_app_list("true").
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<AppInformation>>() {

                        @Override
                        public void accept(List<AppInformation> info) {
                            // A set gives constant-time lookups while filtering; when no rows are
                            // hidden the full result is shown unfiltered.
                            if (info.size() > 0) {
                                Set<String> hiddenPackages = new HashSet<>();
                                for (AppInformation appInformation : info) {
                                    hiddenPackages.add(appInformation.getPackageName());
                                }
                                List<AppItem> filterApp = result.stream().filter(app -> !hiddenPackages.contains(app.packageName)).collect(Collectors.toList());
                                parentAdapter = new AppListParentAdapter(AppListActivity.this.context, layoutList(), filterApp);
                            } else {
                                parentAdapter = new AppListParentAdapter(AppListActivity.this.context, layoutList(), result);
                            }
                            binding.recyclerView.setAdapter(parentAdapter);
                            MyApplication.getInstance().hide_view(context, binding.loadingView);
                        }
                    }, throwable -> {
                        // On a query error the full unfiltered list is shown, so the screen is not
                        // left stuck on the loading view.
                        Log.d(TAG, "onPostExecute: ");
                        {
                            parentAdapter = new AppListParentAdapter(AppListActivity.this.context, layoutList(), result);
                            binding.recyclerView.setAdapter(parentAdapter);
                            MyApplication.getInstance().hide_view(context, binding.loadingView);
                        }
                    }, Functions.EMPTY_ACTION,
                            FlowableInternalHelper.RequestMax.INSTANCE);

            // Not default launcher: the activation dialog is offered. Already default: the
            // launcher info view and the change-launcher button become visible.
            if (hiddenAppExitWithOutLauncher) {
                if (!LauncherUtils.isDefaultLauncher(context)) {

                    // Showing a dialog on a finishing or destroyed window throws, so both states
                    // are checked first.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {

                        try {
                            activeLauncherDialog.show_dialog(appList);
                        } catch (Exception ke) {
                            Log.d(TAG, "hide_app: " + ke.getMessage());
                        }
                    }
                } else {
                    if (LauncherUtils.isDefaultLauncher(context)) {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {

                            binding.launcherInfoView.setVisibility(View.VISIBLE);
                            binding.changeLauncherButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Two view-type entries, 0 and 1, handed to AppListParentAdapter, which gives them their
     * meaning.
     */
    private List<Integer> layoutList() {
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);

        return list;
    }

    /**
     * Entry point for the chosen apps: when this app is already default launcher the flags are
     * reset and the apps stored directly; otherwise the dialog asks first and its onActiveLauncher
     * callback continues with the same list.
     */
    public void hide_app(List<AppItem> appList) {
        if (LauncherUtils.isDefaultLauncher(context)) {
            isInsertionDone = false;
            isUpdateDone = false;
            hideApplications(appList);
        } else {
            try {
                activeLauncherDialog.show_dialog(appList);
            } catch (Exception ke) {
                Log.d(TAG, "hide_app: ");
            }
        }
    }

    /**
     * On API 29 and up with the home role available, either requests the role, with the answer
     * handled by homeRoleLauncher, or, if the role is already held, closes this screen and opens
     * LauncherActivity as a home intent. Below API 29 neither branch runs.
     */
    private void setDefaultLauncher() {
        RoleManager roleManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            roleManager = activity.getSystemService(RoleManager.class);
        }

        // The SDK check comes first, so roleManager, which stays null below Q, is never
        // dereferenced there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && roleManager.isRoleAvailable(RoleManager.ROLE_HOME)) {
            if (!roleManager.isRoleHeld(RoleManager.ROLE_HOME)) {
                Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME);
                // Marks the role screen as in-app so onRestart does not lock the vault when it
                // returns.
                inApp = true;
                try {
                    homeRoleLauncher.launch(intent, null);
                } catch (Exception e) {
                    Log.d(TAG, "setDefaultLauncher: ");
                }
            } else {
                activeLauncherDialog.dismiss_dialog();
                finish();
                Intent startActivity = new Intent(Intent.ACTION_MAIN);
                startActivity.addCategory(Intent.CATEGORY_HOME);
                startActivity.setComponent(new ComponentName(context, LauncherActivity.class));
                try {
                    startActivity(startActivity);
                } catch (Exception e) {
                    Log.d(TAG, "setDefaultLauncher: ");
                }
            }
        }
        // Posted on every call whichever branch ran, to run one second later on the application
        // handler.
        BottomSheetHolder bottomSheetHolder = new BottomSheetHolder(activity);
        MyApplication.handler.postDelayed(new TaskRunnable(bottomSheetHolder, 5), 1000);
    }

    /**
     * Starts one asynchronous existence check per app, passing its index so isDataExist can match
     * each answer to appListForHide; counter and lists are reset first so a previous run's entries
     * don't mix in.
     */
    private void hideApplications(List<AppItem> appList) {
        checkItemCount = 0;
        appListForHide = new ArrayList<>();
        packageNamesToUpdate = new ArrayList<>();
        appsToInsert = new ArrayList<>();
        for (int i = 0; i < appList.size(); i++) {
            // Built in the same order as the checks, so index i here is the position passed back
            // to isDataExist.
            appListForHide.add(new AppInformation(appList.get(i).label, appList.get(i).packageName, "true", "false"));
            try {
                dbManager.checkDataExistOrNot(appList.get(i).packageName, i, AppListActivity.this);
            } catch (Exception e) {
                Log.d(TAG, "hideApplications: ");
            }
        }
    }

    private List<AppInformation> appListForHide;


    /**
     * ResultCallback handlers: completion and progress are ignored, errors only logged.
     */
    @Override
    public void onComplete(int any) {
    }

    @Override
    public void onError(Throwable any) {
        Log.d(TAG, "onError: ");
    }

    @Override
    public void onNext(int any, Object response) {
    }


    /**
     * Dialog confirmation: a non-empty list goes on to storing, while a null or empty list goes
     * straight to the home-role request.
     */
    @Override
    public void onActiveLauncher(List<AppItem> appList) {
        try {
            if (appList != null && !appList.isEmpty()) {
                hideApplications(appList);
            } else {
                setDefaultLauncher();
            }
        } catch (Exception e) {
            Log.d(TAG, "onActiveLauncher: ");
        }
    }

    /**
     * Copies inApp into flag and clears it, so only a return from the home-role or home-settings
     * screen skips locking; any other return from the background leaves flag false.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        flag = inApp;
        inApp = false;
    }

    /**
     * flag starts true, so the first start after onCreate never locks; later starts lock unless
     * onRestart kept it true.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!flag) {
            Common.lockVault(AppListActivity.this);
        }
    }

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Reverts the hidden status of each package in appListForHide to "false", one call per
     * package, then refreshes HomeActivity; if no hide run has started, appListForHide is null and
     * only the screen and dialog close.
     */
    @Override
    public void onCancelLauncher() {
        try {
            finish();
            activeLauncherDialog.dismiss_dialog();
            if (appListForHide != null && !appListForHide.isEmpty()) {
                for (int i = 0; i < appListForHide.size(); i++) {
                    try {
                        dbManager.update_hidden_status_without_callback(appListForHide.get(i).getPackageName(), "false", this);
                    } catch (Exception e) {
                        Log.d(TAG, "onCancelLauncher: ");
                    }
                }

                try {
                    HomeActivity.getInstance().hiddenAppGet();
                } catch (Exception e) {
                    Log.d(TAG, "onCancelLauncher: ");
                }

            }
        } catch (Exception e) {
            Log.d(TAG, "onCancelLauncher: ");
        }
    }


    /**
     * InsertCallback handler. If this app is not default launcher, requests the home role and
     * stores is_launcher_active as true; otherwise refreshes HomeActivity through the main handler
     * and closes. The launcher drawer is re-initialized in both cases.
     */
    @Override
    public void insertSuccess() {
        Log.d(TAG, "insertSuccess: ");

        if (!LauncherUtils.isDefaultLauncher(context)) {
            setDefaultLauncher();
            new PrefManager(context).set_bool("is_launcher_active", true);
        } else {

            // Posted rather than called inline, so the refresh runs from the handler's queue after
            // this callback returns.
            MyApplication.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        HomeActivity.getInstance().hiddenAppGet();
                    } catch (Exception e) {
                        Log.d(TAG, "run: ");
                    }
                }
            });


            finish();
        }

        try {
            LauncherHomeFragment.getInstance().initializeDrawer();
        } catch (Exception e) {
            Log.d(TAG, "insertSuccess: ");
        }
    }


    @Override
    public void insertFailed() {
        Log.d(TAG, "insertFailed: ");
    }

    /**
     * Files each answer under insert for a new row or under update for an existing row, and counts
     * it; when the count reaches appListForHide.size every answer is in, so storeHiddenApps runs
     * once. Example: hiding 3 apps where 1 row exists gives 1 update and 2 inserts, and the third
     * callback makes 3 == 3.
     */
    @Override
    public void isDataExist(boolean exist, int positionForUpdate) {

        if (!exist) {
            checkItemCount++;
            appsToInsert.add(new AppInformation(appListForHide.get(positionForUpdate).getName(), appListForHide.get(positionForUpdate).getPackageName(), "true", "false"));
        } else {
            if (exist) {
                checkItemCount++;
                packageNamesToUpdate.add(appListForHide.get(positionForUpdate).getPackageName());
            }
        }

        // Logs the count next to the last index, so the final call shows size and size minus one.
        Log.d(TAG, "isDataExist: " + checkItemCount + "  " + (appListForHide.size() - 1));
        if (appListForHide.size() == checkItemCount) {
            storeHiddenApps();
        }
    }

    /**
     * Per-run state for hideApplications, reset at its start and read by storeHiddenApps.
     */
    public List<String> packageNamesToUpdate = new ArrayList<>();
    public List<AppInformation> appsToInsert = new ArrayList<>();
    public int checkItemCount = 0;

    /**
     * Existing rows get one batch status update to "true", and new rows one batch insert; an empty
     * list skips its database call.
     */
    private void storeHiddenApps() {
        if (!packageNamesToUpdate.isEmpty()) {
            try {
                dbManager.update_hidden_status_List(packageNamesToUpdate, "true", this);
            } catch (Exception e) {
                Log.d(TAG, "storeHiddenApps: ");
            }
        }

        if (!appsToInsert.isEmpty()) {
            try {
                dbManager.add_app_in_home_List(appsToInsert, this);
            } catch (Exception e) {
                Log.d(TAG, "storeHiddenApps: ");
            }

        }
    }

    private void finishOnClick(View view) {
        finish();
    }

    {
        // Instance initializer registering the role launcher before start. Granted: closes dialog
        // and screen, refreshes HomeActivity and finishes this task's activities sharing the
        // affinity. Declined: reverts the hidden rows through onCancelLauncher and stores
        // is_launcher_active as false.
        this.homeRoleLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                activeLauncherDialog.dismiss_dialog();
                finish();
                try {
                    HomeActivity.getInstance().hiddenAppGet();
                    finishAffinity();
                } catch (Exception e) {
                    Log.d(TAG, ": ");
                }
            } else {
                onCancelLauncher();

                PrefManager prefManager = new PrefManager(context);
                prefManager.set_bool("is_launcher_active", false);
            }

        });

    }

    /**
     * RESULT_OK finishes this task's activities sharing the affinity; any other result sets the
     * application's isAppLock to true.
     */
    private void handleHomeSettingsResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        try {
            if (resultCode == RESULT_OK) {
                finishAffinity();
            } else {
                MyApplication.getInstance().isAppLock = true;
            }
        } catch (Exception e) {
            Log.d(TAG, ": ");
        }
    }

    private void openHomeSettings(View view) {
        // The activity stays open for the settings screen's result, which is handled by
        // handleHomeSettingsResult.
        inApp = true;
        Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        homeSettingsLauncher.launch(intent, null);
    }

    /**
     * Returns the instance held by the soft reference, which is null if the referent has been
     * cleared.
     */
    public static AppListActivity getInstance() {
        return reference.get();
    }
}
