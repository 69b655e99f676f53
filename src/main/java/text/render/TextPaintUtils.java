/*
 * Scales a fraction by 255 into a TextPaint alpha; 0.5 gives 127.5 before rounding, and NaN leaves
 * alpha unchanged.
 */
package text.render;

import android.text.TextPaint;

public abstract class TextPaintUtils {
    public static final void setAlphaFraction(TextPaint textPaint, float fraction) {
        if (!Float.isNaN(fraction)) {
            fraction = kotlin.ranges.d_2.l(fraction, 0.0f, 1.0f);
            int alpha = rounding.MathUtils.roundToInt(fraction *= 255.0f);
            textPaint.setAlpha(alpha);
        }
    }
}
