package app.command;

import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;

import ki.e_2;
import ki.h_2;

/**
 * Mixes a presenter held directly with a provider. The AppStructureManager is fetched anew on each
 * get().
 */
public final class CitySectorDataFactory implements e_2 {
    private final LorvoVioPagePresenter sourceProvider;
    private final Li.a_2 clientProvider;

    public CitySectorDataFactory(LorvoVioPagePresenter sourceProvider, Li.a_2 clientProvider) {
        this.sourceProvider = sourceProvider;
        this.clientProvider = clientProvider;
    }

    public static CitySectorDataFactory create(LorvoVioPagePresenter sourceProvider, Li.a_2 clientProvider) {
        return new CitySectorDataFactory(sourceProvider, clientProvider);
    }

    public static DriverAppCitySectorData createInstance(LorvoVioPagePresenter sourceProvider, AppStructureManager dataRepository) {
        // The presenter is asked for the sector data using the given repository. A result of any
        // other type fails the cast with ClassCastException.
        return (DriverAppCitySectorData) h_2.e(sourceProvider.getDriverAppCitySectorData(dataRepository));
    }

    @Override
    public DriverAppCitySectorData get() {
        return createInstance(sourceProvider, (AppStructureManager) clientProvider.get());
    }
}
