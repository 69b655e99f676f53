/*
 * Dagger-style factory for AddressSelectionViewModel. It holds two providers and reads both inside
 * get(), so each call builds a new view model from whatever the providers supply at that moment.
 */
package addressselection;

import app.address.selection.AddressSelectionViewModel;
import app.result.ResultBus;
import com.github.terrakok.cicerone.Router;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new AddressSelectionViewModel on every get(), from the result bus and the router its
 * providers hold at that moment.
 */
public final class AddressSelectionFactory implements Factory<AddressSelectionViewModel> {
    private final Provider<ResultBus> resultBusProvider;

    private final Provider<Router> routerProvider;

    /**
     * The constructor is private, so instances are only made through create.
     */
    private AddressSelectionFactory(Provider<ResultBus> resultBusProvider, Provider<Router> routerProvider) {
        this.resultBusProvider = resultBusProvider;
        this.routerProvider = routerProvider;
    }

    public static AddressSelectionFactory create(Provider<ResultBus> resultBusProvider, Provider<Router> routerProvider) {
        return new AddressSelectionFactory(resultBusProvider, routerProvider);
    }

    @Override
    public AddressSelectionViewModel get() {
        // Both providers are read on every call, and no instance is cached.
        return new AddressSelectionViewModel(resultBusProvider.get(), routerProvider.get());
    }
}
