package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class RtlUtils {

    /** Lays the screen out right-to-left when the current locale is written that way. */
    public static void setScreenDirection(Activity activity) {
        boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        activity.getWindow().getDecorView().setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }
}
