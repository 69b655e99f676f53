package app.delivery;

import app.visibility.DeliveryDetailsParams;

import com.obsazo.taxi.rides.city.passenger.delivery_details.ui.DeliveryDetailsViewModel;

/**
 * Builds the delivery-details dialog's view model for the params the dialog opens with
 * (DeliveryDetailsComponentFactory, the view model's factory, hands them here).
 */
public interface DeliveryDetailsComponent {
    DeliveryDetailsViewModel get(DeliveryDetailsParams params);
}
