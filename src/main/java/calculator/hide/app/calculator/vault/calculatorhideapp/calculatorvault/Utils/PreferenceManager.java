/*
 * Wraps two separate preference stores. The applock string and clearPrefs use a file named after
 * the app's package. The boolean getters and setters use the default shared preferences and reach
 * them through the static ctx. getInstance keeps the first instance, but every constructor call,
 * including a direct one, replaces ctx for all instances.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    /**
     * Assigned by clearPrefs and getapplock; the methods that read preferences do not use it.
     */
    private static SharedPreferences settings;
    private String json;
    private static PreferenceManager instance;
    /**
     * Static, so the context passed to the most recent constructor call serves all boolean reads
     * and writes.
     */
    private static Context ctx;

    public PreferenceManager(Context context) {
        ctx = context;
    }

    /**
     * Only the first call's context is used to build the instance; later calls return it
     * unchanged, whatever context they pass.
     */
    public static PreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context);
        }

        return instance;
    }

    /**
     * Empties only the package-named file (which holds "applock"); values stored in the default
     * preferences survive.
     */
    public void clearPrefs(Context context) {
        settings = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }

    public String getapplock(Context context) {
        settings = context.getSharedPreferences(context.getPackageName(), 0);
        // Returns "" when setapplock has never stored a value.
        return context.getSharedPreferences(context.getPackageName(), 0).getString("applock", "");
    }

    public Boolean getpreferenceboolean(String key) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext()).getBoolean(key, false);
    }

    /**
     * Reads a boolean from the same store and key space as getpreferenceboolean, defaulting to
     * false.
     */
    public Boolean getpreferencetext(String key) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext()).getBoolean(key, false);
    }

    public void setPreferenceBolean(Boolean value, String key) {
        SharedPreferences.Editor editor = android.preference.PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext()).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void setapplock(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), 0).edit();
        editor.putString("applock", value);
        editor.commit();
    }

    /**
     * Writes exactly as setPreferenceBolean does, so values set here can be read with
     * getpreferenceboolean.
     */
    public void setpreferencetext(Boolean value, String key) {
        SharedPreferences.Editor editor = android.preference.PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext()).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
