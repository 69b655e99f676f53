/*
 * Builds a new CountrySelectionViewModel on every get() from a CountryRepository and a ResultBus,
 * each taken from its provider at that moment.
 */
package app.di.mvvm;

import app.ride.api.CountryRepository;
import app.result.ResultBus;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ViewModelFactory implements Factory<CountrySelectionViewModel> {
    private final Provider<CountryRepository> countryRepositoryProvider;
    private final Provider<ResultBus> resultBusProvider;

    public ViewModelFactory(Provider<CountryRepository> provider, Provider<ResultBus> provider2) {
        this.countryRepositoryProvider = provider;
        this.resultBusProvider = provider2;
    }

    public static ViewModelFactory create(Provider<CountryRepository> provider, Provider<ResultBus> provider2) {
        return new ViewModelFactory(provider, provider2);
    }

    /**
     * Static path for callers that already hold both dependencies. The argument order matches the
     * view model's constructor.
     */
    public static CountrySelectionViewModel createViewModel(CountryRepository countryRepository, ResultBus resultBus) {
        return new CountrySelectionViewModel(countryRepository, resultBus);
    }

    @Override
    public CountrySelectionViewModel get() {
        return createViewModel(this.countryRepositoryProvider.get(), this.resultBusProvider.get());
    }
}
