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
 * Builds a new TenderBidInteractor on each get(), from the providers in TenderBidInteractor's
 * constructor order.
 */
public final class PresenterFactory implements Factory<TenderBidInteractor> {
    private final Provider<OrdersData> orderProvider;
    private final Provider<TenderBidArguments> inputDataProvider;
    private final Provider<LocationController> appLocationManagerProvider;
    private final Provider<AnalyticsManager> analyticsProvider;
    private final Provider<DriverAppCitySectorData> sectorDataProvider;
    private final Provider<UserProfileStore> userProvider;
    private final Provider<CourierExecAnalytics> courierAnalyticsProvider;
    private final Provider<PreferenceCleaner> dataStoreProvider;
    private final Provider<LocationController> locationManagerProvider;
    private final Provider<DriverOrderRepository> driverOrderRepositoryProvider;
    private final Provider<RequestExecutor> networkCallExecutorProvider;

    public PresenterFactory(Provider<OrdersData> orderProvider, Provider<TenderBidArguments> inputDataProvider,
            Provider<LocationController> appLocationManagerProvider, Provider<AnalyticsManager> analyticsProvider,
            Provider<DriverAppCitySectorData> sectorDataProvider, Provider<UserProfileStore> userProvider,
            Provider<CourierExecAnalytics> courierAnalyticsProvider, Provider<PreferenceCleaner> dataStoreProvider,
            Provider<LocationController> locationManagerProvider, Provider<DriverOrderRepository> driverOrderRepositoryProvider,
            Provider<RequestExecutor> networkCallExecutorProvider) {
        this.orderProvider = orderProvider;
        this.inputDataProvider = inputDataProvider;
        this.appLocationManagerProvider = appLocationManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.sectorDataProvider = sectorDataProvider;
        this.userProvider = userProvider;
        this.courierAnalyticsProvider = courierAnalyticsProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.driverOrderRepositoryProvider = driverOrderRepositoryProvider;
        this.networkCallExecutorProvider = networkCallExecutorProvider;
    }

    public static PresenterFactory create(Provider<OrdersData> orderProvider, Provider<TenderBidArguments> inputDataProvider,
            Provider<LocationController> appLocationManagerProvider, Provider<AnalyticsManager> analyticsProvider,
            Provider<DriverAppCitySectorData> sectorDataProvider, Provider<UserProfileStore> userProvider,
            Provider<CourierExecAnalytics> courierAnalyticsProvider, Provider<PreferenceCleaner> dataStoreProvider,
            Provider<LocationController> locationManagerProvider, Provider<DriverOrderRepository> driverOrderRepositoryProvider,
            Provider<RequestExecutor> networkCallExecutorProvider) {
        return new PresenterFactory(orderProvider, inputDataProvider, appLocationManagerProvider, analyticsProvider,
                sectorDataProvider, userProvider, courierAnalyticsProvider, dataStoreProvider, locationManagerProvider,
                driverOrderRepositoryProvider, networkCallExecutorProvider);
    }

    @Override
    public TenderBidInteractor get() {
        return TenderBidInteractorFactory.INSTANCE.create(orderProvider.get(), inputDataProvider.get(),
                appLocationManagerProvider.get(), analyticsProvider.get(), sectorDataProvider.get(), userProvider.get(),
                courierAnalyticsProvider.get(), dataStoreProvider.get(), locationManagerProvider.get(),
                driverOrderRepositoryProvider.get(), networkCallExecutorProvider.get());
    }
}
