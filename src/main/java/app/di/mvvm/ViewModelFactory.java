package app.di.mvvm;

import app.ride.api.CountryRepository;
import app.result.ResultBus;

import Li.a_2;
import ki.e_2;

/**
 * Creates a new CountrySelectionViewModel on each get(), pulling the repository and the result bus
 * from their providers every time.
 */
public final class ViewModelFactory implements e_2<CountrySelectionViewModel> {
    private final a_2<CountryRepository> countryRepositoryProvider;
    private final a_2<ResultBus> resultBusProvider;

    public ViewModelFactory(a_2<CountryRepository> provider, a_2<ResultBus> provider2) {
        this.countryRepositoryProvider = provider;
        this.resultBusProvider = provider2;
    }

    public static ViewModelFactory create(a_2<CountryRepository> provider, a_2<ResultBus> provider2) {
        return new ViewModelFactory(provider, provider2);
    }

    /**
     * The repository comes first and the result bus second, as the constructor expects.
     */
    public static CountrySelectionViewModel createViewModel(CountryRepository countryRepository, ResultBus resultBus) {
        return new CountrySelectionViewModel(countryRepository, resultBus);
    }

    @Override
    public CountrySelectionViewModel get() {
        return createViewModel(this.countryRepositoryProvider.get(), this.resultBusProvider.get());
    }
}
