/*
 * Three fixed int style identifiers, inlined into callers at compile time.
 */
package app.ids.styles;

public abstract class TextStyleIds {
    public static final int titleStyleId = 2131558830;
    public static final int bodyStyleId = 2131558831;
    public static final int captionStyleId = 2131558832;
}
