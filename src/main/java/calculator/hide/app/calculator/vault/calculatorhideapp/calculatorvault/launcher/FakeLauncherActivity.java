/*
 * Activity that only runs the base AppCompatActivity creation and sets no layout of its own.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class FakeLauncherActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
