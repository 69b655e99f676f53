/*
 * Dagger factory for the orders list presenter. On each get() it asks its five providers for the
 * view, analytics, order service, user store and request executor, in that order. It hands them to
 * OrdersPresenterFactory.createPresenter. The presenter factory is held directly rather than
 * through a provider, so every presenter from this instance comes from the same factory object.
 */
package app.myorders.presenter;

import app.analytics.events.AnalyticsManager;
import app.coroutines.RequestExecutor;
import app.driverorder.convert.RideOrderService;

import com.obsazo.taxi.rides.core.data.UserProfileStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the orders list presenter through the presenter factory from the view, analytics, the
 * order service, the user and the request executor.
 */
public final class ClientCityMyOrdersPresenterModule implements Factory<OrdersScreen> {
    private final OrdersPresenterFactory module;
    private final Provider<MyOrdersView> viewProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<RideOrderService> repositoryProvider;
    private final Provider<UserProfileStore> userProvider;
    private final Provider<RequestExecutor> networkCallExecutorProvider;

    public ClientCityMyOrdersPresenterModule(OrdersPresenterFactory module, Provider<MyOrdersView> viewProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<RideOrderService> repositoryProvider, Provider<UserProfileStore> userProvider, Provider<RequestExecutor> networkCallExecutorProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.repositoryProvider = repositoryProvider;
        this.userProvider = userProvider;
        this.networkCallExecutorProvider = networkCallExecutorProvider;
    }

    /**
     * Static entry point that matches the constructor; the arguments keep the constructor's order.
     */
    public static ClientCityMyOrdersPresenterModule create(OrdersPresenterFactory module, Provider<MyOrdersView> viewProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<RideOrderService> repositoryProvider, Provider<UserProfileStore> userProvider, Provider<RequestExecutor> networkCallExecutorProvider) {
        return new ClientCityMyOrdersPresenterModule(module, viewProvider, analyticsManagerProvider, repositoryProvider, userProvider, networkCallExecutorProvider);
    }

    @Override
    public OrdersScreen get() {
        // checkNotNullFromProvides throws a NullPointerException if createPresenter returns null.
        // A missing presenter therefore fails here, at injection, rather than later when the view
        // first uses it.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(viewProvider.get(), analyticsManagerProvider.get(), repositoryProvider.get(), userProvider.get(), networkCallExecutorProvider.get()));
    }
}
