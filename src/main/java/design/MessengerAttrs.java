package design;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class MessengerAttrs {
    public static final int callButtonStyle = R.attr.callButtonStyle;
    public static final int secondaryCallButtonStyle = R.attr.secondaryCallButtonStyle;
    public static final int textCallButtonStyle = R.attr.textCallButtonStyle;

    private MessengerAttrs() {}
}
