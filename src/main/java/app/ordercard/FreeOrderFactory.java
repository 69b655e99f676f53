/*
 * Builds an OrderCardTracker from ten dependencies, each fetched from its own provider whenever
 * get is called. The constructor and create only store providers; newInstance does the
 * construction and can be called directly with ready objects. Provider names don't describe what
 * they supply, so which provider feeds which tracker argument is fixed only by position in get.
 */
package app.ordercard;

import lorvovio.tender.TenderBidArguments;

import app.analytics.events.AnalyticsManager;
import app.geo.LocationController;
import app.prefs.PreferenceCleaner;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;
import com.obsazo.taxi.rides.ui.driver.newfreeorder.FreeOrderBidHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import analytics.courier.CourierExecAnalytics;

public final class FreeOrderFactory implements Factory {
    /**
     * Declared alphabetically, unlike the constructor; apiClientProvider supplies the
     * AnalyticsManager and settingsProvider the CourierExecAnalytics.
     */
    private final Provider apiClientProvider;
    private final Provider dispatchProvider;
    private final Provider newFreeOrderProvider;
    private final Provider orderStateProvider;
    private final Provider ordersProvider;
    /**
     * routerProvider supplies the LocationController, sessionProvider the UserProfileStore and
     * dispatchProvider the PreferenceCleaner.
     */
    private final Provider routerProvider;
    private final Provider sectorProvider;
    private final Provider sessionProvider;
    private final Provider settingsProvider;
    private final Provider tenderProvider;

    /**
     * Parameter order here and in create matches newInstance's argument order, so callers must
     * pass providers in that sequence; swapping two still compiles but fails with
     * ClassCastException in get.
     */
    public FreeOrderFactory(Provider apiClientProvider, Provider settingsProvider,
            Provider sessionProvider, Provider routerProvider,
            Provider orderStateProvider, Provider ordersProvider,
            Provider tenderProvider, Provider sectorProvider,
            Provider newFreeOrderProvider,
            Provider dispatchProvider) {
        this.apiClientProvider = apiClientProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.routerProvider = routerProvider;
        this.orderStateProvider = orderStateProvider;
        this.ordersProvider = ordersProvider;
        this.tenderProvider = tenderProvider;
        this.sectorProvider = sectorProvider;
        this.newFreeOrderProvider = newFreeOrderProvider;
        this.dispatchProvider = dispatchProvider;
    }

    public static FreeOrderFactory create(Provider apiClientProvider, Provider settingsProvider,
            Provider sessionProvider, Provider routerProvider,
            Provider orderStateProvider, Provider ordersProvider,
            Provider tenderProvider, Provider sectorProvider,
            Provider newFreeOrderProvider,
            Provider dispatchProvider) {
        return new FreeOrderFactory(apiClientProvider, settingsProvider, sessionProvider, routerProvider, orderStateProvider, ordersProvider, tenderProvider, sectorProvider, newFreeOrderProvider, dispatchProvider);
    }

    /**
     * Passes all ten arguments through unchanged, in the same order, to the OrderCardTracker
     * constructor.
     */
    public static OrderCardTracker newInstance(AnalyticsManager analyticsManager,
            CourierExecAnalytics courierExecAnalytics, UserProfileStore userProfileStore,
            LocationController locationController, TenderBidArguments tenderBidArguments,
            OrdersData ordersData, LorvoVioTender lorvoVioTender,
            DriverAppCitySectorData driverAppCitySectorData,
            FreeOrderBidHandler freeOrderBidHandler,
            PreferenceCleaner preferenceCleaner) {
        return new OrderCardTracker(analyticsManager, courierExecAnalytics, userProfileStore, locationController, tenderBidArguments, ordersData, lorvoVioTender, driverAppCitySectorData, freeOrderBidHandler, preferenceCleaner);
    }

    @Override
    public OrderCardTracker get() {
        // Every call pulls a value from each of the ten providers and builds a fresh tracker; for
        // example, orderStateProvider must yield TenderBidArguments and newFreeOrderProvider a
        // FreeOrderBidHandler, or the cast throws.
        return newInstance((AnalyticsManager) this.apiClientProvider.get(), (CourierExecAnalytics) this.settingsProvider.get(), (UserProfileStore) this.sessionProvider.get(), (LocationController) this.routerProvider.get(), (TenderBidArguments) this.orderStateProvider.get(), (OrdersData) this.ordersProvider.get(), (LorvoVioTender) this.tenderProvider.get(), (DriverAppCitySectorData) this.sectorProvider.get(), (FreeOrderBidHandler) this.newFreeOrderProvider.get(), (PreferenceCleaner) this.dispatchProvider.get());
    }
}
