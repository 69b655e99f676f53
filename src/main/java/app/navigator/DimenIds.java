/*
 * A compile-time int constant, inlined into code that reads it, so changing it means recompiling
 * its users.
 */
package app.navigator;

public abstract class DimenIds {
    public static final int dimenContentPadding = 2131165283;
}
