package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.ads.CalAppOpenManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the main-thread handler and the process-wide flags that the launcher, the
 * splash and the hide-app screens share, and starts the app-open ad manager.
 */
public class MyApplication extends Application {

    public static Handler handler = new Handler(Looper.getMainLooper());
    private static MyApplication instance;

    /** True while the app's own home screen (LauncherActivity) is what the user is in. */
    public boolean isLauncher;
    /** Set when the user comes back from the system home settings on the hide-app screen. */
    public boolean isAppLock;
    /** True on a normal start; the launcher clears it until this app is tapped on its home screen. */
    public boolean fromThisApp = true;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new CalAppOpenManager(this, new PrefManager(this));
    }

    public void show_view(Context context, View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void hide_view(Context context, View view) {
        view.setVisibility(View.GONE);
    }

    public void invisible_view(Context context, View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** Folder of the launcher's Room database file. */
    public static String get_launcher_db_path(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** The display's width ("w") or height (anything else) in pixels. */
    public static int getDisplaySize(Activity activity, String side) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return side.equals("w") ? metrics.widthPixels : metrics.heightPixels;
    }

    /** The wallpapers the launcher can show: the system one, named "default". */
    public static List<Wallpaper> get_wallpaper(Context context) {
        List<Wallpaper> list = new ArrayList<>();
        list.add(new Wallpaper("default", WallpaperManager.getInstance(context).getDrawable()));
        return list;
    }

    public static Drawable resizeImage(Context context, Drawable image, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        image.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        image.draw(new android.graphics.Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static void handleException(Exception e) {
        Log.e("MyApplication", "unhandled", e);
    }

    public static class Wallpaper {
        public final String name;
        public final Drawable drawable;

        public Wallpaper(String name, Drawable drawable) {
            this.name = name;
            this.drawable = drawable;
        }
    }
}
