/*
 * Compile-time int constants, inlined into code that reads them, so changing a value means
 * recompiling its users.
 */
package app.navigator;

public abstract class AttrIds {
    public static final int attrColorPrimary = 2130772004;
    public static final int attrColorSecondary = 2130772026;
}
