/*
 * Robolectric tests that drive the disguised calculator screen by clicking its buttons and check
 * where each input leads: the first-run splash and guide, arithmetic results and errors, setting a
 * first password, opening the vault through a transition screen, and relocking screens that return
 * from the background. Before each test, emptyVault deletes the vault database. A test then stores
 * a password with storePassword if it needs one, builds CalculatorActivityy with a "from" extra
 * through calculator, types keys with press, and pops Intents with nextStarted to see which screen
 * was opened. LockQuestionTest imports these static helpers.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class LockCalculatorTest {

    /**
     * Button ids indexed by digit value, so DIGITS[c - '0'] turns '7' into R.id.btn_7; the order
     * must stay 0 to 9.
     */
    private static final int[] DIGITS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5,
            R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};

    @Before
    public void emptyVault() {
        // Deleting the database file here means no password or question survives from an earlier
        // test. The method is public because LockQuestionTest calls it too.
        File db = new File(HiddenFileDatabase.hideFilesDir);
        // The parent folder is created so that later opens of the database at this path have a
        // folder to write into.
        db.getParentFile().mkdirs();
        SQLiteDatabase.deleteDatabase(db);
    }

    /**
     * Clicks one button per character: digits, + - × ÷ % and . go to their own buttons, '<' to
     * delete, and any other character falls through to equals. For example, "12=" clicks btn_1,
     * btn_2, btn_equal. Because of the fallback, a mistyped character presses equals instead of
     * failing.
     */
    static void press(Activity activity, String keys) {
        for (char c : keys.toCharArray()) {
            int id = Character.isDigit(c) ? DIGITS[c - '0'] : c == '+' ? R.id.btn_plus : c == '-' ? R.id.btn_minus
                    : c == '×' ? R.id.btn_multiply : c == '÷' ? R.id.btn_divide : c == '%' ? R.id.btn_percent
                    : c == '.' ? R.id.btn_dot : c == '<' ? R.id.btn_delete : R.id.btn_equal;
            activity.findViewById(id).performClick();
        }
    }

    /**
     * setup() runs create, start and resume. The "from" extra decides the route: "splash" leads to
     * InterstialTransitionActivity and "other" to CalcualatorTransitionActivity once the password
     * is typed.
     */
    static CalculatorActivityy calculator(String from) {
        return Robolectric.buildActivity(CalculatorActivityy.class,
                new Intent().putExtra("from", from)).setup().get();
    }

    static void storePassword(String password) {
        // The password goes through the database's own updatePassword, so it is stored in the same
        // form the app stores it. The first-password test shows that this form differs from the
        // plain text.
        new HiddenFileDatabase(RuntimeEnvironment.getApplication()).updatePassword(password);
    }

    static Intent nextStarted(Activity activity) {
        // Pops the next Intent started anywhere in the application, or returns null if nothing was
        // started. The tests use null to prove that no screen was opened. Each call consumes one
        // Intent.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    private static String result(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void firstRunGoesFromSplashThroughGuideToCalculator() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Six seconds of looper time is enough for the splash's delayed start to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent guideIntent = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        TextView text = guide.findViewById(R.id.tv_guide);
        String first = text.getText().toString();
        guide.findViewById(R.id.tv_next).performClick();
        guide.findViewById(R.id.tv_previous).performClick();
        // Pressing next and then previous must restore the first page's text.
        assertEquals(first, text.getText().toString());
        guide.findViewById(R.id.tv_next).performClick();
        guide.findViewById(R.id.tv_next).performClick();
        // After two more nexts, the permission flag is still unset. Only the following next sets
        // it, finishes the guide and starts the calculator.
        assertFalse(new PrefManager(guide).get_permission());
        guide.findViewById(R.id.tv_next).performClick();

        assertTrue(new PrefManager(guide).get_permission());
        assertTrue(guide.isFinishing());
        Intent intent = nextStarted(guide);
        assertEquals(CalculatorActivityy.class.getName(), intent.getComponent().getClassName());
        assertEquals("splash", intent.getStringExtra("from"));
    }

    @Test
    public void calculatesWithPrecedencePercentAndDelete() {
        storePassword("1234");
        CalculatorActivityy activity = calculator("splash");
        // Trace: 3×4=12 and 10÷4=2.5 are taken first, so 2+12-2.5=11.5. The expected "12" then
        // means 50% adds 0.5. Evaluated strictly left to right, the keys would give 3 instead.
        press(activity, "2+3×4-10÷4+50%=");
        assertEquals("12", result(activity));
        activity.findViewById(R.id.btn_clear).performClick();
        // '<' removes the trailing 5, leaving 1.5, and 1.5+0.25 gives 1.75.
        press(activity, "1.55<+0.25=");
        assertEquals("1.75", result(activity));
        // The result is not the stored password, so nothing is started.
        assertNull(nextStarted(activity));
    }

    @Test
    public void badExpressionShowsError() {
        storePassword("1234");
        CalculatorActivityy activity = calculator("splash");
        // Division by zero shows "Error". So does an operator with no right operand ("5+=") after
        // clear.
        press(activity, "7÷0=");
        assertEquals("Error", result(activity));
        activity.findViewById(R.id.btn_clear).performClick();
        press(activity, "5+=");
        assertEquals("Error", result(activity));
    }

    @Test
    public void firstPasswordIsStoredThenLockDialogThenQuestion() {
        CalculatorActivityy activity = calculator("splash");
        // With no password stored, the display asks for one. The first number confirmed with =
        // becomes the password.
        assertEquals(activity.getString(R.string.set_password_hint), result(activity));
        press(activity, "1234=");

        String stored = new HiddenFileDatabase(activity).getSecurity().password;
        // The stored value is not the plain text, yet matches accepts it, so stored passwords must
        // be compared through HiddenFileDatabase.matches and not with equals.
        assertNotEquals("1234", stored);
        assertTrue(HiddenFileDatabase.matches("1234", stored));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The done button closes the dialog and starts ResetQuestionActivity.
        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ResetQuestionActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void emptyPasswordIsRefused() {
        CalculatorActivityy activity = calculator("splash");
        // Pressing = with nothing typed only shows a toast. No password is stored and no dialog is
        // opened.
        press(activity, "=");
        assertEquals(activity.getString(R.string.empty_password), ShadowToast.getTextOfLatestToast());
        assertNull(new HiddenFileDatabase(activity).getSecurity().password);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void passwordOpensVaultThroughInterstitialTransition() {
        storePassword("12");
        CalculatorActivityy activity = calculator("splash");
        // Typing the stored password and = opens the vault; with from "splash" the next screen is
        // InterstialTransitionActivity.
        press(activity, "12=");
        Intent intent = nextStarted(activity);
        assertEquals(InterstialTransitionActivity.class.getName(), intent.getComponent().getClassName());

        // no ad is served here, so the transition goes on to Home
        Activity transition = Robolectric.buildActivity(InterstialTransitionActivity.class, intent).setup().get();
        // The transition passes the same "from" on to HomeActivity within five seconds of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent home = nextStarted(transition);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("splash", home.getStringExtra("from"));
    }

    @Test
    public void aPasswordStoredPlainBeforeHashingStillOpens() {
        // Writes a plain "12" straight into the security table, bypassing updatePassword, to check
        // that a value stored that way is still accepted.
        new HiddenFileDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("insert into security(password) values ('12')");
        CalculatorActivityy activity = calculator("splash");
        press(activity, "13=");
        assertNull(nextStarted(activity));
        // The two '<' presses erase the "13" before "12" is typed.
        press(activity, "<<12=");
        assertEquals(InterstialTransitionActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordOnlyCalculates() {
        storePassword("12");
        CalculatorActivityy activity = calculator("splash");
        press(activity, "13=");
        // A wrong password is treated as a number and shown as the result.
        assertEquals("13", result(activity));
        assertNull(nextStarted(activity));
    }

    @Test
    public void relockedVaultOpensAgainThroughCalculatorTransition() {
        storePassword("12");
        CalculatorActivityy activity = calculator("other");
        press(activity, "12=");
        Intent intent = nextStarted(activity);
        // With from "other", the vault opens through CalcualatorTransitionActivity, which starts
        // Home within one second of looper time and keeps "from".
        assertEquals(CalcualatorTransitionActivity.class.getName(), intent.getComponent().getClassName());

        Activity transition = Robolectric.buildActivity(CalcualatorTransitionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent home = nextStarted(transition);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("other", home.getStringExtra("from"));
    }

    @Test
    public void aboutAndHideAppScreensLockWhenTheyComeBackFromTheBackground() {
        for (Class<? extends Activity> screen : new Class[]{AboutActivity.class, AppListActivity.class}) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // pause, stop, restart and start mimic a return from the background. Each screen must
            // then start the calculator with from "other". Each loop pass pops its own Intent.
            controller.pause().stop().restart().start();
            Intent lock = nextStarted(controller.get());
            assertEquals(CalculatorActivityy.class.getName(), lock.getComponent().getClassName());
            assertEquals("other", lock.getStringExtra("from"));
        }
    }
}
