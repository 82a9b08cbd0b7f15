/*
 * Robolectric tests for the security question flow: choosing and confirming a question after the
 * first password, answering it from the calculator's long-pressed equals key to set a new
 * password, and refusing wrong or empty input. Before each test, the vault database is emptied,
 * given the password 1234 and opened as db, which the tests read back to check what was stored.
 * The helpers calculator, nextStarted and storePassword come from LockCalculatorTest.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.LockCalculatorTest.calculator;
import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.LockCalculatorTest.nextStarted;
import static calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.LockCalculatorTest.storePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.data.SecurityRecord;
import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

@RunWith(RobolectricTestRunner.class)
public class LockQuestionTest {

    private HiddenFileDatabase db;

    @Before
    public void vaultWithPassword() {
        // emptyVault is an instance method there, so a throwaway instance is built just to call
        // it.
        new LockCalculatorTest().emptyVault();
        storePassword("1234");
        db = new HiddenFileDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void chosenQuestionIsConfirmedAfterCountdownThenStored() {
        ResetQuestionActivity activity = Robolectric.buildActivity(ResetQuestionActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.spinner_question)).setSelection(1);
        ((EditText) activity.findViewById(R.id.et_answer)).setText("Rex");
        activity.findViewById(R.id.btn_save).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must show the same array entry as the spinner index, here 1.
        String question = activity.getResources().getStringArray(R.array.security_questions)[1];
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_question)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling stores nothing, so the question is still null.
        assertNull(db.getSecurity().question);

        activity.findViewById(R.id.btn_save).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The "got it" button starts disabled and is enabled by a countdown that ends within four
        // seconds of looper time. Only a click after that stores the choice.
        assertFalse(dialog.findViewById(R.id.lin_got_it).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(dialog.findViewById(R.id.lin_got_it).isEnabled());
        dialog.findViewById(R.id.lin_got_it).performClick();

        SecurityRecord record = db.getSecurity();
        assertEquals(question, record.question);
        // The answer typed as "Rex" is stored in a form that matches the lower-case "rex". Saving
        // the question leaves the password 1234 in place.
        assertNotEquals("Rex", record.answer);
        assertTrue(HiddenFileDatabase.matches("rex", record.answer));
        assertTrue(HiddenFileDatabase.matches("1234", record.password));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rightAnswerLeadsToNewPasswordAndBackToCalculator() {
        db.updateQuestionAndAnswer("Pet?", "Rex");
        CalculatorActivityy calculator = calculator("splash");
        // A long press on equals opens the question check instead of calculating.
        calculator.findViewById(R.id.btn_equal).performLongClick();
        Intent intent = nextStarted(calculator);
        assertEquals(ConfirmQuestionActivity.class.getName(), intent.getComponent().getClassName());

        ConfirmQuestionActivity confirm = Robolectric.buildActivity(ConfirmQuestionActivity.class, intent).setup().get();
        assertEquals("Pet?", ((TextView) confirm.findViewById(R.id.tv_question)).getText().toString());
        ((EditText) confirm.findViewById(R.id.et_answer)).setText(" rex ");
        confirm.findViewById(R.id.btn_confirm).performClick();
        intent = nextStarted(confirm);
        assertEquals(NewPasswordActivity.class.getName(), intent.getComponent().getClassName());

        NewPasswordActivity newPassword = Robolectric.buildActivity(NewPasswordActivity.class, intent).setup().get();
        ((EditText) newPassword.findViewById(R.id.et_password)).setText("999");
        newPassword.findViewById(R.id.btn_save).performClick();
        // The new password replaces 1234 and is stored in the form that matches checks.
        assertTrue(HiddenFileDatabase.matches("999", db.getSecurity().password));
        intent = nextStarted(newPassword);
        assertEquals(CalculatorActivityy.class.getName(), intent.getComponent().getClassName());
        // Afterwards the calculator opens with from "other", and the new password screen finishes.
        assertEquals("other", intent.getStringExtra("from"));
        assertTrue(newPassword.isFinishing());
    }

    @Test
    public void wrongOrEmptyAnswerOpensNothing() {
        db.updateQuestionAndAnswer("Pet?", "Rex");
        // The screen is built with no extra data and reads the question from db.
        Activity confirm = Robolectric.buildActivity(ConfirmQuestionActivity.class).setup().get();
        // An empty answer and a wrong one each show their own toast and open nothing. The back
        // view finishes the screen.
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertEquals(confirm.getString(R.string.empty_answer), ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.et_answer)).setText("Max");
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertEquals(confirm.getString(R.string.wrong_answer), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(confirm));
        confirm.findViewById(R.id.back).performClick();
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void emptyNewPasswordKeepsTheOldOne() {
        Activity newPassword = Robolectric.buildActivity(NewPasswordActivity.class).setup().get();
        // Saving an empty new password only shows a toast. The old password 1234 stays valid and
        // no screen is opened.
        newPassword.findViewById(R.id.btn_save).performClick();
        assertEquals(newPassword.getString(R.string.empty_password), ShadowToast.getTextOfLatestToast());
        assertTrue(HiddenFileDatabase.matches("1234", db.getSecurity().password));
        assertNull(nextStarted(newPassword));
    }
}
