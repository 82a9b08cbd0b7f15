/*
 * Stores a few app settings (saved version string, interval, language, login flag) and any
 * caller-named boolean, int or string in the private preferences file "MY_PREF". The constructor
 * opens the file and creates one editor that every setter reuses. Each setter writes one value and
 * commits it synchronously, so a getter called right after sees the new value.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    private final SharedPreferences pref;

    private final SharedPreferences.Editor editor;
    /**
     * Read only in the constructor, so changing it on an existing instance has no effect on the
     * already opened file.
     */
    public int PRIVATE_MODE = 0;

    public PrefManager(Context context)
    {
        this.pref = context.getSharedPreferences( "MY_PREF", PRIVATE_MODE);
        this.editor = this.pref.edit();
    }
    /**
     * Reads the value written by set_str, or "" if none was ever saved.
     */
    public String get_app_version()
    {
        return this.pref.getString("current_version", "");
    }

    public boolean get_bool(String key, boolean  default_value)
    {
        return this.pref.getBoolean(key , default_value);
    }

    public int get_interval()
    {
        // Returns 0 until set_interval has stored a value.
        return this.pref.getInt("interval", 0);
    }

    public String get_lan()
    {
        // Falls back to "English" when set_lan has never run.
        return this.pref.getString("m_lan", "English");
    }
    public boolean get_permission()
    {

        // Uses the "login" key shared with set_permission; false until it is set.
        return  this.pref.getBoolean("login",false);
    }
    public int get_pos(String key, int default_value)
    {
        return this.pref.getInt(key, default_value);
    }

    public String get_string(String key, String  default_value)
    {
        return this.pref.getString(key , default_value);
    }


    public void set_bool(String key,  boolean  value)
    {
        this.editor.putBoolean(key , value);
        // commit blocks until the write is on disk, so calling this on the main thread waits for
        // the write.
        this.editor.commit();
    }

    public void set_interval(int interval)
    {
        this.editor.putInt("interval", interval);
        this.editor.commit();
    }

    public void set_lan(String lan){
        this.editor.putString("m_lan", lan);
        this.editor.commit();
    }
    public void set_permission(boolean permission){
        this.editor.putBoolean("login",permission);
        this.editor.commit();
    }

    public void set_pos(String key, int value)
    {
        this.editor.putInt(key , value);
        this.editor.commit();
    }

    /**
     * Writes the "current_version" key, which is what get_app_version reads back.
     */
    public void set_str(String version)
    {
        this.editor.putString("current_version", version);
        this.editor.commit();
    }

    public void set_string(String key,  String  value)
    {
        this.editor.putString(key , value);
        this.editor.commit();
    }
}
