/*
 * Keeps one integer resource id available as a compile-time constant.
 */
package app.resources.ids;

public abstract class StringResourceIds {

    public static final int resourceId = 2131689475;

}
