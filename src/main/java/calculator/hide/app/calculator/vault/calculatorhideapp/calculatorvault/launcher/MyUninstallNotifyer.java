package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.home.LauncherHomeFragment;

/**
 * Told when a package is removed; reloads the launcher drawer so the app leaves it.
 */
public class MyUninstallNotifyer extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LauncherHomeFragment.getInstance().initializeDrawer();
        } catch (Exception e) {
            Log.d("MyUninstallNotifyer", "onReceive: ");
        }
    }
}
