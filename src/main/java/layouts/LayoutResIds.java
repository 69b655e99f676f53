/*
 * Holds two layout resource ids as compile-time int constants, inlined wherever they are used.
 */
package layouts;

public abstract class LayoutResIds {
    public static final int layoutMain = 2131558882;
    public static final int layoutDetail = 2131558885;
}
