/*
 * Two fixed int toolbar identifiers, compile-time constants inlined where used.
 */
package app.ids.views;

public abstract class ToolbarIds {
    public static final int toolbarMenuId = 2131362641;
    public static final int toolbarTitleId = 2131362825;
}
