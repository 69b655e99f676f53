/*
 * Supplies ClientAppCitySectorData by asking ClientSearchDriverModule to build it from an
 * AppStructureManager. On each call, get takes a manager from the held provider and passes it with
 * the module to the static provideCitySectorData.
 */
package app.searchdriver.di;

import javax.inject.Provider;

import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData;

public final class CitySectorDataFactory implements dagger.internal.Factory<ClientAppCitySectorData> {
    private final ClientSearchDriverModule module;

    private final Provider<AppStructureManager> repositoryProvider;

    public CitySectorDataFactory(ClientSearchDriverModule module,
                                 Provider<AppStructureManager> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static CitySectorDataFactory createCitySectorDataFactory(
            ClientSearchDriverModule module,
            Provider<AppStructureManager> repositoryProvider) {
        return new CitySectorDataFactory(module, repositoryProvider);
    }

    public static ClientAppCitySectorData provideCitySectorData(ClientSearchDriverModule module,
                                                                AppStructureManager repository) {
        // checkNotNullFromProvides throws a NullPointerException when the module method returns
        // null, so this factory never hands out null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideClientCitySectorData(repository));
    }

    @Override
    public ClientAppCitySectorData get() {
        return provideCitySectorData(module, repositoryProvider.get());
    }
}
