package chat;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class DimenIds {
    public static final int chatGroupedItemSpacing = R.dimen.chatGroupedItemSpacing;
    public static final int chatItemSpacing = R.dimen.chatItemSpacing;
    public static final int defaultMargin = R.dimen.defaultMargin;
    public static final int sameTypeMargin = R.dimen.sameTypeMargin;

    private DimenIds() {}
}
