/*
 * Holds one attribute resource id, set once in the static initializer.
 */
package app.resources4;

/** Attribute resource id. */
public abstract class AttrIds {
    public static final int defaultStyleAttr;

    static {
        defaultStyleAttr = 2130969110;
    }
}
