/*
 * Dagger factory for EmailProfileService: get reads three providers, casts their values and hands
 * them to provideOrder, which delegates to RepositoryModule.provideUseCase and throws
 * NullPointerException on a null result.
 */
package app.di4;

import app.coroutines.RequestExecutor;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import email.profile.EmailProfileService;
import email.profile.ProfileRepository;
import javax.inject.Provider;

public final class OrderFactory implements Factory {
    private final RepositoryModule component;
    private final Provider userProvider;
    private final Provider rideStatusProvider;
    private final Provider paymentProvider;

    /**
     * Argument order fixes each provider's role: userProvider must yield a UserProfileStore,
     * rideStatusProvider a ProfileRepository and paymentProvider a RequestExecutor, whatever their
     * names suggest.
     */
    public OrderFactory(RepositoryModule component, Provider userProvider, Provider rideStatusProvider, Provider paymentProvider) {
        this.component = component;
        this.userProvider = userProvider;
        this.rideStatusProvider = rideStatusProvider;
        this.paymentProvider = paymentProvider;
    }

    public static OrderFactory create(RepositoryModule component, Provider userProvider, Provider rideStatusProvider, Provider paymentProvider) {
        return new OrderFactory(component, userProvider, rideStatusProvider, paymentProvider);
    }

    public static EmailProfileService provideOrder(RepositoryModule component, UserProfileStore store, ProfileRepository repository, RequestExecutor executor) {
        return Preconditions.checkNotNullFromProvides(component.provideUseCase(store, repository, executor));
    }

    @Override
    public EmailProfileService get() {
        // Providers are read afresh on each get, in store, repository, executor order; a value of
        // the wrong type fails its cast with ClassCastException.
        return provideOrder(component, (UserProfileStore) userProvider.get(), (ProfileRepository) rideStatusProvider.get(), (RequestExecutor) paymentProvider.get());
    }
}
