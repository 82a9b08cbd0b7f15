package app.home;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's wallpaper. Robolectric 4.18.1's own WallpaperManager shadow names a class that
 * SDK 35 lacks (WallpaperDescription), so a launcher test puts this one in its place.
 */
@Implements(WallpaperManager.class)
public class DeviceWallpaper {
    @Implementation
    protected Drawable getDrawable() {
        return new ColorDrawable(Color.rgb(30, 60, 90));
    }
}
