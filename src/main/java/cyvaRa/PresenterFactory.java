/*
 * Supplies the bidding screen's TenderBidInteractor to Dagger. The constructor and create() only
 * keep eleven providers. get() resolves each one in argument order and hands the values to
 * create() on the TenderBidInteractorFactory singleton, which Java reaches through its INSTANCE
 * field as it does any Kotlin object. No construction logic lives here. A change to the
 * interactor's dependencies therefore means changing the fields, the constructor, create() and the
 * call in get() together.
 */
package cyvaRa;

import analytics.courier.CourierExecAnalytics;
import app.analytics.events.AnalyticsManager;
import app.coroutines.RequestExecutor;
import app.driverorder.convert.DriverOrderRepository;
import app.geo.LocationController;
import app.prefs.PreferenceCleaner;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import dagger.internal.Factory;
import javax.inject.Provider;
import lorvovio.tender.TenderBidArguments;

/**
 * Builds the bidding screen's TenderBidInteractor through TenderBidInteractorFactory. Nothing is
 * cached: every get() asks all eleven providers again and returns a new instance.
 */
public final class PresenterFactory implements Factory<TenderBidInteractor> {
    private final Provider<OrdersData> orderProvider;

    /**
     * Resolved on each get(), so each interactor receives whatever TenderBidArguments the graph
     * holds at that moment.
     */
    private final Provider<TenderBidArguments> inputDataProvider;

    /**
     * Has the same LocationController type as locationManagerProvider below, so the compiler can't
     * tell the two apart; their positions in the constructor, create() and get() must be kept in
     * line by hand.
     */
    private final Provider<LocationController> appLocationManagerProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<DriverAppCitySectorData> sectorDataProvider;

    private final Provider<UserProfileStore> userProvider;

    private final Provider<CourierExecAnalytics> courierAnalyticsProvider;

    private final Provider<PreferenceCleaner> dataStoreFacadeProvider;

    /**
     * The second LocationController provider; swapping it with appLocationManagerProvider still
     * compiles but hands create() the other instance.
     */
    private final Provider<LocationController> locationManagerProvider;

    private final Provider<DriverOrderRepository> driverOrderRepositoryProvider;

    /**
     * Goes last in get(), matching the parameter order of TenderBidInteractorFactory.create().
     */
    private final Provider<RequestExecutor> networkCallExecutorProvider;

    /**
     * Only stores the providers, so building the factory resolves no dependency.
     */
    public PresenterFactory(Provider<OrdersData> orderProvider,
                            Provider<TenderBidArguments> inputDataProvider,
                            Provider<LocationController> appLocationManagerProvider,
                            Provider<AnalyticsManager> analyticsManagerProvider,
                            Provider<DriverAppCitySectorData> sectorDataProvider,
                            Provider<UserProfileStore> userProvider,
                            Provider<CourierExecAnalytics> courierAnalyticsProvider,
                            Provider<PreferenceCleaner> dataStoreFacadeProvider,
                            Provider<LocationController> locationManagerProvider,
                            Provider<DriverOrderRepository> driverOrderRepositoryProvider,
                            Provider<RequestExecutor> networkCallExecutorProvider) {
        this.orderProvider = orderProvider;
        this.inputDataProvider = inputDataProvider;
        this.appLocationManagerProvider = appLocationManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.sectorDataProvider = sectorDataProvider;
        this.userProvider = userProvider;
        this.courierAnalyticsProvider = courierAnalyticsProvider;
        this.dataStoreFacadeProvider = dataStoreFacadeProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.driverOrderRepositoryProvider = driverOrderRepositoryProvider;
        this.networkCallExecutorProvider = networkCallExecutorProvider;
    }

    /**
     * Static counterpart of the constructor with an identical parameter order, which matters for
     * the two LocationController arguments.
     */
    public static PresenterFactory create(Provider<OrdersData> orderProvider,
                                          Provider<TenderBidArguments> inputDataProvider,
                                          Provider<LocationController> appLocationManagerProvider,
                                          Provider<AnalyticsManager> analyticsManagerProvider,
                                          Provider<DriverAppCitySectorData> sectorDataProvider,
                                          Provider<UserProfileStore> userProvider,
                                          Provider<CourierExecAnalytics> courierAnalyticsProvider,
                                          Provider<PreferenceCleaner> dataStoreFacadeProvider,
                                          Provider<LocationController> locationManagerProvider,
                                          Provider<DriverOrderRepository> driverOrderRepositoryProvider,
                                          Provider<RequestExecutor> networkCallExecutorProvider) {
        return new PresenterFactory(orderProvider, inputDataProvider, appLocationManagerProvider,
                analyticsManagerProvider, sectorDataProvider, userProvider, courierAnalyticsProvider,
                dataStoreFacadeProvider, locationManagerProvider, driverOrderRepositoryProvider,
                networkCallExecutorProvider);
    }

    @Override
    public TenderBidInteractor get() {
        // Java evaluates these arguments left to right, so the providers are asked in field order.
        // Each call resolves every provider anew. If one throws, no interactor is created and the
        // exception reaches the caller.
        return TenderBidInteractorFactory.INSTANCE.create(orderProvider.get(), inputDataProvider.get(),
                appLocationManagerProvider.get(), analyticsManagerProvider.get(), sectorDataProvider.get(),
                userProvider.get(), courierAnalyticsProvider.get(), dataStoreFacadeProvider.get(),
                locationManagerProvider.get(), driverOrderRepositoryProvider.get(),
                networkCallExecutorProvider.get());
    }
}
