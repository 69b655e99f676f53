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

import ki.d_2;
import ki.h_2;
import ki.i_2;

import ride.di.RideDependencies;

/**
 * Builds the dependency graph for the city "my orders" screen. It supplies the fragment and its
 * action dialog with one shared OrdersScreen provider plus values read from the components.
 */
public abstract class ClientCityMyOrdersComponentFactory {
    public static ClientCityMyOrdersComponent.Factory newBuilderFactory() {
        return new ClientCityMyOrdersComponentFactory.ClientCityMyOrdersBuilderFactoryImpl();
    }

    private static final class ClientCityMyOrdersBuilderFactoryImpl implements ClientCityMyOrdersComponent.Factory {
        @Override
        public ClientCityMyOrdersComponent create(AppComponent component, DataSources uiServices, RideDependencies dependencies, OrdersPresenterFactory factory) {
            h_2.b(component);
            h_2.b(uiServices);
            h_2.b(dependencies);
            h_2.b(factory);
            return new ClientCityMyOrdersComponentImpl(factory, component, uiServices, dependencies);
        }
    }

    private static final class ClientCityMyOrdersComponentImpl implements ClientCityMyOrdersComponent {
        private final ClientCityMyOrdersComponentImpl self = this;
        private final AppComponent component;
        private final RideDependencies dependency;
        private i_2 provideOrdersViewProvider;

        private i_2 providesClientProvider;
        private i_2 provideRepositoryProvider;
        private i_2 provideUserProvider;
        private i_2 provideCityProvider;
        private i_2<OrdersScreen> presenter;

        /**
         * component and dependencies are kept because the inject methods read them at injection
         * time. uiServices is used only inside initialize.
         */
        private ClientCityMyOrdersComponentImpl(OrdersPresenterFactory factory, AppComponent component, DataSources uiServices, RideDependencies dependencies) {
            this.component = component;
            this.dependency = dependencies;
            initialize(factory, component, uiServices, dependencies);


        }

        /**
         * Order matters: every provider passed to ClientCityMyOrdersPresenterModule.create is read
         * at call time. All must be assigned before that line, or null is passed.
         */
        private void initialize(OrdersPresenterFactory factory, AppComponent component, DataSources uiServices, RideDependencies dependencies) {
            this.provideOrdersViewProvider = OrdersViewModule.create(factory);
            this.providesClientProvider = new ClientProvider(component);
            this.provideRepositoryProvider = new RepositoryProvider(uiServices);
            this.provideUserProvider = new UserProvider(component);
            this.provideCityProvider = new CityProvider(component);
            // Both the fragment and the dialog call get() on this one field for their
            // OrdersScreen.
            this.presenter = d_2.c(ClientCityMyOrdersPresenterModule.create(factory, this.provideOrdersViewProvider, this.providesClientProvider, this.provideRepositoryProvider, this.provideUserProvider, this.provideCityProvider));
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
         * Only OrdersScreen comes through the presenter provider. The ride repository comes from
         * RideDependencies; the rest are fetched from AppComponent on each injection.
         */
        private ClientCityMyOrdersActionDialog injectDialog(ClientCityMyOrdersActionDialog instance) {
            ClientCityMyOrdersActionDialogInjector.injectOrdersScreen(instance, this.presenter.get());
            ClientCityMyOrdersActionDialogInjector.injectRideRepository(instance, h_2.d(dependency.getRideRepository()));
            ClientCityMyOrdersActionDialogInjector.injectUserStore(instance, h_2.d(component.getUserStore()));
            ClientCityMyOrdersActionDialogInjector.injectRouter(instance, h_2.d(component.getRouter2()));
            // Filled from component.getCacheStore(), the same call ClientProvider.get() makes.
            ClientCityMyOrdersActionDialogInjector.injectAnalyticsManager(instance, h_2.d(component.getCacheStore()));
            return instance;
        }

        /**
         * Eight values are injected. OrdersScreen comes from the presenter provider, and each of
         * the rest is fetched from AppComponent during this call.
         */
        private ClientCityMyOrdersFragment injectFragment2(ClientCityMyOrdersFragment instance) {
            ClientCityMyOrdersFragmentInjector.injectOrdersScreen(instance, this.presenter.get());
            ClientCityMyOrdersFragmentInjector.injectUserStore(instance, h_2.d(component.getUserStore()));
            ClientCityMyOrdersFragmentInjector.injectTripCache(instance, h_2.d(component.getTripCache()));
            ClientCityMyOrdersFragmentInjector.injectOrderStore(instance, h_2.d(component.getOrderStore()));
            ClientCityMyOrdersFragmentInjector.injectAnalyticsManager(instance, h_2.d(component.getCacheStore()));
            ClientCityMyOrdersFragmentInjector.injectRouter(instance, h_2.d(component.getRouter2()));
            ClientCityMyOrdersFragmentInjector.injectRouteService(instance, h_2.d(component.getRouteService()));
            ClientCityMyOrdersFragmentInjector.injectSocketClient(instance, h_2.d(component.getSocketClient()));
            return instance;
        }

        /**
         * Each provider class below calls its component on every get() and keeps no instance.
         */
        private static final class ClientProvider implements i_2<AnalyticsManager> {
            private final AppComponent component;

            ClientProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public AnalyticsManager get() {
                return h_2.d(component.getCacheStore());
            }
        }

        /**
         * Source is DataSources.getLocationApi(), the only provider here not backed by
         * AppComponent.
         */
        private static final class RepositoryProvider implements i_2<RideOrderService> {
            private final DataSources component;

            RepositoryProvider(DataSources component) {
                this.component = component;
            }

            @Override
            public RideOrderService get() {
                return h_2.d(component.getLocationApi());
            }
        }

        private static final class UserProvider implements i_2<com.obsazo.taxi.rides.core.data.UserProfileStore> {
            private final AppComponent component;

            UserProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public com.obsazo.taxi.rides.core.data.UserProfileStore get() {
                return h_2.d(component.getUser());
            }
        }

        /**
         * The RequestExecutor comes from component.getMapService().
         */
        private static final class CityProvider implements i_2<RequestExecutor> {
            private final AppComponent component;

            CityProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public RequestExecutor get() {
                return h_2.d(component.getMapService());
            }
        }
    }


}
