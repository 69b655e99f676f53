package yl;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutRes {
    public static final int progressPanel = R.layout.progress_panel;

    private LayoutRes() {}
}
