/*
 * Holds two integer resource id constants, named only by their order.
 */
package app.resources.ids;

public abstract class ColorResourceIds {
    public static final int firstId = 2131558523;
    public static final int secondId = 2131558524;
}
