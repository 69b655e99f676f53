/*
 * Single-method contract turning one float into another float.
 */
package graphics.morph;

public interface Easing {
    public float transform(float value);
}
