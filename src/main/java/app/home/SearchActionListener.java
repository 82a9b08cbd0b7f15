/*
 * Starts the fragment's search when the keyboard sends the Done action or IME_NULL, which a
 * hardware Enter key produces. Exceptions from the search are only logged.
 */
package app.home;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SearchActionListener implements TextView.OnEditorActionListener {
    public final HomePagerFragment fragment;

    public SearchActionListener(HomePagerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            try {
                HomePagerFragment.performSearch(fragment);
            }catch (Exception e){
                Log.d("HomePagerFragment", "onEditorAction: ");
            }

            // Returning true marks the action as handled, so the editor skips its default
            // handling. Other actions return false and keep the default handling.
            return true;
        }
        return false;
    }

}
