/*
 * Pairs two resource-id arrays with fixed positions into them, all assigned in the static
 * initializer so each value is set exactly once.
 */
package app.resources4;

/** Styleable attribute arrays and the indices into them. */
public abstract class StyleableIds {
    /**
     * containerAttrsFirst and containerAttrsSecond are 0 and 1, the only valid positions in the
     * two-element containerAttrs array.
     */
    public static final int containerAttrsFirst;
    public static final int containerAttrsSecond;
    /**
     * The seven layoutAttrs positions run from 0 to 6 in declaration order, one for each entry of
     * layoutAttrs; for example, layoutAttrs[layoutAttrsFifth] reads index 4.
     */
    public static final int layoutAttrsFirst;
    public static final int layoutAttrsSecond;
    public static final int layoutAttrsThird;
    public static final int layoutAttrsFourth;
    public static final int layoutAttrsFifth;
    public static final int layoutAttrsSixth;
    public static final int layoutAttrsSeventh;
    public static final int[] containerAttrs;
    public static final int[] layoutAttrs;

    static {
        containerAttrsFirst = 0;
        containerAttrsSecond = 1;
        layoutAttrsFirst = 0;
        layoutAttrsSecond = 1;
        layoutAttrsThird = 2;
        layoutAttrsFourth = 3;
        layoutAttrsFifth = 4;
        layoutAttrsSixth = 5;
        layoutAttrsSeventh = 6;
        containerAttrs = new int[]{2130969744, 2130970360};
        layoutAttrs = new int[]{16842931, 2130969761, 2130969762, 2130969763, 2130969812, 2130969825, 2130969826};
    }
}
