package app.myorders.presenter;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    public static final int clientCityMyOrderListActionDialog = R.layout.client_city_my_order_list_action_dialog;
    public static final int myOrderList = R.layout.client_city_my_order_list;
    public static final int orderItem = R.layout.client_city_my_order_item;

    private LayoutIds() {}
}
