package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.WindowManager;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.CalculatorActivityy;

import java.io.File;

/** Helpers shared by the vault screens. */
public class Common {

    /** The subscription flag that SplashBillingListener restores from the purchase history. */
    public static boolean is_subscribe(Context context) {
        return new PrefManager(context).get_bool("is_subscribe", false);
    }

    /** Keeps the vault's content out of screenshots and the recent-apps preview. */
    public static void background_secure(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** Locks the vault: the calculator opens in a fresh task, asking for the password again. */
    public static void lockVault(Activity activity) {
        Intent intent = new Intent(activity, CalculatorActivityy.class);
        intent.putExtra("from", "other");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** True when the video at uri is wider than tall, so the player turns to landscape. */
    public static boolean rotateScreen(Activity activity, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.getPath());
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return width > height;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Decodes an image file scaled down to a thumbnail of about 200 px. */
    public static Bitmap decodeFile(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int scale = 1;
        while (bounds.outWidth / scale / 2 >= 200 && bounds.outHeight / scale / 2 >= 200) {
            scale *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
