/*
 * Supplies a fixed tag string through a static getter.
 */
package graphics.morph;

public abstract class MorphTags {
    private static final String TAG = "Morph";

    public static final String getTag() {
        return TAG;
    }
}
