/*
 * Supplies EmailDeeplinkInteractor instances built from a user profile store, a
 * DeeplinkRepository, an EmailApi and a RequestExecutor, each read from a javax.inject provider.
 * The providers are stored at construction and only resolved when get runs.
 * ClientRepositoryFactory in this package is one provider whose get yields the DeeplinkRepository
 * this factory needs.
 */
package deeplink;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.legacy.feature.registration.data.EmailApi;

import app.coroutines.RequestExecutor;

import dagger.internal.Provider;

public final class EmailRepositoryFactory implements Provider {
    private final javax.inject.Provider dataProvider;

    private final javax.inject.Provider repositoryProvider;

    private final javax.inject.Provider apiProvider;

    private final javax.inject.Provider tenderProvider;

    public EmailRepositoryFactory(javax.inject.Provider dataProvider,
                                  javax.inject.Provider repositoryProvider,
                                  javax.inject.Provider apiProvider,
                                  javax.inject.Provider tenderProvider) {
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
        this.tenderProvider = tenderProvider;
    }

    public static EmailRepositoryFactory create(javax.inject.Provider dataProvider,
                                                javax.inject.Provider repositoryProvider,
                                                javax.inject.Provider apiProvider,
                                                javax.inject.Provider tenderProvider) {
        return new EmailRepositoryFactory(dataProvider, repositoryProvider, apiProvider, tenderProvider);
    }

    /**
     * The variable names are misleading. The parameter named tender is the RequestExecutor and
     * repository is the DeeplinkRepository, in the order EmailDeeplinkInteractor's constructor
     * expects.
     */
    public static EmailDeeplinkInteractor createRepository(UserProfileStore user,
                                                           DeeplinkRepository repository,
                                                           EmailApi api,
                                                           RequestExecutor tender) {
        return new EmailDeeplinkInteractor(user, repository, api, tender);
    }

    @Override
    public EmailDeeplinkInteractor get() {
        // Each call resolves all four providers once, in argument order, and builds a new
        // interactor. dataProvider must yield UserProfileStore, repositoryProvider
        // DeeplinkRepository, apiProvider EmailApi and tenderProvider RequestExecutor. A provider
        // of the wrong type throws ClassCastException.
        return createRepository((UserProfileStore) dataProvider.get(), (DeeplinkRepository) repositoryProvider.get(), (EmailApi) apiProvider.get(), (RequestExecutor) tenderProvider.get());
    }
}
