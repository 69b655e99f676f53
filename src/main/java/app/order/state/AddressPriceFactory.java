/*
 * A Dagger-style factory for the address validation binder. The constructor and create() only
 * store the three providers. Each get() reads all three at that moment, in the order resources,
 * address interactor, price mapper, and passes them to a new binder. No binder instance is kept or
 * reused between calls.
 */
package app.order.state;

import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.feature.address_selection.domain.AddressInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the order form's AddressSelectionBinder (its validation middleware); each get() builds a new one from
 * the three providers current at that call.
 */
public final class AddressPriceFactory implements Factory<AddressSelectionBinder> {
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<AddressInteractor> addressInteractorProvider;
    private final Provider<RideStateMapper> priceMapperProvider;

    public AddressPriceFactory(Provider<ResourceProvider> resourceProvider, Provider<AddressInteractor> addressInteractorProvider,
            Provider<RideStateMapper> priceMapperProvider) {
        this.resourceProvider = resourceProvider;
        this.addressInteractorProvider = addressInteractorProvider;
        this.priceMapperProvider = priceMapperProvider;
    }

    public static AddressPriceFactory create(Provider<ResourceProvider> resourceProvider,
            Provider<AddressInteractor> addressInteractorProvider, Provider<RideStateMapper> priceMapperProvider) {
        return new AddressPriceFactory(resourceProvider, addressInteractorProvider, priceMapperProvider);
    }

    @Override
    public AddressSelectionBinder get() {
        // Whether binders share a resource provider, interactor or mapper depends on those
        // providers: a scoped one returns the same object to every binder, and an unscoped one
        // returns a new one each time.
        return new AddressSelectionBinder(resourceProvider.get(), addressInteractorProvider.get(), priceMapperProvider.get());
    }
}
