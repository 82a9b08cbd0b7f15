/*
 * Shows a transition layout and, when the launching intent's "index" extra is 0 or absent,
 * schedules a HomeLaunchTask on the main looper one second later. openHomeActivity is a static
 * bridge that lets other classes reach the private startHomeActivity, which opens HomeActivity
 * with a "from" extra of "other".
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

public class CalcualatorTransitionActivity extends AppCompatActivity {
   public ImageView image;
   public int index;
   public TextView text;

   public static void openHomeActivity(CalcualatorTransitionActivity activity) {
      activity.startHomeActivity();
   }

   private void startHomeActivity() {
      Intent intent = new Intent(this, HomeActivity.class);
      intent.putExtra("from", "other");
      this.startActivity(intent);
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      RtlUtils.setScreenDirection(this);
      this.setContentView(R.layout.calculator_activity_transtion);
      this.image = (ImageView)this.findViewById(R.id.image);
      this.text = (TextView)this.findViewById(R.id.text);
      // A missing extra reads as 0, so a plain launch takes the delayed path. Any other value
      // leaves this screen open with nothing scheduled.
      this.index = this.getIntent().getIntExtra("index", 0);
      if(this.index == 0) {
         // Open the home screen after a short delay.
         (new Handler(Looper.getMainLooper())).postDelayed(new HomeLaunchTask(this, 1), 1000L);
      }

   }
}
