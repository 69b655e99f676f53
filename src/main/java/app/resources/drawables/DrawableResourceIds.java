/*
 * Holds a single integer resource id as a compile-time constant.
 */
package app.resources.drawables;

public abstract class DrawableResourceIds {
    public static final int resourceId = 2131363703;
}
