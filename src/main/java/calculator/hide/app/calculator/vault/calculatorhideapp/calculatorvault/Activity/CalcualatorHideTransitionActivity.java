/*
 * Holds a waiting screen for three seconds, then opens the gallery, video, audio or document
 * screen chosen by the "index" intent extra. On the first visit recorded in the shared
 * Util.activityData_list, a non-subscriber is shown an interstitial, and the destination is parked
 * in _adsType instead of being opened. Later visits and subscribers go straight through. An
 * EventBus string "1" or "0" then makes onMessageEvent launch the parked destination. The
 * subscription lives only between onStart and onStop, and each launch helper resets _adsType to 0.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Util;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.ads.InterThreeManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

import app.listeners.DelayedActionRunnable;
import app.listeners.TransitionRunnable;
import app.ui.TaskRunnable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalcualatorHideTransitionActivity extends AppCompatActivity {
    /**
     * Holds the key read from the "index" extra. One of seven values picks the destination; any
     * other value schedules nothing, so the screen stays open.
     */
    public String targetScreen;
    /**
     * True only when this creation finds the class name absent from Util.activityData_list; the
     * delayed step reads it to decide whether an interstitial may be shown.
     */
    private boolean isAdShown;
    // Screen to open when an ad event arrives; 0 when none is pending.
    private int _adsType = 0;

    /**
     * Schedules exactly one delayed launch on the main looper. The extra must be present, since
     * equals is called on targetScreen directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(CalcualatorHideTransitionActivity.this);
        setContentView(R.layout.activity_calcualator_hide_transition);

        targetScreen = getIntent().getStringExtra("index");
        // The list is static shared state, so this check-and-add marks the screen as seen for
        // every later instance. For example, the first open adds the name and sets isAdShown true;
        // the second open finds the name and sets it false.
        if(Util.activityData_list.contains("CalcualatorHideTransitionActivity")){
            isAdShown = false;
        }else {
            isAdShown = true;
            Util.activityData_list.add("CalcualatorHideTransitionActivity");
        }

        // The branches differ only in destination class and _adsType code: gallery 1002, video
        // 10012, audio 10018, document 10019, audioview 10013, videoview 10016, imageview 10020.
        // The view variants reuse the Gallery, Video and Audio screens.
        if(targetScreen.equals("gallery")){
            // The 3000 ms wait happens before any decision is made; the runnable keeps a reference
            // to this activity until it runs.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A screen left or recreated during the wait opens nothing.
                    if (isFinishing() || isDestroyed()) return;
                    Intent targetIntent = null;
                    // On a repeat visit the destination opens at once, and finish removes this
                    // screen so Back does not return to it.
                    if (!isAdShown) {
                        targetIntent = new Intent(CalcualatorHideTransitionActivity.this, GalleryActivity.class);
                        CalcualatorHideTransitionActivity.this.startActivity(targetIntent);
                        CalcualatorHideTransitionActivity.this.finish();
                    } else if (!Common.is_subscribe(getApplicationContext())) {
                        _adsType = 1002;
                        InterThreeManager.ShowIntertestial(CalcualatorHideTransitionActivity.this);
                        return;
                    } else {
                        // A subscriber skips the ad and gets the same launch as a repeat visit.
                        targetIntent = new Intent(CalcualatorHideTransitionActivity.this, GalleryActivity.class);
                        CalcualatorHideTransitionActivity.this.startActivity(targetIntent);
                        CalcualatorHideTransitionActivity.this.finish();
                    }
                }
            }, 3000);

        }else if(targetScreen.equals("video")){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;
                    Intent targetIntent = null;
                    if (!isAdShown) {
                        targetIntent = new Intent(CalcualatorHideTransitionActivity.this, VideoActivity.class);
                        CalcualatorHideTransitionActivity.this.startActivity(targetIntent);
                        CalcualatorHideTransitionActivity.this.finish();
                    } else if (!Common.is_subscribe(getApplicationContext())) {
                        _adsType = 10012;
                        InterThreeManager.ShowIntertestial(CalcualatorHideTransitionActivity.this);
                        return;
                    } else {
                        targetIntent = new Intent(CalcualatorHideTransitionActivity.this, VideoActivity.class);
                        CalcualatorHideTransitionActivity.this.startActivity(targetIntent);
                        CalcualatorHideTransitionActivity.this.finish();
                    }
                }
            }, 3000);

        }else if(targetScreen.equals("audio")){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;
                    Intent targetIntent = null;
                    if (!isAdShown) {
                        targetIntent = new Intent(CalcualatorHideTransitionActivity.this, AudioActivity.class);
                        CalcualatorHideTransitionActivity.this.startActivity(targetIntent);
                        CalcualatorHideTransitionActivity.this.finish();
                    } else if (!Common.is_subscribe(getApplicationContext())) {
                        _adsType = 10018;
                        InterThreeManager.ShowIntertestial(CalcualatorHideTransitionActivity.this);
                        return;
                    } else {
                        targetIntent = new Intent(CalcualatorHideTransitionActivity.this, AudioActivity.class);
                        CalcualatorHideTransitionActivity.this.startActivity(targetIntent);
                        CalcualatorHideTransitionActivity.this.finish();
                    }
                }
            }, 3000);

        }else if(targetScreen.equals("document")){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;
                    Intent targetIntent = null;
                    if (!isAdShown) {
                        // The document code 10019 is later served through a TaskRunnable, not
                        // through startDocumentActivity directly.
                        targetIntent = new Intent(CalcualatorHideTransitionActivity.this, DocumentActivity.class);
                        CalcualatorHideTransitionActivity.this.startActivity(targetIntent);
                        CalcualatorHideTransitionActivity.this.finish();
                    } else if (!Common.is_subscribe(getApplicationContext())) {
                        _adsType = 10019;
                        InterThreeManager.ShowIntertestial(CalcualatorHideTransitionActivity.this);
                        return;
                    } else {
                        targetIntent = new Intent(CalcualatorHideTransitionActivity.this, DocumentActivity.class);
                        CalcualatorHideTransitionActivity.this.startActivity(targetIntent);
                        CalcualatorHideTransitionActivity.this.finish();
                    }
                }
            }, 3000);

        }else if(targetScreen.equals("audioview")){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;
                    Intent targetIntent = null;
                    if (!isAdShown) {
                        // audioview lands on AudioActivity like audio, but it parks 10013, so the
                        // event step takes the TransitionRunnable path instead of
                        // startAudioActivity.
                        targetIntent = new Intent(CalcualatorHideTransitionActivity.this, AudioActivity.class);
                        CalcualatorHideTransitionActivity.this.startActivity(targetIntent);
                        CalcualatorHideTransitionActivity.this.finish();
                    } else if (!Common.is_subscribe(getApplicationContext())) {
                        _adsType = 10013;
                        InterThreeManager.ShowIntertestial(CalcualatorHideTransitionActivity.this);
                        return;
                    } else {
                        targetIntent = new Intent(CalcualatorHideTransitionActivity.this, AudioActivity.class);
                        CalcualatorHideTransitionActivity.this.startActivity(targetIntent);
                        CalcualatorHideTransitionActivity.this.finish();
                    }
                }
            }, 3000);

        }else if(targetScreen.equals("videoview")){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;
                    Intent targetIntent = null;
                    if (!isAdShown) {
                        // videoview opens VideoActivity; its code 10016 maps to
                        // startVideoActivityFallback rather than startVideoActivity.
                        targetIntent = new Intent(CalcualatorHideTransitionActivity.this, VideoActivity.class);
                        CalcualatorHideTransitionActivity.this.startActivity(targetIntent);
                        CalcualatorHideTransitionActivity.this.finish();
                    } else if (!Common.is_subscribe(getApplicationContext())) {
                        _adsType = 10016;
                        InterThreeManager.ShowIntertestial(CalcualatorHideTransitionActivity.this);
                        return;
                    } else {
                        targetIntent = new Intent(CalcualatorHideTransitionActivity.this, VideoActivity.class);
                        CalcualatorHideTransitionActivity.this.startActivity(targetIntent);
                        CalcualatorHideTransitionActivity.this.finish();
                    }
                }
            }, 3000);

        }else if(targetScreen.equals("imageview")){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;
                    Intent targetIntent = null;
                    if (!isAdShown) {
                        // imageview opens GalleryActivity; its code 10020 maps to
                        // startGalleryActivityFallback rather than the 1002 path.
                        targetIntent = new Intent(CalcualatorHideTransitionActivity.this, GalleryActivity.class);
                        CalcualatorHideTransitionActivity.this.startActivity(targetIntent);
                        CalcualatorHideTransitionActivity.this.finish();
                    } else if (!Common.is_subscribe(getApplicationContext())) {
                        _adsType = 10020;
                        InterThreeManager.ShowIntertestial(CalcualatorHideTransitionActivity.this);
                        return;
                    } else {
                        targetIntent = new Intent(CalcualatorHideTransitionActivity.this, GalleryActivity.class);
                        CalcualatorHideTransitionActivity.this.startActivity(targetIntent);
                        CalcualatorHideTransitionActivity.this.finish();
                    }
                }
            }, 3000);
        }
    }

    /**
     * The launch helpers share one shape: start the destination, finish this screen, then zero
     * _adsType. Zeroing after finish is still needed, because finish does not stop event delivery;
     * delivery continues until onStop unregisters, and a second matching string in that gap would
     * otherwise launch again.
     */
    public void startGalleryActivity() {
        Intent newActivityIntent = new Intent(CalcualatorHideTransitionActivity.this, GalleryActivity.class);
        startActivity(newActivityIntent);
        finish();
        _adsType = 0;
    }

    private void startVideoActivity() {
        Intent newActivityIntent = new Intent(CalcualatorHideTransitionActivity.this, VideoActivity.class);
        startActivity(newActivityIntent);
        finish();
        _adsType = 0;
    }

    private void startAudioActivity() {
        Intent newActivityIntent = new Intent(CalcualatorHideTransitionActivity.this, AudioActivity.class);
        startActivity(newActivityIntent);
        finish();
        _adsType = 0;
    }

    /**
     * This helper is public, unlike most of its siblings, so code outside the class can trigger
     * it; nothing in this class calls it.
     */
    public void startDocumentActivity() {
        Intent newActivityIntent = new Intent(CalcualatorHideTransitionActivity.this, DocumentActivity.class);
        startActivity(newActivityIntent);
        finish();
        _adsType = 0;
    }

    /**
     * This helper is public and is not called from within this class; it behaves the same as
     * startAudioActivity.
     */
    public void startAudioActivityFallback() {
        Intent newActivityIntent = new Intent(CalcualatorHideTransitionActivity.this, AudioActivity.class);
        startActivity(newActivityIntent);
        finish();
        _adsType = 0;
    }

    private void startVideoActivityFallback() {
        Intent newActivityIntent = new Intent(CalcualatorHideTransitionActivity.this, VideoActivity.class);
        startActivity(newActivityIntent);
        finish();
        _adsType = 0;
    }

    private void startGalleryActivityFallback() {
        Intent newActivityIntent = new Intent(CalcualatorHideTransitionActivity.this, GalleryActivity.class);
        startActivity(newActivityIntent);
        finish();
        _adsType = 0;
    }

    /**
     * Runs on the main thread. Only "1" or "0" counts, and either one has the same effect. While
     * _adsType is 0 nothing happens, so stray strings on the bus are ignored. Each match posts the
     * launch 10 ms later, so it runs on a later main-loop pass instead of inside the event
     * dispatch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (event.equals("1") || event.equals("0")) {
            if (_adsType == 1002) {
                // Codes 1002, 10019 and 10013 go through separate runnable classes built with this
                // activity and an int; the remaining four codes call a launch helper of this class
                // directly.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 1), 10);
            }
            else if (_adsType == 10012) {
                // The video and audio codes call private helpers through lambdas, and each of
                // those helpers zeroes _adsType after launching.
                new Handler(Looper.getMainLooper()).postDelayed(() -> startVideoActivity(), 10);
            }
            else if (_adsType == 10018) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> startAudioActivity(), 10);
            }
            else if (_adsType == 10019) {
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 6), 10);
            }
            else if (_adsType == 10013) {
                new Handler(Looper.getMainLooper()).postDelayed(new TransitionRunnable(this, 0), 10);
            }
            else if (_adsType == 10016) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> startVideoActivityFallback(), 10);
            }
            else if (_adsType == 10020) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> startGalleryActivityFallback(), 10);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits delivery to the visible span; a
        // plain, non-sticky string posted while this screen is stopped is never delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
