/*
 * Maps an animation fraction onto a table of samples spread evenly over 0 to 1, by blending the
 * two samples on either side of it. Any input at or past either end returns exactly 0 or 1.
 */
package app.anim;

import app.util.LerpUtil;

import android.view.animation.Interpolator;

// Linearly interpolates between evenly spaced sample values.
public abstract class FloatArrayInterpolator implements Interpolator {

    public final float step;
    public final float[] values;

    public FloatArrayInterpolator(final float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(final float scalar) {
        if (scalar >= 1.0f) {
            return 1.0f;
        } else if (scalar <= 0.0f) {
            return 0.0f;
        }
        // Finds the segment that holds the input, capped at the last segment. With five samples
        // the step is 0.25, so 0.6 gives index 2 and a local fraction of (0.6 - 0.5) / 0.25 = 0.4
        // between samples 2 and 3.
        final int index = Math.min((int) (scalar * (values.length - 1)), values.length - 2);
        return LerpUtil.lerp(
            values[index + 1],
            values[index],
            (scalar - (index * step)) / step,
            values[index]
        );
    }
}
