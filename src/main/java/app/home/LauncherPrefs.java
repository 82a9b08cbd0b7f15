/*
 * Reads and writes ints in the private preferences file MY_PREF_LAUNCHER, with one editor that
 * every write reuses.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;

public class LauncherPrefs {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;
    public LauncherPrefs(Context context){
        prefs = context.getSharedPreferences("MY_PREF_LAUNCHER",Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public int readInt(String key,int defaultVal){
        return  prefs.getInt(key,defaultVal);
    }
    public void writeInt(String key,int value){
        editor.putInt(key,value);
        // commit writes synchronously before returning, so a value written here can be read back
        // at once.
        editor.commit();
    }

}
