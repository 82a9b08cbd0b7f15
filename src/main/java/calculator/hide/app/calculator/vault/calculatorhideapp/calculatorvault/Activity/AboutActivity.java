/*
 * Shows a fixed About screen whose title and message text come from string resources, with both
 * the on-screen back button and the system back key leading to SettingActivity. The flag field
 * tracks whether the activity has been restarted: it starts true, onRestart clears it, and every
 * onStart after that calls Common.lockVault. A first launch therefore never locks, but coming back
 * to a stopped About screen does.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.BackClickListener;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

public class AboutActivity extends AppCompatActivity {

    //variable declaration
    public TextView maintext;
    public TextView aboutmsg;
    /** Cleared by onRestart, so the following onStart sends the user back to the calculator. */
    private boolean flag = true;
/**
 * Static entry point that forwards a back click for the given activity to its onBackPressed, so
 * the button and the hardware key share one exit path.
 */
public static void onBackClicked(AboutActivity aboutActivity, View view){aboutActivity.handleBackClick(view);}
    private void handleBackClick(View view){onBackPressed();}
    @Override
    public void onBackPressed() {
        // The settings screen is started before this one finishes, so the user lands on
        // SettingActivity rather than whatever was below About in the back stack.
        startActivity(new Intent(AboutActivity.this, SettingActivity.class));
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_about);

        maintext =  findViewById(R.id.maintext);
        maintext.setText(getResources().getString(R.string.About_Us));
        aboutmsg =  findViewById(R.id.aboutmsg);
        aboutmsg.setText(getResources().getString(R.string.AboutUsMsg));
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this,0));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs only when a stopped activity comes back to the foreground, never on first
        // creation, so the onStart that follows is the first one that sees the flag cleared.
        flag = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!flag) {
            Common.lockVault(AboutActivity.this);
        }
    }

}
