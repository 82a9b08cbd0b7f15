/*
 * Shows a file-manager hub with five section tiles (gallery, video, audio, documents, notes) and a
 * back arrow, each wired to a listener that is handed this activity. Static on...Click methods
 * forward to private helpers that each start TransitionActivity with an integer "index" extra. For
 * non-subscribers, a banner is loaded into a container, first as an AdView and, if that fails, as
 * an Ad Manager view, both sized from the screen width. The flag field links onRestart to onStart
 * so that a return to this screen after it was stopped sends the user to CalculatorActivityy
 * instead.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.listeners.VideoTileClickListener;
import app.listeners.DocumentTileClickListener;
import app.listeners.BackClickListener;
import app.listeners.GalleryTileClickListener;
import app.listeners.NoteTileClickListener;
import app.listeners.DialogActionClickListener;

public class FilemanagerActivity extends AppCompatActivity {
    private PrefManager prefManager;
    private Activity activity;
    /**
     * Starts true, and within this class it is only set false in onRestart; onStart reads it to
     * decide whether to leave for the calculator.
     */
    public boolean flag = true;
    public TextView maintext;
    private ImageView back;
    private LinearLayout gallery,audio,document,note,video;
    private TextView galleryLabel,videoLabel,audioLabel,documentsLabel,notesLabel;
    /**
     * The plain AdView is tried first; adManagerAdView is only created after the AdView reports a
     * load failure.
     */
    private com.google.android.gms.ads.AdView adView;
    private AdManagerAdView adManagerAdView;

    /**
     * Only looked up for non-subscribers, so it stays null otherwise; both banner loaders add
     * their views into it.
     */
    private FrameLayout adContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_file_manager);
        Common.background_secure(this);

        this.activity = this;
        prefManager = new PrefManager(getApplicationContext());

        gallery=(LinearLayout)findViewById(R.id.gallery);
        video=(LinearLayout)findViewById(R.id.video);
        audio=(LinearLayout)findViewById(R.id.audio);
        document=(LinearLayout)findViewById(R.id.document);
        note=(LinearLayout)findViewById(R.id.note);
        galleryLabel=(TextView)findViewById(R.id.g);
        videoLabel=(TextView)findViewById(R.id.v);
        audioLabel=(TextView)findViewById(R.id.a);
        documentsLabel=(TextView)findViewById(R.id.d);
        notesLabel=(TextView)findViewById(R.id.n);

        maintext = findViewById(R.id.maintext);
         maintext.setText(getResources().getString(R.string.File_Manager));
        galleryLabel.setText(getResources().getString(R.string.Gallery));
        videoLabel.setText(getResources().getString(R.string.Video));
        audioLabel.setText(getResources().getString(R.string.Audio));
        documentsLabel.setText(getResources().getString(R.string.Documents));
        notesLabel.setText(getResources().getString(R.string.Notes));

        back=(ImageView)findViewById(R.id.back);
        // Each listener gets this activity and an integer argument; the audio tile uses a
        // dialog-action listener rather than a tile-specific one.
        back.setOnClickListener(new BackClickListener(this,2));
        gallery.setOnClickListener(new GalleryTileClickListener(this,2));
        video .setOnClickListener(new VideoTileClickListener(this,2));
        audio .setOnClickListener(new DialogActionClickListener(this,3));
        document .setOnClickListener(new DocumentTileClickListener(this,4));
        note .setOnClickListener(new NoteTileClickListener(this,4));

        // Banner ads are shown only to users without a subscription
        if(!Common.is_subscribe(getApplicationContext())){


            // The completion callback is empty, so loadBanner below runs straight away rather than
            // waiting for initialization to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            // Must be resolved before loadBanner, which adds the new ad view into this container.
            adContainerView = findViewById(R.id.adView_container);

            loadBanner();
        }
    }

    /**
     * These static entry points take the activity instance and forward to its private open
     * methods, so code outside the class can trigger a section without access to those methods.
     */
    public static void onNoteClick(FilemanagerActivity main, View view) {
        main.openNotes(view);
    }

    public static void onVideoClick(FilemanagerActivity main, View view) {
        main.openVideo(view);
    }

    public static void onBackClick(FilemanagerActivity main, View view) {
        main.goBack(view);
    }

    public static void onAudioClick(FilemanagerActivity main, View view) {
        main.openAudio(view);
    }

    public static void onGalleryClick(FilemanagerActivity main, View view) {
        main.openGallery(view);
    }

    public static void onDocumentClick(FilemanagerActivity main, View view) {
        main.openDocuments(view);
    }

    /**
     * Routes through the overridden onBackPressed below, so the on-screen arrow and the system
     * back action both lead to HomeActivity.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openGallery(View view) {
        try {
            Intent galleryIntent = new Intent(this, TransitionActivity.class);
            // The "index" extra picks the section to open, as TransitionActivity reads it: 0
            // gallery, 1 video, 3 audio, 5 documents, 7 notes.
            galleryIntent.putExtra("index", 0);
            startActivity(galleryIntent);
        }catch (Exception e){
            // A failed launch is only logged with a fixed message; the exception is dropped and
            // the user stays on this screen.
            Log.d("TAG", "onCreate: ");
        }
    }


    private void openVideo(View view) {
        try {
            Intent videoIntent = new Intent(this, TransitionActivity.class);
            videoIntent.putExtra("index", 1);
            startActivity(videoIntent);
        }catch (Exception e){
            Log.d("TAG", "onCreate: ");
        }
    }


    private void openAudio(View view) {

        try {
            Intent audioIntent = new Intent(this, TransitionActivity.class);
            audioIntent.putExtra("index", 3);
            startActivity(audioIntent);
        }catch (Exception e){
            Log.d("TAG", "onCreate: ");
        }

    }

    private void openDocuments(View view) {

        try {
            Intent documentsIntent = new Intent(this, TransitionActivity.class);
            documentsIntent.putExtra("index", 5);
            startActivity(documentsIntent);
        }catch (Exception e){
            Log.d("TAG", "onCreate: ");
        }
    }

    private void openNotes(View view) {
        try {
            Intent notesIntent = new Intent(this, TransitionActivity.class);
            notesIntent.putExtra("index", 7);
            startActivity(notesIntent);
        }catch (Exception e){
            Log.d("TAG", "onCreate: ");
        }

    }
    private void loadBanner() {

        // Create a new ad view.
        adView = new AdView(this);

        adContainerView.addView(adView);
        // The unit id is read from preferences under "banner_two", with the literal passed as the
        // default argument.
        adView.setAdUnitId(prefManager.get_string("banner_two","ca-app-pub-3940256099942544/6300978111"));


        AdRequest adRequest =
                new AdRequest.Builder().build();

        // The SDK needs the size and unit id on the view before loadAd, which is why both are set
        // first.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // Only the failure callback acts; it adds a second view to the same container, and the
        // failed AdView stays in place.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Fall back to the Ad Manager banner
                loadAdManagerBanner();

            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }
    private void loadAdManagerBanner() {

        // Create a new ad view.
        adManagerAdView = new AdManagerAdView(this);

        adContainerView.addView(adManagerAdView);
        // Uses a separate preference key, "fm_banner_two", with the same default literal; no
        // listener is attached, so a failure here ends the fallback chain.
        adManagerAdView.setAdUnitId(prefManager.get_string("fm_banner_two","ca-app-pub-3940256099942544/6300978111"));


        AdManagerAdRequest adRequest =
                new AdManagerAdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adManagerAdView.setAdSize(adSize);

        // Start loading the ad in the background.

        adManagerAdView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units, truncating the result. For example, 1080
        // px at density 2.75 gives 392.7, which becomes 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish this activity itself. It starts
        // HomeActivity, and CLEAR_TOP removes whatever is stacked above an existing HomeActivity
        // in the task.
        Intent intent2 = new Intent(this, HomeActivity.class);
        intent2.putExtra("from", "other");
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent2);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Android calls onRestart just before onStart only when a stopped activity comes back. On
        // first launch the flag stays true, and every later return triggers the redirect in
        // onStart.
        this.flag = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returning to this screen after it was left sends the user back to the calculator
        if (!this.flag) {
            Intent intent2 = new Intent(getApplicationContext(), CalculatorActivityy.class);
            intent2.putExtra("from", "other");
            // NEW_TASK together with CLEAR_TASK empties the task before the calculator starts, so
            // back from the calculator cannot return to this screen.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent2);
            // Also finishes this instance so it does not linger once the redirect has been issued.
            finish();
        }
    }
}
