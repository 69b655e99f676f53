package search;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class IdResources {
    public static final int resultsList = R.id.resultsList;
    public static final int searchInput = R.id.searchInput;
    public static final int searchLayout = R.id.searchLayout;

    private IdResources() {}
}
