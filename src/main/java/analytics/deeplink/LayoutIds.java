/*
 * Exposes a single layout resource id as an int constant.
 */
package analytics.deeplink;

public abstract class LayoutIds {
    public static final int layoutId = 2130903040;
}
