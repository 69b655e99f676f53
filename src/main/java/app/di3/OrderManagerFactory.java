/*
 * Produces a BaseOrderAction by resolving ten providers and passing their values to the module's
 * createPresenter. get() resolves them at call time, in argument order, and goes through the
 * static provideOrderManager, which throws NullPointerException when createPresenter returns null.
 * The factory caches nothing; DaggerDriverComponent wraps it in DoubleCheck, so the module runs
 * once per component and getCityRepository and getOrderAction return the same object.
 */
package app.di3;

import app.analytics.events.AnalyticsManager;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;
import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lorvovio.tender.TenderBidArguments;
import app.driverorder.convert.DriverOrderRepository;
import features.FeatureToggler;
import javax.inject.Provider;
import app.coroutines.RequestExecutor;
import app.neworder.BaseOrderAction;

public final class OrderManagerFactory implements Factory<BaseOrderAction> {
    private final DriverNewOrderFactory module;

    private final Provider<OrdersData> ordersDataProvider;

    /**
     * In the component this is the module-supplied, cached Router, not the one read from
     * AppComponent's getRouter2().
     */
    private final Provider<Router> routerProvider;

    private final Provider<LorvoVioTender> lorvoVioTenderProvider;

    private final Provider<DriverAppCitySectorData> driverAppCitySectorDataProvider;

    /**
     * Fed the component's cached TenderBidArguments, which depend on ordersDataProvider
     * themselves; within one component both reach the same OrdersData instance.
     */
    private final Provider<TenderBidArguments> tenderBidArgumentsProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<DriverOrderRepository> driverOrderRepositoryProvider;

    private final Provider<RequestExecutor> requestExecutorProvider;

    private final Provider<UserProfileStore> userProfileStoreProvider;

    private final Provider<FeatureToggler> featureTogglerProvider;

    /**
     * Stores the providers only; nothing is resolved until get().
     */
    public OrderManagerFactory(
            DriverNewOrderFactory module,
            Provider<OrdersData> ordersDataProvider,
            Provider<Router> routerProvider,
            Provider<LorvoVioTender> lorvoVioTenderProvider,
            Provider<DriverAppCitySectorData> driverAppCitySectorDataProvider,
            Provider<TenderBidArguments> tenderBidArgumentsProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<DriverOrderRepository> driverOrderRepositoryProvider,
            Provider<RequestExecutor> requestExecutorProvider,
            Provider<UserProfileStore> userProfileStoreProvider,
            Provider<FeatureToggler> featureTogglerProvider) {
        this.module = module;
        this.ordersDataProvider = ordersDataProvider;
        this.routerProvider = routerProvider;
        this.lorvoVioTenderProvider = lorvoVioTenderProvider;
        this.driverAppCitySectorDataProvider = driverAppCitySectorDataProvider;
        this.tenderBidArgumentsProvider = tenderBidArgumentsProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.driverOrderRepositoryProvider = driverOrderRepositoryProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.userProfileStoreProvider = userProfileStoreProvider;
        this.featureTogglerProvider = featureTogglerProvider;
    }

    /**
     * Returns a new factory on each call, so any caching must come from the caller, as DoubleCheck
     * does in the component.
     */
    public static OrderManagerFactory create(
            DriverNewOrderFactory module,
            Provider<OrdersData> ordersDataProvider,
            Provider<Router> routerProvider,
            Provider<LorvoVioTender> lorvoVioTenderProvider,
            Provider<DriverAppCitySectorData> driverAppCitySectorDataProvider,
            Provider<TenderBidArguments> tenderBidArgumentsProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<DriverOrderRepository> driverOrderRepositoryProvider,
            Provider<RequestExecutor> requestExecutorProvider,
            Provider<UserProfileStore> userProfileStoreProvider,
            Provider<FeatureToggler> featureTogglerProvider) {
        return new OrderManagerFactory(
                module,
                ordersDataProvider,
                routerProvider,
                lorvoVioTenderProvider,
                driverAppCitySectorDataProvider,
                tenderBidArgumentsProvider,
                analyticsManagerProvider,
                driverOrderRepositoryProvider,
                requestExecutorProvider,
                userProfileStoreProvider,
                featureTogglerProvider);
    }

    /**
     * Callable without a factory instance; passes its ten values straight through in the same
     * order and rejects a null result.
     */
    public static BaseOrderAction provideOrderManager(
            DriverNewOrderFactory instance,
            OrdersData ordersData,
            Router router,
            LorvoVioTender lorvoVioTender,
            DriverAppCitySectorData sectorData,
            TenderBidArguments tenderBidArguments,
            AnalyticsManager analyticsManager,
            DriverOrderRepository repository,
            RequestExecutor requestExecutor,
            UserProfileStore userProfileStore,
            FeatureToggler featureToggler) {
        return Preconditions.checkNotNullFromProvides(
                instance.createPresenter(
                        ordersData,
                        router,
                        lorvoVioTender,
                        sectorData,
                        tenderBidArguments,
                        analyticsManager,
                        repository,
                        requestExecutor,
                        userProfileStore,
                        featureToggler));
    }

    @Override
    public BaseOrderAction get() {
        // Resolves ordersDataProvider first and tenderBidArgumentsProvider later; in the component
        // both lead to the same cached OrdersData. A throw from any provider skips the rest and
        // createPresenter.
        return provideOrderManager(
                module,
                ordersDataProvider.get(),
                routerProvider.get(),
                lorvoVioTenderProvider.get(),
                driverAppCitySectorDataProvider.get(),
                tenderBidArgumentsProvider.get(),
                analyticsManagerProvider.get(),
                driverOrderRepositoryProvider.get(),
                requestExecutorProvider.get(),
                userProfileStoreProvider.get(),
                featureTogglerProvider.get());
    }
}
