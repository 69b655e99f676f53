/*
 * Fixed int identifiers for list parts; as compile-time constants, their values are inlined into
 * callers.
 */
package app.ids.styles;

public abstract class ListIds {
    public static final int listHeaderId = 2131363132;
    public static final int listItemId = 2131363702;
    public static final int listFooterId = 2131363983;
    public static final int listEmptyId = 2131364000;
}
