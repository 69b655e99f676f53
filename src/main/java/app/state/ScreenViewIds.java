package app.state;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ScreenViewIds {
    public static final int errorBannerButton = R.id.errorBannerButton;
    public static final int errorBannerView = R.id.errorBannerView;
    public static final int errorPageButton = R.id.errorPageButton;
    public static final int errorPageView = R.id.errorPageView;
    public static final int loadingView = R.id.loadingView;
    public static final int webView = R.id.webView;
    public static final int webViewClickInterceptor = R.id.webViewClickInterceptor;

    private ScreenViewIds() {}
}
