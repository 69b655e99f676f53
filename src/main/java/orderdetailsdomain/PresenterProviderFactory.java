/*
 * Creates the order-details view model through two entry points: as a Dagger Factory through
 * get(), and as OrderDetailsComponent through createViewModel, which delegates to get(). get()
 * pulls the interactor, the analytics manager, the router and the proxy call service from their
 * providers and passes them to a new OrderDetailsViewModel. No instance is kept, so every call
 * gives a new view model.
 */
package orderdetailsdomain;

import app.analytics.events.AnalyticsManager;

import call.proxy.ProxyCallService;

import com.github.terrakok.cicerone.Router;
import com.obsazo.taxi.rides.city.passenger.orderdetails.OrderDetailsViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import orderdetails.OrderDetailsComponent;

/**
 * Builds a new OrderDetailsViewModel on every get() (and createViewModel()), from the shared
 * interactor and the app's analytics, router and proxy call service.
 */
public final class PresenterProviderFactory implements Factory<OrderDetailsViewModel>, OrderDetailsComponent {
    /**
     * Typed as the Interactor interface, so any binding of that interface, such as InteractorImpl,
     * can be supplied here.
     */
    private final Provider<Interactor> interactorProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<Router> routerProvider;
    private final Provider<ProxyCallService> proxyCallServiceProvider;

    public PresenterProviderFactory(Provider<Interactor> interactorProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<Router> routerProvider, Provider<ProxyCallService> proxyCallServiceProvider) {
        this.interactorProvider = interactorProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.routerProvider = routerProvider;
        this.proxyCallServiceProvider = proxyCallServiceProvider;
    }

    public static PresenterProviderFactory create(Provider<Interactor> interactorProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<Router> routerProvider, Provider<ProxyCallService> proxyCallServiceProvider) {
        return new PresenterProviderFactory(interactorProvider, analyticsManagerProvider, routerProvider, proxyCallServiceProvider);
    }

    @Override
    public OrderDetailsViewModel get() {
        // The arguments follow the view model's constructor order: interactor, analytics, router,
        // proxy call service.
        return new OrderDetailsViewModel(interactorProvider.get(), analyticsManagerProvider.get(), routerProvider.get(), proxyCallServiceProvider.get());
    }

    @Override
    public OrderDetailsViewModel createViewModel() {
        // Both entry points share get()'s path, so the two build the view model the same way.
        return get();
    }
}
