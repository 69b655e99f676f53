/*
 * Creates the delivery-details view model on demand: create() wraps a raw provider, and each get()
 * pairs the given params with a mapper fetched from that provider at call time.
 */
package app.delivery;

import app.options.mapper.OptionStateMapper;
import app.visibility.DeliveryDetailsParams;

import com.obsazo.taxi.rides.city.passenger.delivery_details.ui.DeliveryDetailsViewModel;

import javax.inject.Provider;

/**
 * The delivery-details dialog's module: a new DeliveryDetailsViewModel for each params, with the
 * OptionStateMapper its provider gives.
 */
public final class DeliveryDetailsModule implements DeliveryDetailsComponent {
    private final Provider<OptionStateMapper> mapperProvider;

    private DeliveryDetailsModule(Provider<OptionStateMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    /**
     * The cast is unchecked, so the provider's element type is not verified when the module is
     * created.
     */
    @SuppressWarnings("unchecked")
    public static DeliveryDetailsModule create(Provider mapperProvider) {
        return new DeliveryDetailsModule((Provider<OptionStateMapper>) mapperProvider);
    }

    @Override
    public DeliveryDetailsViewModel get(DeliveryDetailsParams params) {
        // mapperProvider.get() runs on every call, so the mapper is as new or as shared as that
        // provider makes it.
        return new DeliveryDetailsViewModel(params, mapperProvider.get());
    }
}
