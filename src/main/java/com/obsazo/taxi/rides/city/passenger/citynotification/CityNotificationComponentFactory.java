package com.obsazo.taxi.rides.city.passenger.citynotification;

import app.coroutines.RequestExecutor;
import app.di2.AppComponent;
import app.driverorder.convert.DataSources;
import app.driverorder.convert.UserNotifier;
import app.di.ridesmisc.CityDataFactory;
import app.di.ridesmisc.PassengerNotificationFragmentInjector;
import app.di.ridesmisc.RouterFactory;

import com.github.terrakok.cicerone.Router;

import ki.h_2;
import ki.i_2;

/**
 * Builds the dependency graph for the passenger notification fragment from an AppComponent and a
 * DataSources.
 */
public abstract class CityNotificationComponentFactory {
    public static PassengerNotificationComponent.Builder newBuilderFactory() {
        return new CityNotificationComponentFactory.ComponentBuilderFactoryImpl();
    }

    private static final class ComponentBuilderFactoryImpl implements PassengerNotificationComponent.Builder {

        @Override
        public PassengerNotificationComponent create(AppComponent component, DataSources uiServices) {
            h_2.b(component);
            h_2.b(uiServices);
            return new CityNotificationComponentImpl(component, uiServices);
        }
    }

    private static final class CityNotificationComponentImpl implements PassengerNotificationComponent {

        private final CityNotificationComponentImpl self = this;

        private i_2 providePassengerNotificationClientProvider;

        private i_2 provideCorePassengerNotificationUserProfileProvider;

        private i_2 provideCelebrityDataStoreProvider;

        private i_2 providePassengerNotificationPresenterFactoryProvider;

        private i_2 providePassengerNotifierProvider;

        private i_2 providePassengerNotificationRouterProvider;

        private i_2 providePresenterProvider;

        private CityNotificationComponentImpl(AppComponent component, DataSources uiServices) {

            initialize(component, uiServices);


        }

        /**
         * Order matters: each provider field is read when passed to CityDataFactory.create or
         * RouterFactory.create. Moving a create call above the assignments it uses would pass
         * null.
         */
        private void initialize(AppComponent component, DataSources uiServices) {
            this.provideCorePassengerNotificationUserProfileProvider = new CoreDataProvider(component);
            this.providePassengerNotificationClientProvider = new ClientProvider(component);
            this.providePassengerNotifierProvider = new MapperProvider(uiServices);
            this.providePassengerNotificationPresenterFactoryProvider = CityDataFactory.create(provideCorePassengerNotificationUserProfileProvider, providePassengerNotificationClientProvider, providePassengerNotifierProvider);
            this.providePassengerNotificationRouterProvider = new RouterProvider(component);
            this.providePresenterProvider = RouterFactory.create(providePassengerNotificationPresenterFactoryProvider, providePassengerNotificationRouterProvider);
        }

        @Override
        public void inject(PassengerNotificationFragment fragment) {
            injectFragment(fragment);

        }

        private PassengerNotificationFragment injectFragment(PassengerNotificationFragment instance) {
            // The fragment gets the provider itself, not a value from its get().
            PassengerNotificationFragmentInjector.injectNotificationField(instance, this.providePresenterProvider);
            return instance;
        }

        /**
         * Each provider class here calls the component on every get() and keeps no instance of its
         * own.
         */
        private static final class CoreDataProvider implements i_2<com.obsazo.taxi.rides.core.data.UserProfileStore> {
            private final AppComponent component;

            CoreDataProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public com.obsazo.taxi.rides.core.data.UserProfileStore get() {
                return h_2.d(component.getUser());
            }
        }

        /**
         * Source is DataSources.getProfileApi(), not AppComponent.
         */
        private static final class MapperProvider implements i_2<UserNotifier> {
            private final DataSources component;

            MapperProvider(DataSources component) {
                this.component = component;
            }

            @Override
            public UserNotifier get() {
                return h_2.d(component.getProfileApi());
            }
        }

        /**
         * The RequestExecutor comes from component.getMapService().
         */
        private static final class ClientProvider implements i_2<RequestExecutor> {
            private final AppComponent component;

            ClientProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public RequestExecutor get() {
                return h_2.d(component.getMapService());
            }
        }

        private static final class RouterProvider implements i_2<Router> {
            private final AppComponent component;

            RouterProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public Router get() {
                return h_2.d(component.getRouter2());
            }
        }
    }

}
