/*
 * Hand-written dependency graph for address selection, built from an app-level component.
 * factory() gives a Factory whose create checks the app component and pairs it with a new
 * ApiModule. Each repository() call then builds a fresh chain: the API from the module, an
 * AddressRepository over it and the order store, a FavoriteRidesRepository over the context, and
 * finally AddressSelectionRepositoryImpl. Nothing is cached, so two calls yield separate
 * instances.
 */
package app.addressselection;

import addressselection.AddressRepository;
import addressselection.FavoriteRidesRepository;
import addressselection.ItemListStore;

import app.addresses.network.AddressApi;
import app.di2.AppComponent;

import com.obsazo.taxi.rides.feature.address_selection.domain.AddressInteractor;
import com.obsazo.taxi.rides.feature.address_selection.domain.AddressSelectionRepositoryImpl;

import dagger.internal.Preconditions;

public abstract class AddressSelectionComponent {
    public static AddressSelectionFeature.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements AddressSelectionFeature.Factory {
        @Override
        public AddressSelectionFeature create(AppComponent appComponent) {
            // Fails with NullPointerException here rather than when a dependency is first read.
            Preconditions.checkNotNull(appComponent);

            return new Component(new ApiModule(), appComponent);
        }
    }

    private static final class Component implements AddressSelectionFeature {
        private final AppComponent component;
        private final ApiModule dataSource;
        private final Component self = this;

        private Component(ApiModule module, AppComponent app) {
            this.dataSource = module;
            this.component = app;
        }

        private AddressApi createRepository() {
            // Passes the app component's getIoDispatcher() value as the Retrofit argument; a null
            // from the app component raises NullPointerException.
            return RepositoryProvider.provideRepository(
                dataSource,
                Preconditions.checkNotNullFromComponent(component.getIoDispatcher())
            );
        }

        private AddressRepository createInteractor() {
            return new AddressRepository(
                createRepository(),
                Preconditions.checkNotNullFromComponent(component.getOrderStore())
            );
        }

        private AddressSelectionRepositoryImpl createViewModel() {
            // Arguments evaluate left to right, so the API and AddressRepository are built before
            // the FavoriteRidesRepository; each call also gets a new ItemListStore.
            return new AddressSelectionRepositoryImpl(
                createInteractor(),
                createLocationSource(),
                new ItemListStore(),
                Preconditions.checkNotNullFromComponent(component.getUser()),
                Preconditions.checkNotNullFromComponent(component.getMapService())
            );
        }

        private FavoriteRidesRepository createLocationSource() {
            return new FavoriteRidesRepository(Preconditions.checkNotNullFromComponent(component.getContext()));
        }

        @Override
        public AddressInteractor repository() {
            return createViewModel();
        }
    }
}
