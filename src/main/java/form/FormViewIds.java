/*
 * Copies each needed R.id value into a field named after its view, so code in the form package
 * reads FormViewIds.x; the values are R's own, and nothing here changes them.
 */
package form;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class FormViewIds {
    public static final int bottomText = R.id.bottomText;
    public static final int chips = R.id.chips;
    public static final int comment = R.id.comment;
    /**
     * Each deprecated* id has a twin without the prefix; they are separate ids, so a view found by
     * one is not found by the other.
     */
    public static final int deprecatedBottomText = R.id.deprecatedBottomText;
    public static final int deprecatedComment = R.id.deprecatedComment;
    public static final int deprecatedEndIcon = R.id.deprecatedEndIcon;
    public static final int deprecatedEndText = R.id.deprecatedEndText;
    public static final int deprecatedStartIcon = R.id.deprecatedStartIcon;
    public static final int deprecatedStartText = R.id.deprecatedStartText;
    public static final int deprecatedTextField = R.id.deprecatedTextField;
    public static final int editMode = R.id.editMode;
    public static final int endIcon = R.id.endIcon;
    public static final int endText = R.id.endText;
    public static final int group = R.id.group;
    public static final int icon = R.id.icon;
    public static final int shimmer = R.id.shimmer;
    public static final int skeleton = R.id.skeleton;
    public static final int startIcon = R.id.startIcon;
    public static final int startText = R.id.startText;
    public static final int textField = R.id.textField;
    public static final int title = R.id.title;

    /**
     * Private constructor: the class is only a holder of constants.
     */
    private FormViewIds() {}
}
