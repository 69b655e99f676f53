/*
 * One fixed int identifier, a compile-time constant inlined into any caller.
 */
package app.ids.views;

public abstract class ButtonIds {
    public static final int primaryButtonId = 2131558662;
}
