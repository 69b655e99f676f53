/*
 * Supplies the order form's AddressSelectionEffects from four providers. The constructor and
 * create() only keep the providers, and each get() asks them for their objects in the fields'
 * order.
 */
package app.order.state;

import com.obsazo.taxi.rides.feature.address_selection.domain.AddressInteractor;
import driver.tracking.DriverLocationSource;
import driver.tracking.GeoPermissionInteractor;
import features.FeatureToggler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the order form's AddressSelectionEffects (addresses from the map and the location); each get() builds a new one from the providers current at that call.
 */
public final class OrderMapStateFactory implements Factory<AddressSelectionEffects> {
    private final Provider<DriverLocationSource> locationSourceProvider;
    private final Provider<AddressInteractor> addressInteractorProvider;
    private final Provider<GeoPermissionInteractor> geoPermissionProvider;
    /**
     * togglerProvider carries the same FeatureToggler type that OrderFormFeatureFactoryCreator
     * receives through featureTogglerProvider.
     */
    private final Provider<FeatureToggler> togglerProvider;

    /**
     * The providers are stored without being called, so a provider that fails only does so at
     * get().
     */
    public OrderMapStateFactory(Provider<DriverLocationSource> locationSourceProvider, Provider<AddressInteractor> addressInteractorProvider, Provider<GeoPermissionInteractor> geoPermissionProvider, Provider<FeatureToggler> togglerProvider) {
        this.locationSourceProvider = locationSourceProvider;
        this.addressInteractorProvider = addressInteractorProvider;
        this.geoPermissionProvider = geoPermissionProvider;
        this.togglerProvider = togglerProvider;
    }

    public static OrderMapStateFactory create(Provider<DriverLocationSource> locationSourceProvider, Provider<AddressInteractor> addressInteractorProvider, Provider<GeoPermissionInteractor> geoPermissionProvider, Provider<FeatureToggler> togglerProvider) {
        return new OrderMapStateFactory(locationSourceProvider, addressInteractorProvider, geoPermissionProvider, togglerProvider);
    }

    @Override
    public AddressSelectionEffects get() {
        // Each call builds a new AddressSelectionEffects, and the four inputs have different
        // types, so swapping two of them would not compile.
        return new AddressSelectionEffects(locationSourceProvider.get(), addressInteractorProvider.get(), geoPermissionProvider.get(), togglerProvider.get());
    }
}
