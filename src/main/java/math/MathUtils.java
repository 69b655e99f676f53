/*
 * ceilToInt rounds up first, so 2.1f becomes 3.0 and then 3; roundToInt delegates to Kotlin.
 */
package math;

public abstract class MathUtils {
    public static final int ceilToInt(float value) {
        return kotlin.math.MathKt.roundToInt((float)Math.ceil(value));
    }

    public static final int roundToInt(double value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
