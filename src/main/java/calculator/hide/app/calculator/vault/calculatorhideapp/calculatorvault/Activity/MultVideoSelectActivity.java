package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

import app.listeners.ActivityClickListener;

/**
 * The video picker: the photo picker's grid over the device's videos. Tapping the count returns
 * the picked paths as "files" with RESULT_OK.
 */
public class MultVideoSelectActivity extends MultiPhotoSelectActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.back).setOnClickListener(new ActivityClickListener(this, 4));
    }

    /** The back arrow. */
    public static void onViewClick(MultVideoSelectActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public Uri mediaUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    /** Returns to the video list without a result. */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, VideoActivity.class));
        finish();
    }
}
