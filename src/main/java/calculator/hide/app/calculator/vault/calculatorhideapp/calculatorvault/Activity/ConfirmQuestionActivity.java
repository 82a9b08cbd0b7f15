/*
 * Reads the stored security record once in onCreate, shows its question, and checks what the user
 * types against its answer. The static handlers take the activity as their first argument and read
 * its fields, so onCreate must have set security and etAnswer before any of them runs. A right
 * answer replaces this screen with NewPasswordActivity.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.data.SecurityRecord;
import app.listeners.ScreenViewClickListener;
import app.listeners.ActivityNavClickListener;
import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

/**
 * Forgot password: asks the stored security question. The right answer (case ignored) opens
 * NewPasswordActivity; a wrong or empty one only says so.
 */
public class ConfirmQuestionActivity extends AppCompatActivity {

    private SecurityRecord security;
    private EditText etAnswer;

    public static void onViewClick(ConfirmQuestionActivity activity, View view) {
        // Trimmed first, so whitespace-only input counts as empty, then lowercased with the root
        // locale, so "  Paris " is compared as "paris".
        String answer = activity.etAnswer.getText().toString().trim();
        if (answer.isEmpty()) {
            Toast.makeText(activity, R.string.empty_answer, Toast.LENGTH_SHORT).show();
        } else if (!HiddenFileDatabase.matches(answer.toLowerCase(Locale.ROOT), activity.security.answer)) {
            Toast.makeText(activity, R.string.wrong_answer, Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(new Intent(activity, NewPasswordActivity.class));
            // Finishing here means that back from the new-password screen does not return to the
            // question.
            activity.finish();
        }
    }

    public static void onNavClick(ConfirmQuestionActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_confirm_question);

        // Without a stored record a fresh SecurityRecord is used, so the screen still opens; the
        // question then shows whatever that record holds.
        security = new HiddenFileDatabase(this).getSecurity();
        if (security == null)
            security = new SecurityRecord();
        ((TextView) findViewById(R.id.tv_question)).setText(security.question);
        etAnswer = findViewById(R.id.et_answer);
        findViewById(R.id.btn_confirm).setOnClickListener(new ScreenViewClickListener(this, 1));
        findViewById(R.id.back).setOnClickListener(new ActivityNavClickListener(this, 2));
    }
}
