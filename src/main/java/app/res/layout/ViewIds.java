package app.res.layout;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ViewIds {
    public static final int arrow = R.id.arrow;
    public static final int closeButton = R.id.closeButton;
    public static final int container = R.id.container;
    public static final int contentView = R.id.contentView;
    public static final int divider = R.id.divider;
    public static final int frame = R.id.frame;
    public static final int icon = R.id.icon;
    public static final int loader = R.id.loader;
    public static final int motionLayout = R.id.motionLayout;
    public static final int placeholder = R.id.placeholder;
    public static final int titleText = R.id.titleText;

    private ViewIds() {}

    public static final int titleView = R.id.titleView;
    public static final int titleLoader = R.id.titleLoader;
    public static final int pinAvatar = R.id.pinAvatar;
}
