/*
 * Robolectric test of the icon-disguise screen. It reads the app's enabled launcher entries from
 * the package manager and clicks icon tiles. It checks that exactly one entry remains, now the
 * chosen alias aimed at SplashActivity. It then dismisses the confirmation dialog and goes back to
 * Home. vault and nextStarted come from AudioVaultTest through the static import.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioVaultTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

@RunWith(RobolectricTestRunner.class)
public class DisguiseVaultTest {

    /** The app's launcher entries. */
    static List<ResolveInfo> launcherEntries(PackageManager pm, String pkg) {
        // The query is limited to this package, so other installed apps never count. With flags 0,
        // disabled components are not returned, so the list size is the number of enabled aliases.
        return pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), 0);
    }

    @Test
    public void theChosenIconIsTheOnlyLauncherEntry() {
        DisguiseActivity disguise = vault(DisguiseActivity.class);
        PackageManager pm = disguise.getPackageManager();
        String pkg = disguise.getPackageName();
        List<ResolveInfo> entries = launcherEntries(pm, pkg);
        assertEquals(1, entries.size());
        assertEquals(pkg + ".app_icon_0", entries.get(0).activityInfo.name);

        // Clicking icon 5 and then icon 10 must leave only icon 10 enabled, with no trace of the
        // earlier pick.
        disguise.findViewById(R.id.icon_5).performClick();
        disguise.findViewById(R.id.icon_10).performClick();
        entries = launcherEntries(pm, pkg);
        assertEquals(1, entries.size());
        assertEquals(pkg + ".app_icon_10", entries.get(0).activityInfo.name);
        // The alias targets SplashActivity, and the package's launch intent resolves to that same
        // alias.
        assertEquals(SplashActivity.class.getName(), entries.get(0).activityInfo.targetActivity);
        assertEquals(pkg + ".app_icon_10", pm.getLaunchIntentForPackage(pkg).getComponent().getClassName());

        AlertDialog said = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(said.isShowing());
        said.findViewById(R.id.tvOk).performClick();
        assertFalse(said.isShowing());

        disguise.findViewById(R.id.back).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(disguise).getComponent().getClassName());
    }
}
