package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils;

import android.app.Activity;
import android.app.Dialog;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

/** The "please wait" dialog shown while files are hidden, restored or deleted. */
public class CustomProgressDialogue extends Dialog {

    public CustomProgressDialogue(Activity activity) {
        super(activity);
        setContentView(R.layout.custom_progress_dialogue);
        setCancelable(false);
    }
}
