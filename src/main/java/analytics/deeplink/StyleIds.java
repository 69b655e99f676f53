/*
 * Exposes a single style resource id as an int constant.
 */
package analytics.deeplink;

public abstract class StyleIds {
    public static final int styleId = 2131951672;
}
