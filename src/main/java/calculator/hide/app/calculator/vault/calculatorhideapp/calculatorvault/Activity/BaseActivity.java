/*
 * Abstract base over the platform Activity that adds no members.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
