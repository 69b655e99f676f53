package app.myorders.presenter;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ViewIds {
    public static final int addressTo = R.id.address_to;
    public static final int date = R.id.date;
    public static final int hint = R.id.hint;
    public static final int info = R.id.info;
    public static final int price = R.id.price;
    public static final int route1 = R.id.route1;
    public static final int route2 = R.id.route2;
    public static final int route3 = R.id.route3;
    public static final int status = R.id.status;

    private ViewIds() {}
}
