/*
 * Builds the dependency graph for the passenger notification screen and injects it into
 * PassengerNotificationFragment. newBuilderFactory returns a builder whose create rejects a null
 * AppComponent or DataSources, then constructs the component, which wires all its providers once
 * in initialize. Providers that read from AppComponent or DataSources are chained through
 * CityDataFactory.create and RouterFactory.create into providePresenterProvider. That is the only
 * provider handed to the fragment.
 */
package com.obsazo.taxi.rides.city.passenger.citynotification;

import app.coroutines.RequestExecutor;
import app.di2.AppComponent;
import app.driverorder.convert.DataSources;
import app.driverorder.convert.UserNotifier;
import orders.UserNotifierProxy;
import orders.UtilityProxy;
import app.di.ridesmisc.CityDataFactory;
import app.di.ridesmisc.PassengerNotificationFragmentInjector;
import app.di.ridesmisc.RouterFactory;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class CityNotificationComponentFactory {
    /**
     * Returns a new builder on each call; the builder keeps no state of its own.
     */
    public static PassengerNotificationComponent.Builder newBuilderFactory() {
        return new CityNotificationComponentFactory.ComponentBuilderFactoryImpl();
    }

    private static final class ComponentBuilderFactoryImpl implements PassengerNotificationComponent.Builder {

        @Override
        public PassengerNotificationComponent create(AppComponent component, DataSources uiServices) {
            // Dagger's checkNotNull throws NullPointerException on null, so a missing argument
            // fails at creation and not later inside a provider.
            Preconditions.checkNotNull(component);
            Preconditions.checkNotNull(uiServices);
            return new CityNotificationComponentImpl(component, uiServices);
        }
    }

    private static final class CityNotificationComponentImpl implements PassengerNotificationComponent {

        private final CityNotificationComponentImpl self = this;

        private Provider providePassengerNotificationClientProvider;

        private Provider provideCorePassengerNotificationUserProfileProvider;

        private Provider provideCelebrityDataStoreProvider;

        private Provider providePassengerNotificationPresenterFactoryProvider;

        private Provider providePassengerNotifierProvider;

        private Provider providePassengerNotificationRouterProvider;

        private Provider providePresenterProvider;

        private CityNotificationComponentImpl(AppComponent component, DataSources uiServices) {

            initialize(component, uiServices);


        }

        /**
         * Order matters. The three leaf providers must be assigned before CityDataFactory.create
         * receives them, and the presenter-factory and router providers before
         * RouterFactory.create. A field assigned after being passed would hand that factory null.
         * No value is fetched here: each leaf provider calls into its source only in get().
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
            // The fragment receives the provider object itself, not a value obtained from it.
            PassengerNotificationFragmentInjector.injectNotificationField(instance, this.providePresenterProvider);
            return instance;
        }

        /**
         * Reads the user profile store from AppComponent.getUser on every get().
         * checkNotNullFromComponent throws NullPointerException if the component returns null.
         */
        private static final class CoreDataProvider implements Provider<com.obsazo.taxi.rides.core.data.UserProfileStore> {
            private final AppComponent component;

            CoreDataProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public com.obsazo.taxi.rides.core.data.UserProfileStore get() {
                return Preconditions.checkNotNullFromComponent(component.getUser());
            }
        }

        /**
         * Builds a new UserNotifierProxy around DataSources.getProfileApi on each get(), so
         * repeated calls give distinct proxy objects.
         */
        private static final class MapperProvider implements Provider<UtilityProxy> {
            private final DataSources component;

            MapperProvider(DataSources component) {
                this.component = component;
            }

            @Override
            public UtilityProxy get() {
                return new UserNotifierProxy(Preconditions.checkNotNullFromComponent(component.getProfileApi()));
            }
        }

        /**
         * Supplies the RequestExecutor from getMapService, null-checked on every get().
         */
        private static final class ClientProvider implements Provider<RequestExecutor> {
            private final AppComponent component;

            ClientProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public RequestExecutor get() {
                return Preconditions.checkNotNullFromComponent(component.getMapService());
            }
        }

        /**
         * Supplies the Router from getRouter2, null-checked on every get().
         */
        private static final class RouterProvider implements Provider<Router> {
            private final AppComponent component;

            RouterProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public Router get() {
                return Preconditions.checkNotNullFromComponent(component.getRouter2());
            }
        }
    }

}
