package app.driver.city;

import app.driver.rating.DriverBlacklistUseCase;
import javax.inject.Provider;

/**
 * Supplies the ride screen's CityOrderPresenter from the ride's data source (the
 * NavigationMapModule's RideDataSource, a LorvoVioOrderController) and the blacklist use case. A
 * new presenter on each get(): the screen's NavigationMapComponent keeps one per tender.
 */
public final class CityOrderPresenterFactory implements dagger.internal.Factory<CityOrderPresenter> {
    private final Provider<RideDataSource> dataSourceProvider;
    private final Provider<DriverBlacklistUseCase> blacklistProvider;

    public CityOrderPresenterFactory(Provider<RideDataSource> dataSourceProvider, Provider<DriverBlacklistUseCase> blacklistProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.blacklistProvider = blacklistProvider;
    }

    @Override
    public CityOrderPresenter get() {
        return newInstance(dataSourceProvider.get(), blacklistProvider.get());
    }

    public static CityOrderPresenterFactory create(Provider<RideDataSource> dataSourceProvider, Provider<DriverBlacklistUseCase> blacklistProvider) {
        return new CityOrderPresenterFactory(dataSourceProvider, blacklistProvider);
    }

    public static CityOrderPresenter newInstance(RideDataSource dataSource, DriverBlacklistUseCase blacklist) {
        return new CityOrderPresenter(dataSource, blacklist);
    }
}
