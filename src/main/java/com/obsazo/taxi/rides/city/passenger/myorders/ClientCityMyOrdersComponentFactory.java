/*
 * Builds the dependency graph for the passenger's city orders screen and injects it into
 * ClientCityMyOrdersFragment and ClientCityMyOrdersActionDialog. The factory's create rejects any
 * null argument. The component then wires its providers in initialize, feeding OrdersViewModule
 * and four source-backed providers through ClientCityMyOrdersPresenterModule into a
 * DoubleCheck-wrapped presenter provider. Both inject methods take the presenter from that
 * provider and fill their other fields straight from AppComponent or RideDependencies,
 * null-checking each value.
 */
package com.obsazo.taxi.rides.city.passenger.myorders;

import app.analytics.events.AnalyticsManager;
import app.coroutines.RequestExecutor;
import app.di2.AppComponent;
import app.driverorder.convert.DataSources;
import app.driverorder.convert.RideOrderService;
import app.myorders.presenter.ClientCityMyOrdersActionDialogInjector;
import app.myorders.presenter.ClientCityMyOrdersFragmentInjector;
import app.myorders.presenter.ClientCityMyOrdersPresenterModule;
import app.myorders.presenter.OrdersPresenterFactory;
import app.myorders.presenter.OrdersScreen;
import app.myorders.presenter.OrdersViewModule;

import com.github.terrakok.cicerone.Router;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ride.di.RideDependencies;

public abstract class ClientCityMyOrdersComponentFactory {
    /**
     * Returns a new factory on each call; the factory keeps no state.
     */
    public static ClientCityMyOrdersComponent.Factory newBuilderFactory() {
        return new ClientCityMyOrdersComponentFactory.ClientCityMyOrdersBuilderFactoryImpl();
    }

    private static final class ClientCityMyOrdersBuilderFactoryImpl implements ClientCityMyOrdersComponent.Factory {
        @Override
        public ClientCityMyOrdersComponent create(AppComponent component, DataSources uiServices, RideDependencies dependencies, OrdersPresenterFactory factory) {
            // All four arguments are checked before construction. The constructor takes factory
            // first, which is a different order from this method's parameters.
            Preconditions.checkNotNull(component);
            Preconditions.checkNotNull(uiServices);
            Preconditions.checkNotNull(dependencies);
            Preconditions.checkNotNull(factory);
            return new ClientCityMyOrdersComponentImpl(factory, component, uiServices, dependencies);
        }
    }

    private static final class ClientCityMyOrdersComponentImpl implements ClientCityMyOrdersComponent {
        private final ClientCityMyOrdersComponentImpl self = this;
        /**
         * Kept because the inject methods read values from these two directly, outside the
         * provider graph.
         */
        private final AppComponent component;
        private final RideDependencies dependency;
        private Provider provideOrdersViewProvider;

        private Provider providesClientProvider;
        private Provider provideRepositoryProvider;
        private Provider provideUserProvider;
        private Provider provideCityProvider;
        /**
         * Wrapped in DoubleCheck: the first get() builds the OrdersScreen, and every later get()
         * on this component returns that same instance, so the fragment and the dialog share it.
         */
        private Provider<OrdersScreen> presenter;

        private ClientCityMyOrdersComponentImpl(OrdersPresenterFactory factory, AppComponent component, DataSources uiServices, RideDependencies dependencies) {
            this.component = component;
            this.dependency = dependencies;
            initialize(factory, component, uiServices, dependencies);


        }

        /**
         * Every provider passed to ClientCityMyOrdersPresenterModule.create must already be
         * assigned, so the presenter line comes last. The factory argument feeds both
         * OrdersViewModule.create and the presenter module.
         */
        private void initialize(OrdersPresenterFactory factory, AppComponent component, DataSources uiServices, RideDependencies dependencies) {
            this.provideOrdersViewProvider = OrdersViewModule.create(factory);
            this.providesClientProvider = new ClientProvider(component);
            this.provideRepositoryProvider = new RepositoryProvider(uiServices);
            this.provideUserProvider = new UserProvider(component);
            this.provideCityProvider = new CityProvider(component);
            this.presenter = DoubleCheck.provider(ClientCityMyOrdersPresenterModule.create(factory, this.provideOrdersViewProvider, this.providesClientProvider, this.provideRepositoryProvider, this.provideUserProvider, this.provideCityProvider));
        }

        @Override
        public void injectFragment(ClientCityMyOrdersFragment fragment) {
            injectFragment2(fragment);
        }

        @Override
        public void injectActionDialog(ClientCityMyOrdersActionDialog dialog) {
            injectDialog(dialog);
        }

        /**
         * Injects the shared presenter, then four values fetched at this moment: the ride
         * repository from RideDependencies, and the user store, router and getCacheStore result
         * from AppComponent. A null from any of those getters raises NullPointerException at that
         * step.
         */
        private ClientCityMyOrdersActionDialog injectDialog(ClientCityMyOrdersActionDialog instance) {
            ClientCityMyOrdersActionDialogInjector.injectOrdersScreen(instance, this.presenter.get());
            ClientCityMyOrdersActionDialogInjector.injectRideRepository(instance, Preconditions.checkNotNullFromComponent(dependency.getRideRepository()));
            ClientCityMyOrdersActionDialogInjector.injectUserStore(instance, Preconditions.checkNotNullFromComponent(component.getUserStore()));
            ClientCityMyOrdersActionDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(component.getRouter2()));
            ClientCityMyOrdersActionDialogInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(component.getCacheStore()));
            return instance;
        }

        /**
         * Same pattern for the fragment, with eight fields. It gets the same OrdersScreen as any
         * dialog injected by this component, and its other values are read from AppComponent again
         * on each injection.
         */
        private ClientCityMyOrdersFragment injectFragment2(ClientCityMyOrdersFragment instance) {
            ClientCityMyOrdersFragmentInjector.injectOrdersScreen(instance, this.presenter.get());
            ClientCityMyOrdersFragmentInjector.injectUserStore(instance, Preconditions.checkNotNullFromComponent(component.getUserStore()));
            ClientCityMyOrdersFragmentInjector.injectTripCache(instance, Preconditions.checkNotNullFromComponent(component.getTripCache()));
            ClientCityMyOrdersFragmentInjector.injectOrderStore(instance, Preconditions.checkNotNullFromComponent(component.getOrderStore()));
            ClientCityMyOrdersFragmentInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(component.getCacheStore()));
            ClientCityMyOrdersFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(component.getRouter2()));
            ClientCityMyOrdersFragmentInjector.injectRouteService(instance, Preconditions.checkNotNullFromComponent(component.getRouteService()));
            ClientCityMyOrdersFragmentInjector.injectSocketClient(instance, Preconditions.checkNotNullFromComponent(component.getSocketClient()));
            return instance;
        }

        /**
         * Supplies the AnalyticsManager from AppComponent.getCacheStore, null-checked on each
         * get(). The inject methods call the same getter directly.
         */
        private static final class ClientProvider implements Provider<AnalyticsManager> {
            private final AppComponent component;

            ClientProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public AnalyticsManager get() {
                return Preconditions.checkNotNullFromComponent(component.getCacheStore());
            }
        }

        /**
         * Supplies the RideOrderService from DataSources.getLocationApi, null-checked on each
         * get().
         */
        private static final class RepositoryProvider implements Provider<RideOrderService> {
            private final DataSources component;

            RepositoryProvider(DataSources component) {
                this.component = component;
            }

            @Override
            public RideOrderService get() {
                return Preconditions.checkNotNullFromComponent(component.getLocationApi());
            }
        }

        /**
         * Supplies the user profile store from getUser. The inject methods use getUserStore
         * instead, which is a separate getter.
         */
        private static final class UserProvider implements Provider<com.obsazo.taxi.rides.core.data.UserProfileStore> {
            private final AppComponent component;

            UserProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public com.obsazo.taxi.rides.core.data.UserProfileStore get() {
                return Preconditions.checkNotNullFromComponent(component.getUser());
            }
        }

        /**
         * Supplies the RequestExecutor from getMapService, checked for null on each get().
         */
        private static final class CityProvider implements Provider<RequestExecutor> {
            private final AppComponent component;

            CityProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public RequestExecutor get() {
                return Preconditions.checkNotNullFromComponent(component.getMapService());
            }
        }
    }


}
