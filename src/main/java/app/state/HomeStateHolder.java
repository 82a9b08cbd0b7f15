package app.state;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.HomePagerModel;

/**
 * Hands the page model from the home pager adapter to the page fragment it creates.
 */
public class HomeStateHolder {
    public static HomeStateHolder INSTANCE;
    public HomePagerModel model;
}
