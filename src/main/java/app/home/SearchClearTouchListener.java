/*
 * Treats a finger lifted over the search field's right-hand drawable as a press on that icon, and
 * starts a search if the field has text.
 */
package app.home;

import android.view.MotionEvent;
import android.view.View;

public class SearchClearTouchListener implements View.OnTouchListener {
    public final HomePagerFragment fragment;

    public SearchClearTouchListener(HomePagerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int searchEditTextRightDrawable = 2;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 of getCompoundDrawables is the right drawable, so the field must have one.
            // Example: with a right edge of 1000 and a drawable 60 wide, a release at x 940 or
            // more hits the icon and the touch is consumed, even when the field is empty.
            if (event.getRawX() >= (fragment.binding.searchEditText.getRight() - fragment.binding.searchEditText.getCompoundDrawables()[searchEditTextRightDrawable].getBounds().width())) {
                if (fragment.binding.searchEditText.getText().length() > 0)
                    HomePagerFragment.performSearch(fragment);
                return true;
            }
        }
        return false;
    }
}
