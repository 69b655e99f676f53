/*
 * Holds one int constant, layoutId, that other code reads by name.
 */
package ui.res;

public abstract class LayoutRes {

    public static final int layoutId = 2130970168;
}
