package app.ui.res;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ViewIds {
    public static final int actionButton = R.id.actionButton;
    public static final int backButton = R.id.backButton;
    public static final int iconView = R.id.iconView;
    public static final int logoView = R.id.logoView;
    public static final int submitButton = R.id.submitButton;
    public static final int subtitleView = R.id.subtitleView;
    public static final int titleView = R.id.titleView;
    public static final int toolbar = R.id.toolbar;

    private ViewIds() {}
}
