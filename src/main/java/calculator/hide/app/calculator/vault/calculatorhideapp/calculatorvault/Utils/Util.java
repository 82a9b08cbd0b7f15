package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Util {

    /** Names of the screens already visited in this process; their first visit shows an interstitial. */
    public static List<String> activityData_list = new ArrayList<>();

    /** The vault's root folder on external storage, created when missing. */
    public static String getFolder1() {
        File folder = new File(Environment.getExternalStorageDirectory(), ".CalculatorTwoVault");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
