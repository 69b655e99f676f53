/*
 * A compile-time int constant, inlined into code that reads it, so changing it means recompiling
 * its users.
 */
package app.res.layout;

public abstract class LayoutIds {
    public static final int layoutMainScreen = 2131558727;
}
