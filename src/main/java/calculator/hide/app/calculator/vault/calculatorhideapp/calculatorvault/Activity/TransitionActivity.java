/*
 * Shows a short transition screen for one vault section, picked by the int extra "index", then
 * opens that section after three seconds. On the creation that first adds this screen's name to
 * the shared Util.activityData_list, users for whom Common.is_subscribe is false are sent to the
 * ad path instead: a destination code is stored in _adsType and InterTwoManager is asked to show
 * an interstitial. onMessageEvent then opens the stored destination when an EventBus String event
 * "1" or "0" arrives. onStart and onStop register and unregister the activity, so that event is
 * only delivered while the screen is started.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.SessionManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Util;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.ads.InterTwoManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransitionActivity extends AppCompatActivity {

    private ImageView image;
    private TextView text;

    public int index;
    /**
     * True only for the creation that added "TransitionActivity" to the shared list; every later
     * creation sees false and opens its section directly.
     */
    private boolean isAdShown;

    /**
     * Destination code saved just before the interstitial is requested, and 0 when none is
     * pending. onMessageEvent maps each code back to the destination the direct path would open,
     * for example 1004 to VideoActivity, then resets it to 0.
     */
    private int _adsType = 0;
    /**
     * appLockUrl is overwritten on each App Lock launch with the value read from SessionManager at
     * that moment.
     */
    private String gethowtouse, appLockUrl;

    /**
     * Sets the icon and label for the chosen index, then posts one delayed Runnable that either
     * navigates or starts the ad path; the screen itself is never finished here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_transtion);


        // Util.activityData_list is static and shared by the app. The name stays in it after this
        // check, so the ad path can only be taken once while the entry remains.
        if (Util.activityData_list.contains("TransitionActivity")) {
            isAdShown = false;

        } else {

            isAdShown = true;
            Util.activityData_list.add("TransitionActivity");
        }


        TextView version_tv = findViewById(R.id.version_tv);
        // The version label is a fixed literal set in code and is not read from the package.
        version_tv.setText("6.4.1");

        image = findViewById(R.id.image);
        text = findViewById(R.id.text);


        // A missing extra gives 0 and so the Gallery branch. A value outside 0 to 9 matches no
        // branch, so the layout's own image and text stay and nothing is scheduled.
        index = getIntent().getIntExtra("index", 0);

        if (index == 0) {
            image.setImageResource(R.drawable.gallery);
            text.setText(getResources().getString(R.string.Gallery));
            // Each branch posts a one-shot Runnable on the main looper after 3000 ms. It is never
            // removed when the activity stops or is destroyed, which is why the finishing check at
            // its start is needed.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    // A screen left or recreated during the wait opens nothing.
                    if (isFinishing() || isDestroyed()) return;

                    // Example: first visit and not subscribed gives _adsType 1003 and an
                    // interstitial, with no navigation yet. First visit and subscribed opens
                    // GalleryActivity at once. Any later visit skips the subscription check and
                    // opens it at once.
                    if (isAdShown) {
                        if (!Common.is_subscribe(getApplicationContext())) {
                            _adsType = 1003;
                            InterTwoManager.ShowIntertestial(TransitionActivity.this);
                        } else {
                            startActivity(new Intent(TransitionActivity.this, GalleryActivity.class));
                        }
                    } else {
                        startActivity(new Intent(TransitionActivity.this, GalleryActivity.class));
                    }

                }
            }, 3000);


        } else if (index == 1) {
            image.setImageResource(R.drawable.video);
            text.setText(getResources().getString(R.string.Video));
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;

                    if (isAdShown) {
                        if (!Common.is_subscribe(getApplicationContext())) {
                            _adsType = 1004;
                            InterTwoManager.ShowIntertestial(TransitionActivity.this);
                        } else {
                            startActivity(new Intent(TransitionActivity.this, VideoActivity.class));
                        }
                    } else {
                        startActivity(new Intent(TransitionActivity.this, VideoActivity.class));
                    }

                }
            }, 3000);


        } else if (index == 2) {
            image.setImageResource(R.drawable.hide_app);
            text.setText("Hide App");
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;

                    Intent i;
                    if (isAdShown) {
                        if (!Common.is_subscribe(getApplicationContext())) {
                            _adsType = 100202;
                            InterTwoManager.ShowIntertestial(TransitionActivity.this);
                        } else {
                            i = new Intent(TransitionActivity.this, AppListActivity.class);
                            // The "tag" value is read from HomeActivity's instance when the delay
                            // ends, so it reflects the flag at launch time rather than at
                            // creation.
                            i.putExtra("tag", HomeActivity.getInstance().hiddenAppExitWithOutLauncher);
                            startActivity(i);
                        }
                    } else {
                        i = new Intent(TransitionActivity.this, AppListActivity.class);
                        i.putExtra("tag", HomeActivity.getInstance().hiddenAppExitWithOutLauncher);
                        startActivity(i);
                    }
                }
            }, 3000);


        } else if (index == 3) {
            image.setImageResource(R.drawable.audio);
            text.setText(getResources().getString(R.string.Audio));
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;

                    if (isAdShown) {
                        if (!Common.is_subscribe(getApplicationContext())) {
                            _adsType = 1005;
                            InterTwoManager.ShowIntertestial(TransitionActivity.this);
                        } else {
                            startActivity(new Intent(TransitionActivity.this, AudioActivity.class));
                        }
                    } else {
                        startActivity(new Intent(TransitionActivity.this, AudioActivity.class));
                    }

                }
            }, 3000);


        } else if (index == 4) {
            // Index 4 opens no activity of this app. Both of its paths resolve the stored App Lock
            // link through SessionManager and hand it to ACTION_VIEW.
            image.setImageResource(R.drawable.applock);
            text.setText(getResources().getString(R.string.App_Lock));
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;
                    if (isAdShown) {
                        if (!Common.is_subscribe(getApplicationContext())) {
                            _adsType = 10017;
                            InterTwoManager.ShowIntertestial(TransitionActivity.this);
                        } else {
                            // The App Lock target is a URI stored by SessionManager and opened
                            // with ACTION_VIEW, not an activity of this app. Any failure to read,
                            // parse or launch it is logged and told in a toast, and nothing opens.
                            try {
                                SessionManager sessionManager = new SessionManager(getApplicationContext());
                                appLockUrl = sessionManager.getapplock(getApplicationContext());
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLockUrl));
                                startActivity(browserIntent);
                            } catch (Exception e) {
                                // Only a debug log line is written; the exception itself is
                                // neither logged nor rethrown.
                                Log.d("TAG", "run: ");
                                Toast.makeText(TransitionActivity.this, R.string.no_browser, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        try {
                            SessionManager sessionManager1 = new SessionManager(getApplicationContext());
                            appLockUrl = sessionManager1.getapplock(getApplicationContext());
                            Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(appLockUrl));
                            startActivity(browserIntent1);
                        } catch (Exception e) {
                            Log.d("TAG", "run: ");
                            Toast.makeText(TransitionActivity.this, R.string.no_browser, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }, 3000);
        } else if (index == 5) {
            image.setImageResource(R.drawable.documents);
            text.setText(getResources().getString(R.string.Documents));
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;

                    if (isAdShown) {
                        if (!Common.is_subscribe(getApplicationContext())) {
                            _adsType = 1006;
                            InterTwoManager.ShowIntertestial(TransitionActivity.this);
                        } else {
                            startActivity(new Intent(TransitionActivity.this, DocumentActivity.class));
                        }
                    } else {
                        startActivity(new Intent(TransitionActivity.this, DocumentActivity.class));
                    }

                }
            }, 3000);

        } else if (index == 6) {
            image.setImageResource(R.drawable.folder);
            text.setText(getResources().getString(R.string.File_Manager));
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;

                    if (isAdShown) {
                        if (!Common.is_subscribe(getApplicationContext())) {
                            _adsType = 1007;
                            InterTwoManager.ShowIntertestial(TransitionActivity.this);
                        } else {
                            startActivity(new Intent(TransitionActivity.this, FilemanagerActivity.class));
                        }
                    } else {
                        startActivity(new Intent(TransitionActivity.this, FilemanagerActivity.class));
                    }

                }
            }, 3000);


        } else if (index == 7) {
            image.setImageResource(R.drawable.note);
            text.setText(getResources().getString(R.string.Notes));
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;

                    if (isAdShown) {
                        if (!Common.is_subscribe(getApplicationContext())) {
                            _adsType = 1008;
                            InterTwoManager.ShowIntertestial(TransitionActivity.this);
                        } else {
                            startActivity(new Intent(TransitionActivity.this, NoteActivity.class));
                        }
                    } else {
                        startActivity(new Intent(TransitionActivity.this, NoteActivity.class));
                    }

                }
            }, 3000);


        } else if (index == 8) {
            image.setImageResource(R.drawable.bin);
            text.setText(getResources().getString(R.string.Recycle_Bin));
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;
                    if (isAdShown) {
                        if (!Common.is_subscribe(getApplicationContext())) {
                            _adsType = 1009;
                            InterTwoManager.ShowIntertestial(TransitionActivity.this);
                        } else {
                            Intent intent = new Intent(TransitionActivity.this, RecycleBinActivity.class);
                            // The "from" extra set to "transition" is the same pair the event path
                            // adds for this destination, so both routes launch RecycleBinActivity
                            // alike.
                            intent.putExtra("from", "transition");
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(TransitionActivity.this, RecycleBinActivity.class);
                        intent.putExtra("from", "transition");
                        startActivity(intent);
                    }

                }
            }, 3000);


        } else if (index == 9) {
            // The Disguise Icon screen uses the app_icon_0 drawable as its preview and passes the
            // same "from" extra as the Recycle Bin.
            image.setImageResource(R.drawable.app_icon_0);
            text.setText(getResources().getString(R.string.Disguise_Icon));
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;
                    if (isAdShown) {
                        if (!Common.is_subscribe(getApplicationContext())) {
                            _adsType = 10011;
                            InterTwoManager.ShowIntertestial(TransitionActivity.this);
                        } else {

                            Intent i = new Intent(TransitionActivity.this, DisguiseActivity.class);
                            i.putExtra("from", "transition");
                            startActivity(i);
                        }
                    } else {

                        Intent i = new Intent(TransitionActivity.this, DisguiseActivity.class);
                        i.putExtra("from", "transition");
                        startActivity(i);
                    }

                }
            }, 3000);
        }

    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread. That is required here because the
     * method starts activities and shows toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String s) {
        // Only "1" and "0" act, and both take the same route. Any other string posted to this
        // subscriber is ignored and leaves _adsType as it is.
        if (s.equals("1") || s.equals("0")) {
            // Each branch below sets i, so i is non-null whenever control reaches startActivity.
            Intent i = null;
            if (_adsType == 1003) {
                i = new Intent(TransitionActivity.this, GalleryActivity.class);

            } else if (_adsType == 1004) {
                i = new Intent(TransitionActivity.this, VideoActivity.class);

            } else if (_adsType == 100202) {
                i = new Intent(TransitionActivity.this, AppListActivity.class);
                // As on the direct path, the "tag" value is read from HomeActivity at the moment
                // the event arrives.
                i.putExtra("tag", HomeActivity.getInstance().hiddenAppExitWithOutLauncher);
            } else if (_adsType == 1005) {
                i = new Intent(TransitionActivity.this, AudioActivity.class);

            } else if (_adsType == 10017) {

                // Same lookup as the direct App Lock path. The stored URI is read again here
                // rather than reused from appLockUrl, because appLockUrl is only filled on the direct
                // path.
                SessionManager sessionManager = new SessionManager(getApplicationContext());
                appLockUrl = sessionManager.getapplock(getApplicationContext());
                Intent browsableIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLockUrl));
                i = browsableIntent;

            } else if (_adsType == 1006) {
                i = new Intent(TransitionActivity.this, DocumentActivity.class);

            } else if (_adsType == 1007) {
                i = new Intent(TransitionActivity.this, FilemanagerActivity.class);


            } else if (_adsType == 1008) {
                i = new Intent(TransitionActivity.this, NoteActivity.class);


            } else if (_adsType == 1009) {
                i = new Intent(TransitionActivity.this, RecycleBinActivity.class);
                i.putExtra("from", "transition");

            } else if (_adsType == 10011) {
                i = new Intent(TransitionActivity.this, DisguiseActivity.class);
                i.putExtra("from", "transition");

            } else {
                // With no pending code there is nothing to open. For example, an event arriving
                // after a direct launch finds _adsType at 0 and returns here.
                return;
            }
            // An App Lock link that is empty, or that no browser opens, fails here as on the
            // direct path.
            try {
                // Only the launch is guarded. The SessionManager lookup and Uri.parse for the App
                // Lock link run before this try.
                startActivity(i);
            } catch (Exception e) {
                Toast.makeText(this, R.string.no_browser, Toast.LENGTH_SHORT).show();
            }

            // Clearing the code means a second "1" or "0" event finds no pending destination and
            // returns, so one interstitial opens one destination at most.
            _adsType = 0;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps each register paired with one
        // unregister across repeated start and stop cycles; EventBus rejects registering a
        // subscriber that is already registered. If the event is posted while the screen is
        // stopped, it is not delivered here and _adsType stays pending.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this call no String events reach onMessageEvent until onStart registers the
        // activity again.
        EventBus.getDefault().unregister(this);
    }
}
