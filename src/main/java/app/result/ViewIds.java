package app.result;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ViewIds {
    public static final int actionButton = R.id.actionButton;
    public static final int arrowButton = R.id.arrowButton;
    public static final int buttonContainer = R.id.buttonContainer;
    public static final int containerLayout = R.id.containerLayout;
    public static final int contentView = R.id.contentView;
    public static final int dividerView = R.id.dividerView;
    public static final int footerView = R.id.footerView;
    public static final int headerView = R.id.headerView;
    public static final int phone_number_text = R.id.phone_number_text;
    public static final int scrollView = R.id.scrollView;
    public static final int shadowLayout = R.id.shadowLayout;
    public static final int statusView = R.id.statusView;

    private ViewIds() {}
}
