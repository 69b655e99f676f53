/*
 * Supplies the order form's OrderFormBinder2 from seven providers. The constructor and create()
 * only keep the providers, and each get() asks all seven for their objects and passes them to the
 * binder's constructor in the fields' order.
 */
package app.order.state;

import app.factories.pair.InfoPanelFactory;
import app.ride.api.ResourceProvider;
import com.obsazo.taxi.rides.feature.address_selection.domain.AddressInteractor;
import driver.tracking.DriverLocationSource;
import driver.tracking.FormInteractor;
import driver.tracking.GeoPermissionInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the order form's OrderFormBinder2 (the form's dialogs and readiness); each get() builds a new one from the providers current at that call.
 */
public final class OrderFormPriceFactory implements Factory<OrderFormBinder2> {
    private final Provider<AddressInteractor> addressInteractorProvider;
    private final Provider<DriverLocationSource> locationSourceProvider;
    private final Provider<FormInteractor> interactorProvider;
    private final Provider<GeoPermissionInteractor> geoPermissionProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<InfoPanelFactory> infoPanelProvider;
    /**
     * All seven provider types differ, so a misplaced argument in the constructor, in create() or
     * in get() fails to compile rather than wiring the wrong object.
     */
    private final Provider<RideStateMapper> priceMapperProvider;

    /**
     * The constructor stores the providers without calling them, so nothing is created until get()
     * runs.
     */
    public OrderFormPriceFactory(Provider<AddressInteractor> addressInteractorProvider, Provider<DriverLocationSource> locationSourceProvider, Provider<FormInteractor> interactorProvider, Provider<GeoPermissionInteractor> geoPermissionProvider, Provider<ResourceProvider> resourceProvider, Provider<InfoPanelFactory> infoPanelProvider, Provider<RideStateMapper> priceMapperProvider) {
        this.addressInteractorProvider = addressInteractorProvider;
        this.locationSourceProvider = locationSourceProvider;
        this.interactorProvider = interactorProvider;
        this.geoPermissionProvider = geoPermissionProvider;
        this.resourceProvider = resourceProvider;
        this.infoPanelProvider = infoPanelProvider;
        this.priceMapperProvider = priceMapperProvider;
    }

    /**
     * create() returns a new factory on each call; it keeps no shared instance.
     */
    public static OrderFormPriceFactory create(Provider<AddressInteractor> addressInteractorProvider, Provider<DriverLocationSource> locationSourceProvider, Provider<FormInteractor> interactorProvider, Provider<GeoPermissionInteractor> geoPermissionProvider, Provider<ResourceProvider> resourceProvider, Provider<InfoPanelFactory> infoPanelProvider, Provider<RideStateMapper> priceMapperProvider) {
        return new OrderFormPriceFactory(addressInteractorProvider, locationSourceProvider, interactorProvider, geoPermissionProvider, resourceProvider, infoPanelProvider, priceMapperProvider);
    }

    @Override
    public OrderFormBinder2 get() {
        // The new keyword gives a fresh OrderFormBinder2 on every call. Whether its seven inputs
        // are shared with other binders depends on the providers, not on this method.
        return new OrderFormBinder2(addressInteractorProvider.get(), locationSourceProvider.get(), interactorProvider.get(), geoPermissionProvider.get(), resourceProvider.get(), infoPanelProvider.get(), priceMapperProvider.get());
    }
}
