package onboarding;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class Ids {
    public static final int actionButton = R.id.actionButton;
    public static final int avatarView = R.id.avatarView;
    public static final int closeIcon = R.id.closeIcon;
    public static final int contentLayout = R.id.contentLayout;
    public static final int footerLayout = R.id.footerLayout;
    public static final int headerLayout = R.id.headerLayout;
    public static final int iconView = R.id.iconView;
    public static final int loader = R.id.loader;
    public static final int logoView = R.id.logoView;
    public static final int pager = R.id.pager;
    public static final int statusIcon = R.id.statusIcon;
    public static final int subtitleView = R.id.subtitleView;
    public static final int tabGroup = R.id.tabGroup;
    public static final int titleView = R.id.titleView;

    private Ids() {}
}
