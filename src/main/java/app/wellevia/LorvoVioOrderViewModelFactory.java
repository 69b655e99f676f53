/*
 * Dagger factory that produces a ClientOrderComponent from nine providers. get() draws one value
 * from each provider, casts it to the parameter type and hands the values to newInstance.
 * newInstance passes the building to RideInteractor.Factory.create and rejects a null result. It
 * calls no constructor itself, so that create method decides what get() returns and whether it is
 * new on each call.
 */
package app.wellevia;

import app.analytics.events.AnalyticsManager;
import app.geo.LocationController;
import app.prefs.AppPreferences;

import com.obsazo.taxi.rides.core.data.OrderTypeRepository;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lorvovio.tender.TenderBidArguments;
import javax.inject.Provider;

public final class LorvoVioOrderViewModelFactory implements Factory {
    private final Provider citySectorData;
    private final Provider dataSource;
    private final Provider helper;
    private final Provider ordersData;
    private final Provider repository;
    private final Provider resourceProvider;
    private final Provider settings;
    private final Provider tender;
    private final Provider userInfo;

    /**
     * Stored by position: the first provider must yield TenderBidArguments, the second OrdersData
     * and the third DriverAppCitySectorData, continuing in newInstance's order up to a
     * LocationController in the ninth.
     */
    public LorvoVioOrderViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        this.dataSource = provider;
        this.ordersData = provider2;
        this.citySectorData = provider3;
        this.settings = provider4;
        this.repository = provider5;
        this.helper = provider6;
        this.tender = provider7;
        this.userInfo = provider8;
        this.resourceProvider = provider9;
    }

    public static LorvoVioOrderViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        return new LorvoVioOrderViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    public static ClientOrderComponent newInstance(TenderBidArguments tenderBidArguments, OrdersData ordersData, DriverAppCitySectorData driverAppCitySectorData, AppPreferences appPreferences, OrderTypeRepository orderTypeRepository, AnalyticsManager analyticsManager, LorvoVioTender lorvoVioTender, UserProfileStore userProfileStore, LocationController locationController) {
        // checkNotNullFromProvides throws a NullPointerException if create returns null, so get()
        // never returns null; the cast to ClientOrderComponent is applied to the checked value.
        return (ClientOrderComponent) Preconditions.checkNotNullFromProvides(RideInteractor.Factory.create(tenderBidArguments, ordersData, driverAppCitySectorData, appPreferences, orderTypeRepository, analyticsManager, lorvoVioTender, userProfileStore, locationController));
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public ClientOrderComponent get() {
        // Per the casts, settings supplies the AppPreferences, helper the AnalyticsManager,
        // userInfo the UserProfileStore and resourceProvider the LocationController.
        return newInstance((TenderBidArguments) this.dataSource.get(), (OrdersData) this.ordersData.get(), (DriverAppCitySectorData) this.citySectorData.get(), (AppPreferences) this.settings.get(), (OrderTypeRepository) this.repository.get(), (AnalyticsManager) this.helper.get(), (LorvoVioTender) this.tender.get(), (UserProfileStore) this.userInfo.get(), (LocationController) this.resourceProvider.get());
    }
}
