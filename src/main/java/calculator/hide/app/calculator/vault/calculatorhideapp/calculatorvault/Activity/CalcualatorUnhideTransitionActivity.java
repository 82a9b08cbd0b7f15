/*
 * Shows a waiting screen for three seconds, then opens the vault screen named by the "index"
 * extra. On a first visit, a non-subscriber is shown an interstitial before that screen opens. In
 * onCreate a runnable is posted for the recognised target. When it fires, it either starts the
 * target and finishes, or stores a code in _adsType and requests the ad. onMessageEvent,
 * registered with EventBus only between onStart and onStop, turns a "1" or "0" message into a
 * follow-up task chosen by that code. The static start*AfterAd* bridges expose the private
 * launchers, which open the screen, finish and clear _adsType.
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

import app.listeners.ActivityRunnable;
import app.listeners.AdAudioLaunchTask;
import app.listeners.AdDocumentViewLaunchTask;
import app.listeners.AdImageViewLaunchTask;
import app.listeners.DelayedActionRunnable;
import app.listeners.AdDocumentLaunchTask;
import app.listeners.TransitionRunnable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.TaskRunnable;

public class CalcualatorUnhideTransitionActivity extends AppCompatActivity {
   // Screen to open once the interstitial ad has been closed.
   private int _adsType;
   /**
    * True only when this creation added the class name to Util.activityData_list. It gates whether
    * the delayed runnable may request an interstitial; otherwise the runnable opens the target
    * directly.
    */
   private boolean isAdShown;
   /**
    * Raw "index" extra. It must be present, because onCreate calls equals on it. A value outside
    * the eight handled strings schedules nothing and leaves this screen showing.
    */
   public String targetScreen;

   /**
    * Zero means no ad-driven navigation is pending, so onMessageEvent matches no branch until a
    * runnable stores one of its codes.
    */
   public CalcualatorUnhideTransitionActivity() {
      this._adsType = 0;
   }

   /**
    * Each A/B pair of bridges reaches launchers that open the same activity in the same way. They
    * exist so helper task objects built with this activity can call the private methods.
    */
   public static void startAudioAfterAdA(CalcualatorUnhideTransitionActivity activity) {
      activity.launchAudioAfterAdA();
   }

   public static void startAudioAfterAdB(CalcualatorUnhideTransitionActivity activity) {
      activity.launchAudioAfterAdB();
   }

   public static void startDocumentAfterAdA(CalcualatorUnhideTransitionActivity activity) {
      activity.launchDocumentAfterAdA();
   }

   public static void startDocumentAfterAdB(CalcualatorUnhideTransitionActivity activity) {
      activity.launchDocumentAfterAdB();
   }

   public static void startGalleryAfterAdA(CalcualatorUnhideTransitionActivity activity) {
      activity.launchGalleryAfterAdA();
   }

   public static void startGalleryAfterAdB(CalcualatorUnhideTransitionActivity activity) {
      activity.launchGalleryAfterAdB();
   }

   public static void startVideoAfterAdA(CalcualatorUnhideTransitionActivity activity) {
      activity.launchVideoAfterAdA();
   }

   public static void startVideoAfterAdB(CalcualatorUnhideTransitionActivity activity) {
      activity.launchVideoAfterAdB();
   }

   /**
    * Finishing right after starting keeps the waiting screen off the back stack. Resetting
    * _adsType to 0 afterwards means a later "0" or "1" message on the bus launches nothing a
    * second time.
    */
   private void launchAudioAfterAdA() {
      Intent intent = new Intent(this, AudioActivity.class);
      this.startActivity(intent);
      this.finish();
      this._adsType = 0;
   }

   private void launchAudioAfterAdB() {
      Intent intent = new Intent(this, AudioActivity.class);
      this.startActivity(intent);
      this.finish();
      this._adsType = 0;
   }

   private void launchDocumentAfterAdA() {
      Intent intent = new Intent(this, DocumentActivity.class);
      this.startActivity(intent);
      this.finish();
      this._adsType = 0;
   }

   private void launchDocumentAfterAdB() {
      Intent intent = new Intent(this, DocumentActivity.class);
      this.startActivity(intent);
      this.finish();
      this._adsType = 0;
   }

   private void launchGalleryAfterAdA() {
      Intent intent = new Intent(this, GalleryActivity.class);
      this.startActivity(intent);
      this.finish();
      this._adsType = 0;
   }

   private void launchGalleryAfterAdB() {
      Intent intent = new Intent(this, GalleryActivity.class);
      this.startActivity(intent);
      this.finish();
      this._adsType = 0;
   }

   private void launchVideoAfterAdA() {
      Intent intent = new Intent(this, VideoActivity.class);
      this.startActivity(intent);
      this.finish();
      this._adsType = 0;
   }

   private void launchVideoAfterAdB() {
      Intent intent = new Intent(this, VideoActivity.class);
      this.startActivity(intent);
      this.finish();
      this._adsType = 0;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      RtlUtils.setScreenDirection(this);
      this.setContentView(R.layout.activity_calcualator_unhide_transition);
      // getStringExtra yields null when the extra is missing, which the equals chain below does
      // not tolerate.
      this.targetScreen = this.getIntent().getStringExtra("index");
      // The interstitial is only offered on the first visit.
      if(Util.activityData_list.contains("CalcualatorUnhideTransitionActivity")) {
         this.isAdShown = false;
      } else {
         this.isAdShown = true;
         // Once recorded, every later creation finds the name and takes the no-ad branch, for as
         // long as the shared list keeps the entry.
         Util.activityData_list.add("CalcualatorUnhideTransitionActivity");
      }

      // Every branch posts its own runnable with the same 3000 ms delay. The "view" variants open
      // the same activities as the plain names (audioview to Audio, videoview to Video, imageview
      // to Gallery, documentview to Document) and differ only in the _adsType code they store.
      if(this.targetScreen.equals("gallery")) {
         (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
               // A screen left or recreated during the wait opens nothing.
               if(isFinishing() || isDestroyed()) return;
               Intent intent;
               if(CalcualatorUnhideTransitionActivity.this.isAdShown) {
                  // Subscribers skip the ad even on a first visit and fall through to the direct
                  // launch below.
                  if(!Common.is_subscribe(CalcualatorUnhideTransitionActivity.this.getApplicationContext())) {
                     // The code is stored before the ad is requested, so it is already in place
                     // when the result message reaches onMessageEvent, where 1002 selects the
                     // ActivityRunnable branch.
                     CalcualatorUnhideTransitionActivity.this._adsType = 1002;
                     InterThreeManager.ShowIntertestial(CalcualatorUnhideTransitionActivity.this);
                     // Returning skips startActivity and finish. The activity stays alive under
                     // the ad, and navigation now depends entirely on onMessageEvent receiving a
                     // message.
                     return;
                  }

                  // Both arms build the same intent, so the ad branch and the repeat-visit branch
                  // land on the same screen.
                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, GalleryActivity.class);
               } else {
                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, GalleryActivity.class);
               }

               // Finishing after the start removes the waiting screen, so Back from the gallery
               // does not return here.
               CalcualatorUnhideTransitionActivity.this.startActivity(intent);
               CalcualatorUnhideTransitionActivity.this.finish();
            }
         }, 3000L);
      } else if(this.targetScreen.equals("video")) {
         (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
               if(isFinishing() || isDestroyed()) return;
               Intent intent;
               if(CalcualatorUnhideTransitionActivity.this.isAdShown) {
                  if(!Common.is_subscribe(CalcualatorUnhideTransitionActivity.this.getApplicationContext())) {
                     // Code 10012 pairs with the DelayedActionRunnable branch in onMessageEvent.
                     CalcualatorUnhideTransitionActivity.this._adsType = 10012;
                     InterThreeManager.ShowIntertestial(CalcualatorUnhideTransitionActivity.this);
                     return;
                  }

                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, VideoActivity.class);
               } else {
                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, VideoActivity.class);
               }

               CalcualatorUnhideTransitionActivity.this.startActivity(intent);
               CalcualatorUnhideTransitionActivity.this.finish();
            }
         }, 3000L);
      } else if(this.targetScreen.equals("audio")) {
         (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
               if(isFinishing() || isDestroyed()) return;
               Intent intent;
               if(CalcualatorUnhideTransitionActivity.this.isAdShown) {
                  if(!Common.is_subscribe(CalcualatorUnhideTransitionActivity.this.getApplicationContext())) {
                     // Code 10018 pairs with the AdAudioLaunchTask branch in onMessageEvent.
                     CalcualatorUnhideTransitionActivity.this._adsType = 10018;
                     InterThreeManager.ShowIntertestial(CalcualatorUnhideTransitionActivity.this);
                     return;
                  }

                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, AudioActivity.class);
               } else {
                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, AudioActivity.class);
               }

               CalcualatorUnhideTransitionActivity.this.startActivity(intent);
               CalcualatorUnhideTransitionActivity.this.finish();
            }
         }, 3000L);
      } else if(this.targetScreen.equals("document")) {
         (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
               if(isFinishing() || isDestroyed()) return;
               Intent intent;
               if(CalcualatorUnhideTransitionActivity.this.isAdShown) {
                  if(!Common.is_subscribe(CalcualatorUnhideTransitionActivity.this.getApplicationContext())) {
                     // Code 10019 pairs with the AdDocumentLaunchTask branch in onMessageEvent.
                     CalcualatorUnhideTransitionActivity.this._adsType = 10019;
                     InterThreeManager.ShowIntertestial(CalcualatorUnhideTransitionActivity.this);
                     return;
                  }

                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, DocumentActivity.class);
               } else {
                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, DocumentActivity.class);
               }

               CalcualatorUnhideTransitionActivity.this.startActivity(intent);
               CalcualatorUnhideTransitionActivity.this.finish();
            }
         }, 3000L);
      } else if(this.targetScreen.equals("audioview")) {
         (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
               if(isFinishing() || isDestroyed()) return;
               Intent intent;
               if(CalcualatorUnhideTransitionActivity.this.isAdShown) {
                  if(!Common.is_subscribe(CalcualatorUnhideTransitionActivity.this.getApplicationContext())) {
                     // Code 10013 pairs with the TaskRunnable branch. The screen still opened here
                     // is AudioActivity, the same as for "audio".
                     CalcualatorUnhideTransitionActivity.this._adsType = 10013;
                     InterThreeManager.ShowIntertestial(CalcualatorUnhideTransitionActivity.this);
                     return;
                  }

                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, AudioActivity.class);
               } else {
                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, AudioActivity.class);
               }

               CalcualatorUnhideTransitionActivity.this.startActivity(intent);
               CalcualatorUnhideTransitionActivity.this.finish();
            }
         }, 3000L);
      } else if(this.targetScreen.equals("videoview")) {
         (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
               if(isFinishing() || isDestroyed()) return;
               Intent intent;
               if(CalcualatorUnhideTransitionActivity.this.isAdShown) {
                  if(!Common.is_subscribe(CalcualatorUnhideTransitionActivity.this.getApplicationContext())) {
                     // Code 10016 pairs with the TransitionRunnable branch. The screen opened is
                     // VideoActivity, the same as for "video".
                     CalcualatorUnhideTransitionActivity.this._adsType = 10016;
                     InterThreeManager.ShowIntertestial(CalcualatorUnhideTransitionActivity.this);
                     return;
                  }

                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, VideoActivity.class);
               } else {
                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, VideoActivity.class);
               }

               CalcualatorUnhideTransitionActivity.this.startActivity(intent);
               CalcualatorUnhideTransitionActivity.this.finish();
            }
         }, 3000L);
      } else if(this.targetScreen.equals("imageview")) {
         (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
               if(isFinishing() || isDestroyed()) return;
               Intent intent;
               if(CalcualatorUnhideTransitionActivity.this.isAdShown) {
                  if(!Common.is_subscribe(CalcualatorUnhideTransitionActivity.this.getApplicationContext())) {
                     // Code 10020 pairs with the AdImageViewLaunchTask branch. The screen opened
                     // is GalleryActivity, the same as for "gallery".
                     CalcualatorUnhideTransitionActivity.this._adsType = 10020;
                     InterThreeManager.ShowIntertestial(CalcualatorUnhideTransitionActivity.this);
                     return;
                  }

                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, GalleryActivity.class);
               } else {
                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, GalleryActivity.class);
               }

               CalcualatorUnhideTransitionActivity.this.startActivity(intent);
               CalcualatorUnhideTransitionActivity.this.finish();
            }
         }, 3000L);
      } else if(this.targetScreen.equals("documentview")) {
         (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
               if(isFinishing() || isDestroyed()) return;
               Intent intent;
               if(CalcualatorUnhideTransitionActivity.this.isAdShown) {
                  if(!Common.is_subscribe(CalcualatorUnhideTransitionActivity.this.getApplicationContext())) {
                     // Code 100201 pairs with the AdDocumentViewLaunchTask branch. The screen
                     // opened is DocumentActivity, the same as for "document".
                     CalcualatorUnhideTransitionActivity.this._adsType = 100201;
                     InterThreeManager.ShowIntertestial(CalcualatorUnhideTransitionActivity.this);
                     return;
                  }

                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, DocumentActivity.class);
               } else {
                  intent = new Intent(CalcualatorUnhideTransitionActivity.this, DocumentActivity.class);
               }

               CalcualatorUnhideTransitionActivity.this.startActivity(intent);
               CalcualatorUnhideTransitionActivity.this.finish();
            }
         }, 3000L);
      }

   }

   // Opens the screen remembered in _adsType once the interstitial reports back.
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onMessageEvent(String message) {
      // Any String posted to the default EventBus reaches this method while the screen is
      // registered. Only "1" and "0" act, and both take the same path, so other strings are
      // ignored.
      if(message.equals("1") || message.equals("0")) {
         // When no ad was requested, _adsType is still 0 and none of the codes below match, so the
         // message does nothing. For example, a repeat visit never sets a code.
         int adsType = this._adsType;
         // Each follow-up task is posted to the main looper with a 10 ms delay instead of running
         // inline. Each task receives this activity and an int whose use lies in the task class.
         if(adsType == 1002) {
            (new Handler(Looper.getMainLooper())).postDelayed(new ActivityRunnable(this, 1), 10L);
         } else if(adsType == 10012) {
            (new Handler(Looper.getMainLooper())).postDelayed(new DelayedActionRunnable(this, 2), 10L);
         } else if(adsType == 10018) {
            (new Handler(Looper.getMainLooper())).postDelayed(new AdAudioLaunchTask(this, 3), 10L);
         } else if(adsType == 10019) {
            (new Handler(Looper.getMainLooper())).postDelayed(new AdDocumentLaunchTask(this, 3), 10L);
         } else if(adsType == 10013) {
            (new Handler(Looper.getMainLooper())).postDelayed(new TaskRunnable(this, 7), 10L);
         } else if(adsType == 10016) {
            (new Handler(Looper.getMainLooper())).postDelayed(new TransitionRunnable(this, 1), 10L);
         } else if(adsType == 10020) {
            (new Handler(Looper.getMainLooper())).postDelayed(new AdImageViewLaunchTask(this, 4), 10L);
         } else if(adsType == 100201) {
            (new Handler(Looper.getMainLooper())).postDelayed(new AdDocumentViewLaunchTask(this, 2), 10L);
         }
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      // Registration is tied to onStart so messages are only received while the screen is started.
      // A String posted while it is stopped is not delivered here, and _adsType keeps its code.
      EventBus.getDefault().register(this);
   }

   @Override
   public void onStop() {
      super.onStop();
      // Unregistering in onStop balances the register in onStart. This keeps exactly one
      // registration per start, since EventBus rejects registering the same subscriber twice.
      EventBus.getDefault().unregister(this);
   }
}
