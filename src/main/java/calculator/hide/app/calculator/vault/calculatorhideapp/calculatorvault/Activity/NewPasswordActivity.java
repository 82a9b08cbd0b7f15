/*
 * Sets a new vault password. onCreate binds the field and hands the save and back buttons to
 * listener objects carrying this activity. onViewClick checks the text, stores it in
 * HiddenFileDatabase and restarts the calculator as the root of a new task.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ScreenViewClickListener;
import app.listeners.ActivityNavClickListener;
import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

/**
 * Stores a new password, then returns to a fresh, locked calculator.
 */
public class NewPasswordActivity extends AppCompatActivity {

    private EditText etPassword;

    public static void onViewClick(NewPasswordActivity activity, View view) {
        String password = activity.etPassword.getText().toString();
        // An empty field shows a toast and stores nothing; any other text is stored exactly as
        // typed, spaces included, because it is not trimmed.
        if (password.isEmpty()) {
            Toast.makeText(activity, R.string.empty_password, Toast.LENGTH_SHORT).show();
            return;
        }
        new HiddenFileDatabase(activity).updatePassword(password);
        Intent intent = new Intent(activity, CalculatorActivityy.class);
        intent.putExtra("from", "other");
        // NEW_TASK with CLEAR_TASK clears the whole back stack, vault screens included, so back
        // from the calculator cannot reopen them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void onNavClick(NewPasswordActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_new_password);

        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_save).setOnClickListener(new ScreenViewClickListener(this, 5));
        findViewById(R.id.back).setOnClickListener(new ActivityNavClickListener(this, 6));
    }
}
