/*
 * Holds a single integer layout resource id for the empty layout.
 */
package app.state;

public abstract class ScreenLayoutIds {
   public static final int layoutEmpty = 2131558936;
}
