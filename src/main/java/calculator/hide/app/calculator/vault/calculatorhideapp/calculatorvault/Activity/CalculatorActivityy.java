package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import app.data.SecurityRecord;
import app.vault.HiddenFileDatabase;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.dialog.LockDialog;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

/**
 * The lock screen: a working calculator. While no password is stored, "=" stores the typed
 * input as the password. After that the password followed by "=" opens the vault, any other
 * input is calculated, and a long press on "=" starts the security question.
 */
public class CalculatorActivityy extends AppCompatActivity implements LockDialog.LockDialogClick {

    private TextView tvInput, tvResult;
    private HiddenFileDatabase db;
    private SecurityRecord security;
    private LockDialog lockDialog;
    // "splash" on a cold start, "other" when a vault screen locked itself
    private String from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_calculator);

        from = getIntent().getStringExtra("from");
        tvInput = findViewById(R.id.tv_input);
        tvResult = findViewById(R.id.tv_result);

        db = new HiddenFileDatabase(this);
        security = db.getSecurity();
        if (security == null)
            security = new SecurityRecord();
        if (security.password == null)
            tvResult.setText(R.string.set_password_hint);

        // these keys type their own label
        int[] keys = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6,
                R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_dot, R.id.btn_plus, R.id.btn_minus,
                R.id.btn_multiply, R.id.btn_divide, R.id.btn_percent};
        for (int key : keys)
            findViewById(key).setOnClickListener(v -> tvInput.append(((TextView) v).getText()));

        findViewById(R.id.btn_clear).setOnClickListener(v -> {
            tvInput.setText("");
            tvResult.setText("");
        });
        findViewById(R.id.btn_delete).setOnClickListener(v -> {
            CharSequence input = tvInput.getText();
            if (input.length() > 0)
                tvInput.setText(input.subSequence(0, input.length() - 1));
        });
        findViewById(R.id.btn_equal).setOnClickListener(v -> onEqualClick());
        findViewById(R.id.btn_equal).setOnLongClickListener(v -> {
            // forgot password
            if (security.password != null)
                startActivity(new Intent(this, ConfirmQuestionActivity.class));
            return true;
        });
    }

    private void onEqualClick() {
        String input = tvInput.getText().toString();
        if (security.password == null) {
            setPassword(input);
        } else if (HiddenFileDatabase.matches(input, security.password)) {
            openVault();
        } else {
            tvResult.setText(calculate(input));
        }
    }

    private void setPassword(String password) {
        if (password.isEmpty()) {
            Toast.makeText(this, R.string.empty_password, Toast.LENGTH_SHORT).show();
            return;
        }
        db.updatePassword(password);
        security.password = password;
        tvInput.setText("");
        tvResult.setText("");
        lockDialog = new LockDialog(this, this);
        lockDialog.show_lock_dialog();
    }

    // After the lock dialog the security question is chosen.
    @Override
    public void onLockDoneClick() {
        lockDialog.dismiss_lock_dialog();
        startActivity(new Intent(this, ResetQuestionActivity.class));
    }

    private void openVault() {
        tvInput.setText("");
        Intent intent;
        if ("other".equals(from)) {
            // back to a vault that locked itself: the short transition, without an ad
            intent = new Intent(this, CalcualatorTransitionActivity.class);
        } else {
            intent = new Intent(this, InterstialTransitionActivity.class);
            intent.putExtra("from", from);
        }
        startActivity(intent);
    }

    /**
     * The result with at most 10 significant digits, or "Error" for a malformed expression or a
     * division by zero (whose infinite or NaN result BigDecimal refuses).
     */
    private String calculate(String input) {
        try {
            return new BigDecimal(evaluate(input)).round(new MathContext(10)).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return getString(R.string.Error);
        }
    }

    /**
     * × and ÷ before + and -, left to right; a % after a number divides it by 100. A missing or
     * malformed number throws NumberFormatException.
     */
    static double evaluate(String input) {
        if (input.startsWith("-"))
            input = "0" + input;
        List<Double> terms = new ArrayList<>();
        char op = '+';
        int i = 0;
        while (true) {
            int start = i;
            while (i < input.length() && (Character.isDigit(input.charAt(i)) || input.charAt(i) == '.'))
                i++;
            double number = Double.parseDouble(input.substring(start, i));
            for (; i < input.length() && input.charAt(i) == '%'; i++)
                number /= 100;
            if (op == '×')
                terms.add(terms.remove(terms.size() - 1) * number);
            else if (op == '÷')
                terms.add(terms.remove(terms.size() - 1) / number);
            else
                terms.add(op == '-' ? -number : number);
            if (i == input.length())
                break;
            op = input.charAt(i++);
        }
        double sum = 0;
        for (double term : terms)
            sum += term;
        return sum;
    }
}
