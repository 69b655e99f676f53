package onboarding;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class RadioButtonDrawables {
    public static final int DEFAULT = R.drawable.radio_button_default;
    public static final int TABS_NEW = R.drawable.radio_button_tabs_new;

    private RadioButtonDrawables() {}
}
