package app.home;

import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

import androidx.appcompat.widget.PopupMenu;

/**
 * Opens the drawer settings menu when a touch is released over the search field's end icon.
 */
public final class OverflowTouchListener implements View.OnTouchListener {

    public final LauncherHomeFragment fragment;

    public OverflowTouchListener(LauncherHomeFragment fragment) {this.fragment = fragment;}

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        LauncherHomeFragment fragment = this.fragment;
        // Only a release over the end compound drawable opens the menu
        if (event.getAction() == MotionEvent.ACTION_UP &&
                event.getX() >= (fragment.searchEditText.getWidth() -
                        fragment.searchEditText.getCompoundDrawables()[2].getBounds().width())) {
            // getX and getWidth are both in the field's own coordinates, wherever its parent sits.
            PopupMenu popupMenu = new PopupMenu(fragment.appContext, v, Gravity.END);
            new MenuInflater(fragment.appContext).inflate(R.menu.drawer_settings, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(fragment));
            popupMenu.show();
            // Only the handled release is consumed. Every other event falls through to normal
            // field handling.
            return true;
        }
        return false;
    }
}
