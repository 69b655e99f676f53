/*
 * Packs eight floats, in argument order, into one array and builds a MorphPath from it.
 */
package graphics.morph;

public abstract class MorphPathFactory {
    public static final MorphPath create(float f1, float f2, float f3, float f4, float f5, float f6, float f7, float f8) {
        float[] points = new float[]{f1, f2, f3, f4, f5, f6, f7, f8};
        return new MorphPath(points);
    }
}
