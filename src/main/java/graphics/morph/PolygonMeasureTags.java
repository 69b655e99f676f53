/*
 * Exposes one constant tag string via a static getter.
 */
package graphics.morph;

public abstract class PolygonMeasureTags {
    private static final String TAG = "PolygonMeasure";

    public static final String getTag() {
        return TAG;
    }
}
