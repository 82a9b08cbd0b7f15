/*
 * Interpolates between two Float values in a linear way and clamps small results to zero. Example:
 * from 0 to 8 at fraction 0.01 gives 0.08, which returns 0.
 */
package fab.anim;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public class FabFloatEvaluator implements TypeEvaluator
{
    public FloatEvaluator floatEvaluator;

    public FabFloatEvaluator(com.google.android.material.floatingactionbutton.d_2 fabImpl)
    {
        // The constructor argument is not stored; only a plain FloatEvaluator is kept.
        this.floatEvaluator = new FloatEvaluator();
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue)
    {
        // Start and end values must be Float; any other type makes this cast throw a
        // ClassCastException.
        Float startFloat = (Float) startValue;
        Float endFloat = (Float) endValue;

        float elevation = this.floatEvaluator.evaluate(fraction, startFloat, endFloat);

        // Values below 0.1 snap to zero
        return (elevation < 0.1F) ? 0.0F : elevation;
    }
}
