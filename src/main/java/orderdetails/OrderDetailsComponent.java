package orderdetails;

import com.obsazo.taxi.rides.city.passenger.orderdetails.OrderDetailsViewModel;

/**
 * What the order-details screen's view model provider asks of the graph: a new view model.
 */
public interface OrderDetailsComponent {
    OrderDetailsViewModel createViewModel();
}
