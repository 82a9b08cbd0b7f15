/*
 * Shows a transition screen for four seconds, then either opens HomeActivity directly for
 * subscribed users or shows an interstitial ad first. In the ad case, adsType is set before the ad
 * is shown, and an EventBus string of "1" or "0" received while visible then posts a
 * TransitionRunnable. goToHome clears adsType after starting HomeActivity, so later events do
 * nothing.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.TransitionRunnable;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.ads.InterAdsManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InterstialTransitionActivity extends AppCompatActivity {

    /**
     * Value of the "from" extra, passed on unchanged to HomeActivity; null when the launching
     * intent had no extras.
     */
    private String tag;
    // 1001 while an interstitial ad shown from this screen is pending
    private int adsType = 0;


    /**
     * Static entry point that gives outside code access to the private navigation method.
     */
    public static void startHome(InterstialTransitionActivity interstialTransitionActivity) {
        interstialTransitionActivity.goToHome();
    }

    private void goToHome() {
        Intent intent = new Intent(InterstialTransitionActivity.this, HomeActivity.class);
        intent.putExtra("start", false);
        intent.putExtra("from", tag);
        startActivity(intent);
        // Resetting here stops a later "1" or "0" event from starting a second transition.
        adsType = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.calculator_activity_transtion);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            tag = bundle.getString("from");

        try {
            ((TextView) findViewById(R.id.tv_version_name)).setText("version 6.4.1");
        } catch (Exception e) {
            Log.d("TAG", "onCreate: ");
        }

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Subscribers skip the ad and receive the same extras that goToHome sends.
                if (!Common.is_subscribe(getApplicationContext())) {
                    // Set before showing the ad so that onMessageEvent will act on the ad's result
                    // event.
                    adsType = 1001;
                    InterAdsManager.ShowIntertestial(InterstialTransitionActivity.this);
                } else {
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    intent.putExtra("start", false);
                    intent.putExtra("from", tag);
                    startActivity(intent);
                }
            }
        }, 4000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String str) {
        // Any other string is ignored, as is "1" or "0" when no ad from this screen is pending.
        if (str.equals("1") || str.equals("0")) {
            if (adsType == 1001) {
                new Handler(Looper.getMainLooper()).postDelayed(new TransitionRunnable(this, 3), 10);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to visibility, so events posted while the screen is stopped are not
        // received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
