/*
 * Switches which launcher entry the app shows. The twelve onXOptionClick handlers call changeIcon
 * with indexes 0 to 11, which enables that index's alias, disables the rest through PackageManager
 * and then shows a confirming dialog. Back leaves for HomeActivity instead of returning to the
 * previous screen. The flag, cleared in onRestart and read in onStart, sends the user to the vault
 * lock once this screen comes back after being stopped.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DialogButtonListener;
import app.listeners.DisguiseFirstIconPairListener;
import app.listeners.DisguiseSecondIconPairListener;
import app.listeners.DisguiseThirdIconPairListener;
import app.listeners.DisguiseFourthIconPairListener;
import app.listeners.DisguiseFifthIconPairListener;
import app.listeners.DisguiseSixthIconPairListener;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

/**
 * Disguise icon: twelve launcher icons. The manifest declares one launcher alias per icon
 * (app_icon_0 to app_icon_11); choosing an icon enables its alias and disables the others.
 */
public class DisguiseActivity extends AppCompatActivity {

    /**
     * changeIcon loops over indexes 0 to ICON_COUNT - 1, so only aliases app_icon_0 to app_icon_11
     * are ever switched.
     */
    public static final int ICON_COUNT = 12;
    /** Cleared by onRestart, so the following onStart sends the user back to the calculator. */
    private boolean flag = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_disguise);

        ((TextView) findViewById(R.id.maintext)).setText(getResources().getString(R.string.Disguise_Icon));
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        // Six listener classes cover the twelve tiles in pairs; the second argument, 0 or 1, tells
        // the two tiles of a pair apart.
        findViewById(R.id.icon_0).setOnClickListener(new DisguiseFirstIconPairListener(this, 0));
        findViewById(R.id.icon_1).setOnClickListener(new DisguiseFirstIconPairListener(this, 1));
        findViewById(R.id.icon_2).setOnClickListener(new DisguiseSecondIconPairListener(this, 0));
        findViewById(R.id.icon_3).setOnClickListener(new DisguiseSecondIconPairListener(this, 1));
        findViewById(R.id.icon_4).setOnClickListener(new DisguiseThirdIconPairListener(this, 0));
        findViewById(R.id.icon_5).setOnClickListener(new DisguiseThirdIconPairListener(this, 1));
        findViewById(R.id.icon_6).setOnClickListener(new DisguiseFourthIconPairListener(this, 0));
        findViewById(R.id.icon_7).setOnClickListener(new DisguiseFourthIconPairListener(this, 1));
        findViewById(R.id.icon_8).setOnClickListener(new DisguiseFifthIconPairListener(this, 0));
        findViewById(R.id.icon_9).setOnClickListener(new DisguiseFifthIconPairListener(this, 1));
        findViewById(R.id.icon_10).setOnClickListener(new DisguiseSixthIconPairListener(this, 0));
        findViewById(R.id.icon_11).setOnClickListener(new DisguiseSixthIconPairListener(this, 1));
    }

    /**
     * Each handler passes a fixed index, the ordinal in its name minus one; for example
     * onFifthOptionClick passes 4 and onTwelfthOptionClick passes 11.
     */
    public static void onFirstOptionClick(DisguiseActivity activity, View view) {
        activity.changeIcon(0);
    }

    public static void onSecondOptionClick(DisguiseActivity activity, View view) {
        activity.changeIcon(1);
    }

    public static void onThirdOptionClick(DisguiseActivity activity, View view) {
        activity.changeIcon(2);
    }

    public static void onFourthOptionClick(DisguiseActivity activity, View view) {
        activity.changeIcon(3);
    }

    public static void onFifthOptionClick(DisguiseActivity activity, View view) {
        activity.changeIcon(4);
    }

    public static void onSixthOptionClick(DisguiseActivity activity, View view) {
        activity.changeIcon(5);
    }

    public static void onSeventhOptionClick(DisguiseActivity activity, View view) {
        activity.changeIcon(6);
    }

    public static void onEighthOptionClick(DisguiseActivity activity, View view) {
        activity.changeIcon(7);
    }

    public static void onNinthOptionClick(DisguiseActivity activity, View view) {
        activity.changeIcon(8);
    }

    public static void onTenthOptionClick(DisguiseActivity activity, View view) {
        activity.changeIcon(9);
    }

    public static void onEleventhOptionClick(DisguiseActivity activity, View view) {
        activity.changeIcon(10);
    }

    public static void onTwelfthOptionClick(DisguiseActivity activity, View view) {
        activity.changeIcon(11);
    }

    /** The OK button of the "icon changed" dialog. */
    public static void onDialogDismissClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /** Makes the alias of icon the app's only launcher entry, then says so. */
    private void changeIcon(int icon) {
        PackageManager pm = getPackageManager();
        for (int i = 0; i < ICON_COUNT; i++) {
            // The component name is the package name plus ".app_icon_" plus the index. For icon 3,
            // app_icon_3 is set enabled and the other eleven disabled, so only one of the twelve
            // aliases is left on. DONT_KILL_APP keeps the app's process running while the
            // components change.
            pm.setComponentEnabledSetting(new ComponentName(this, getPackageName() + ".app_icon_" + i),
                    i == icon ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
        // Inflated without a parent, because the AlertDialog supplies the container through
        // setView.
        View layout = getLayoutInflater().inflate(R.layout.disguise_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).create();
        // The dialog is passed to the listener so the OK view can close it; onDialogDismissClick
        // is the static handler that dismisses such a dialog.
        layout.findViewById(R.id.tvOk).setOnClickListener(new DialogButtonListener(dialog, 1));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back always goes to HomeActivity tagged "other". CLEAR_TOP brings an existing
        // HomeActivity forward and closes the screens above it, and finish removes this screen in
        // any case.
        Intent intent = new Intent(DisguiseActivity.this, HomeActivity.class);
        intent.putExtra("from", "other");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs only after the activity was stopped, so clearing flag here marks a return
        // from the background. Nothing in this class sets it back to true, so each later onStart
        // locks as well.
        flag = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start flag is still true and nothing happens.
        if (!flag) {
            Common.lockVault(DisguiseActivity.this);
        }
    }
}
