/*
 * Records a new security question and answer in two steps. onViewClick reads the spinner's choice
 * and the trimmed answer into fields and shows SecurityQConfirmDialog. The dialog's callbacks then
 * either store the pair in HiddenFileDatabase and finish, or only dismiss. The pair waits in
 * question and answer between the two steps, so what gets stored is what was read at the last save
 * tap.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ScreenViewClickListener;
import app.listeners.ActivityNavClickListener;
import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.dialog.SecurityQConfirmDialog;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

/**
 * Picks the security question and its answer. They are shown once in SecurityQConfirmDialog and
 * stored when the user confirms with "Got it"; cancel goes back to editing.
 */
public class ResetQuestionActivity extends AppCompatActivity implements SecurityQConfirmDialog.OnSQDialogCallback {

    private Spinner spinnerQuestion;
    private EditText etAnswer;
    private SecurityQConfirmDialog sqDialog;
    /**
     * Held from onViewClick until onGotItClick stores them.
     */
    private String question, answer;

    public static void onViewClick(ResetQuestionActivity activity, View view) {
        // getSelectedItem returns an Object, and its toString text is what is stored as the
        // question.
        activity.question = activity.spinnerQuestion.getSelectedItem().toString();
        activity.answer = activity.etAnswer.getText().toString().trim();
        // Only the answer is checked, and it is trimmed first, so an answer made only of spaces is
        // rejected.
        if (activity.answer.isEmpty()) {
            Toast.makeText(activity, R.string.empty_answer, Toast.LENGTH_SHORT).show();
            return;
        }
        // A new dialog is made on each tap; sqDialog keeps the latest one so the callbacks dismiss
        // the one on screen.
        activity.sqDialog = new SecurityQConfirmDialog(activity, activity);
        activity.sqDialog.show_sq_dialog(activity.question, activity.answer);
    }

    public static void onNavClick(ResetQuestionActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_reset_question);

        spinnerQuestion = findViewById(R.id.spinner_question);
        etAnswer = findViewById(R.id.et_answer);
        findViewById(R.id.btn_save).setOnClickListener(new ScreenViewClickListener(this, 7));
        findViewById(R.id.back).setOnClickListener(new ActivityNavClickListener(this, 8));
    }

    @Override
    public void onGotItClick() {
        // Nothing is stored before this confirmation; finish then closes this screen without
        // setting a result.
        new HiddenFileDatabase(this).updateQuestionAndAnswer(question, answer);
        sqDialog.dismiss_sq_dialog();
        finish();
    }

    @Override
    public void onCancelClick() {
        sqDialog.dismiss_sq_dialog();
    }
}
