/*
 * Keeps five ad id strings plus "applock" and "howtouse" strings in the private preferences file
 * "cal". Each getter returns "" for a key never written. Each setter puts one value through the
 * single shared editor and commits it at once. Although the key name "applock" matches the one
 * PreferenceManager uses, this file is separate, so values saved by one class are not visible to
 * the other.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    /**
     * These key names are public, static and not final, so reassigning one changes which key every
     * instance reads and writes.
     */
    public static String openAppId = "open_ad";
    public static String openAppIdAdx = "open_adx";
    public static String openHomeAdId = "open_home";
    public static String openFirstAdId = "open_first";
    public static String openCalAdId = "open_cal";

    public Context context;
    private final SharedPreferences.Editor myEdit;
    private SharedPreferences sharedPreferences;
    public SessionManager(Context ctx){
        this.context = ctx;
        sharedPreferences = ctx.getSharedPreferences("cal",
                Context.MODE_PRIVATE);

        myEdit = sharedPreferences.edit();
    }
    public String getCalAdId() {
        return sharedPreferences.getString(openCalAdId,"");
    }

    /**
     * Writes the open_cal key, which getCalAdId reads.
     */
    public void setCanAdId(String id) {
        myEdit.putString(openCalAdId,id);
        myEdit.commit();
    }
    public String getFirstAdId() {
        return sharedPreferences.getString(openFirstAdId,"");
    }

    public void setFirstAdId(String id) {
        myEdit.putString(openFirstAdId,id);
        myEdit.commit();
    }

    public String getHomeAdId() {
        return sharedPreferences.getString(openHomeAdId,"");
    }

    public void setHomeAdId(String id) {
        myEdit.putString(openHomeAdId,id);
        myEdit.commit();
    }
    public String getOpenAppId() {
        return sharedPreferences.getString(openAppId,"");
    }

    public void setOpenAppId(String selectCategory) {
        myEdit.putString(openAppId,selectCategory);
        myEdit.commit();
    }
    public String getOpenAppIdAdx() {
        return sharedPreferences.getString(openAppIdAdx,"");
    }

    public void setOpenAppIdAdx(String selectCategory) {
        myEdit.putString(openAppIdAdx,selectCategory);
        myEdit.commit();
    }

    /**
     * The context argument is ignored; the read goes to the "cal" file opened in the constructor.
     */
    public String getapplock(Context mContext) {
        return sharedPreferences.getString("applock", "");
    }

    /**
     * The context argument is unused; the value is committed to the "cal" file, not the
     * package-named file.
     */
    public void setapplock(Context mContext, String json) {
        myEdit.putString("applock", json);
        myEdit.commit();
    }
    public String gethowtouse() {
        return sharedPreferences.getString("howtouse", "");
    }

    /**
     * Stores the string under "howtouse" and commits it immediately, so gethowtouse returns it
     * afterwards.
     */
    public void sethowtouse(String json) {
        myEdit.putString("howtouse", json);
        myEdit.commit();
    }



}
