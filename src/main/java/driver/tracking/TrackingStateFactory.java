/*
 * Holds four providers and turns them into a DriverLocationTracker only when get() is called,
 * passing the order form repository, a preference cleaner, the feature toggler and a request
 * executor in that order.
 */
package driver.tracking;

import app.coroutines.RequestExecutor;
import app.orderform.OrderFormRepository;
import app.prefs.PreferenceCleaner;

import dagger.internal.Factory;

import features.FeatureToggler;

import javax.inject.Provider;

/**
 * Factory for DriverLocationTracker, the order form's DriverLocationSource; each get() builds a new tracker from the
 * four providers current at that call.
 */
public final class TrackingStateFactory implements Factory<DriverLocationTracker> {
    /**
     * Each field's value becomes one tracker constructor argument, in the order the fields are
     * declared.
     */
    private final Provider<OrderFormRepository> repositoryProvider;
    private final Provider<PreferenceCleaner> preferencesProvider;
    private final Provider<FeatureToggler> togglerProvider;
    private final Provider<RequestExecutor> executorProvider;

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public TrackingStateFactory(Provider<OrderFormRepository> repositoryProvider, Provider<PreferenceCleaner> preferencesProvider,
            Provider<FeatureToggler> togglerProvider, Provider<RequestExecutor> executorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.togglerProvider = togglerProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Static equivalent of the constructor with the same argument order.
     */
    public static TrackingStateFactory create(Provider<OrderFormRepository> repositoryProvider, Provider<PreferenceCleaner> preferencesProvider,
            Provider<FeatureToggler> togglerProvider, Provider<RequestExecutor> executorProvider) {
        return new TrackingStateFactory(repositoryProvider, preferencesProvider, togglerProvider, executorProvider);
    }

    /**
     * There is no newInstance here, so building a tracker from ready values means calling the
     * DriverLocationTracker constructor directly.
     */
    @Override
    public DriverLocationTracker get() {
        return new DriverLocationTracker(repositoryProvider.get(), preferencesProvider.get(), togglerProvider.get(), executorProvider.get());
    }
}
