/*
 * Holds one style resource id, set once in the static initializer.
 */
package app.resources4;

/** Style resource id. */
public abstract class StyleIds {
    public static final int defaultStyle;

    static {
        defaultStyle = 2132019039;
    }
}
