/*
 * Database result callbacks: two methods take untyped Object payloads, one takes a Context, one
 * takes an error message.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db;

import android.content.Context;

public interface DbCallback {

    public void get_all_folder(Object o);

    public void load_folder(Object object);

    public void data_inserted(Context context);

    public void error_(String errorMessage);
}
