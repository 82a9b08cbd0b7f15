/*
 * Before each draw pass, compares the rotation read from button.w with the value cached in
 * button.p. On a change, it stores the new value and calls button.v().
 */
package fab.anim;

import android.view.ViewTreeObserver;

public class PreDrawRotationListener implements ViewTreeObserver.OnPreDrawListener
{
    public final com.google.android.material.floatingactionbutton.d_2 button;

    @Override
    public boolean onPreDraw() {
        float rotation = this.button.w.getRotation();
        if (this.button.p != rotation) {
            this.button.p = rotation;
            com.google.android.material.floatingactionbutton.d_2 target = this.button;
            target.v();
        }
        // Returning true lets every draw pass go ahead.
        return true;
    }

    public PreDrawRotationListener(com.google.android.material.floatingactionbutton.d_2 fab) {
        this.button = fab;
    }
}
