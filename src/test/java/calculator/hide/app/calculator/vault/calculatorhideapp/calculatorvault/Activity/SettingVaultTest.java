/*
 * Drives the settings and about screens under Robolectric by clicking views by id, then checks the
 * Intent read with nextStarted, the saved language, the latest toast and whether the activity is
 * finishing. Activities come from vault and nextStarted, statically imported from AudioVaultTest.
 * The last test builds its own ActivityController because it has to push the screen through pause,
 * stop, restart and start.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioVaultTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class SettingVaultTest {

    /**
     * Returns the class name of the next started Intent's component, so it suits only rows that
     * start a named activity. The how-to-use and recycle bin rows are checked by hand because
     * their action, data or extras matter.
     */
    static String opened(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        return nextStarted(settings).getComponent().getClassName();
    }

    @Test
    public void eachRowOpensItsScreen() {
        SettingActivity settings = vault(SettingActivity.class);
        // Stores a known link first, so the ACTION_VIEW Intent from the how-to-use row can be
        // compared with exactly this string.
        new SessionManager(settings).sethowtouse("https://example.org/how-to-use");

        assertEquals(NewPasswordActivity.class.getName(), opened(settings, R.id.change_password));
        assertEquals(ResetQuestionActivity.class.getName(), opened(settings, R.id.security_question));
        // Rows clicked so far leave settings open; only the recycle bin row is expected to finish
        // it, and back is still clicked after that.
        assertFalse(settings.isFinishing());
        settings.findViewById(R.id.how_to_use).performClick();
        Intent page = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.org/how-to-use", page.getDataString());
        assertEquals(AboutActivity.class.getName(), opened(settings, R.id.about));
        settings.findViewById(R.id.recycle_bin).performClick();
        Intent bin = nextStarted(settings);
        assertEquals(RecycleBinActivity.class.getName(), bin.getComponent().getClassName());
        assertEquals("settings", bin.getStringExtra("from"));
        assertTrue(settings.isFinishing());
        assertEquals(HomeActivity.class.getName(), opened(settings, R.id.back));
    }

    @Test
    public void aboutShowsItsTextAndGoesBackToSettings() {
        AboutActivity about = vault(AboutActivity.class);
        assertEquals(about.getString(R.string.AboutUsMsg), ((TextView) about.findViewById(R.id.aboutmsg)).getText().toString());
        about.findViewById(R.id.back).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(about).getComponent().getClassName());
        assertTrue(about.isFinishing());
    }

    @Test
    public void theLanguageIsKeptWhereTheSplashReadsIt() {
        SettingActivity settings = vault(SettingActivity.class);
        settings.findViewById(R.id.spanish).performClick();
        // The choice is saved under this key in the default shared preferences. The string lookup
        // right after returns the Spanish text, so the running activity's resources switch at
        // once, not only on a later start.
        assertEquals("es", PreferenceManager.getDefaultSharedPreferences(settings).getString("Locale.Helper.Selected.Language", null));
        assertEquals("Ajustes", settings.getString(R.string.Settings));

        settings.findViewById(R.id.english).performClick();
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(settings).getString("Locale.Helper.Selected.Language", null));
    }

    @Test
    public void premiumStaysUnpaidWithTheStore() {
        SettingActivity settings = vault(SettingActivity.class);
        settings.findViewById(R.id.premium).performClick();
        // The billing client here posts its callbacks to the main looper, so they run only on this
        // idle. Its purchase flow ends USER_CANCELED, which leaves the subscription off and shows
        // purchase_not_done.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(Common.is_subscribe(settings));
        assertEquals(settings.getString(R.string.purchase_not_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyAReturnFromTheBackgroundLocks() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        // Opening one of its own screens and then going through stop and restart must not lock.
        // nextStarted is read once first to drop the NewPasswordActivity intent, so the null check
        // sees only what the restart started.
        settings.findViewById(R.id.change_password).performClick();
        nextStarted(settings);
        controller.pause().stop().restart().start();
        assertNull(nextStarted(settings));

        // A second trip through the background, with no screen opened first, starts
        // CalculatorActivityy.
        controller.pause().stop().restart().start();
        assertEquals(CalculatorActivityy.class.getName(), nextStarted(settings).getComponent().getClassName());
    }
}
