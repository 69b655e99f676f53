package app.searchdriver.di;

import Li.a_2;

import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData;

/**
 * Supplies ClientAppCitySectorData from the module. AppStructureManager is read only when get() is
 * called, not at construction.
 */
public final class CitySectorDataFactory implements ki.e_2<ClientAppCitySectorData> {
    private final ClientSearchDriverModule module;

    private final a_2<AppStructureManager> repositoryProvider;

    public CitySectorDataFactory(ClientSearchDriverModule module,
                                 a_2<AppStructureManager> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static CitySectorDataFactory createCitySectorDataFactory(
            ClientSearchDriverModule module,
            a_2<AppStructureManager> repositoryProvider) {
        return new CitySectorDataFactory(module, repositoryProvider);
    }

    public static ClientAppCitySectorData provideCitySectorData(ClientSearchDriverModule module,
                                                                AppStructureManager repository) {
        return ki.h_2.e(module.provideClientCitySectorData(repository));
    }

    @Override
    public ClientAppCitySectorData get() {
        // Resolves the repository on every call; this class holds no sector data of its own.
        return provideCitySectorData(module, repositoryProvider.get());
    }
}
