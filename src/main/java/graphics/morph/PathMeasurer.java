/*
 * Contract for measuring a MorphPath: its total length and the distance at a fraction.
 */
package graphics.morph;

public interface PathMeasurer {
    public float getDistanceAt(MorphPath path, float fraction);

    public float getTotalLength(MorphPath path);
}
