/*
 * Integer layout resource ids used to inflate the sheet and row layouts.
 */
package app.res;

public abstract class LayoutIds {
   public static final int layoutSheet = 2131558443;
   public static final int layoutRow = 2131558445;
}
