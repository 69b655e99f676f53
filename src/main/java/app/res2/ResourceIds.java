/*
 * Exposes two fixed int constants that callers can read without an instance.
 */
package app.res2;

public abstract class ResourceIds {
    public static final int layoutPrimary = 2131558528;

    public static final int layoutSecondary = 2131558694;
}
