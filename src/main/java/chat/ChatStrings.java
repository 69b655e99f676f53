package chat;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ChatStrings {
    public static final int DEFAULT_ACCOUNT = R.string.DEFAULT_ACCOUNT;
    public static final int DEFAULT_LOCATION = R.string.DEFAULT_LOCATION;

    private ChatStrings() {}
}
