/*
 * Holds one int constant, viewId, that other code reads by name.
 */
package ui.res;

public abstract class IdRes {

    public static final int viewId = 2131363077;
}
