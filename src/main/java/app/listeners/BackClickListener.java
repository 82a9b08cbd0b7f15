/*
 * Sends a back-arrow click to the static back handler of the screen it belongs to, chosen by kind.
 * The target is cast to that screen's class only when the click arrives.
 */
package app.listeners;

import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AboutActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.FilemanagerActivity;

/**
 * Back arrow of two screens: kind 0 expects an AboutActivity target, kind 2 a FilemanagerActivity.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds other than 0 and 2 fall out of the switch, so the click does nothing. A target of
        // the wrong class throws ClassCastException.
        switch (this.kind) {
            case 0:
                AboutActivity.onBackClicked((AboutActivity) this.target, view);
                return;
            case 2:
                FilemanagerActivity.onBackClick((FilemanagerActivity) this.target, view);
                return;
        }
    }
}
