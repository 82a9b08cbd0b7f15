/*
 * Forwards a long press on an app tile to HomeActivity's onHiddenItemLongClick, with the item and
 * the pressed view. Exceptions are only logged. It always returns true, so the press is consumed.
 */
package app.home;

import android.util.Log;
import android.view.View;

import app.model.AppItem;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;

public  final  class AppLongClickListener implements View.OnLongClickListener{

    public final AppItem item;

    public AppLongClickListener(AppItem item){
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
            AppItem item = this.item;
            try{
                HomeActivity.getInstance().onHiddenItemLongClick(item,view);
            }catch (Exception e){
                Log.d("TAG", "onBindViewHolder: ");
            }
        return true;
    }
}
