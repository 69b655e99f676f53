package app.di.registration2;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.legacy.feature.registration.city.facelift.CityPickerViewModel;

import app.analytics.events.AnalyticsManager;

import Li.a_2;

/**
 * Not a get()-style factory: the caller supplies the screen name, and the providers supply
 * everything else.
 */
public final class FaceliftRegistrationFactory {
    private final a_2<AppConfiguration> appConfigurationProvider;
    private final a_2<AnalyticsManager> analyticsManagerProvider;
    private final a_2<CitySearchRepository> repositoryProvider;

    /**
     * Parameters arrive as configuration, repository, analytics; assign fields by type, not by
     * their declaration order.
     */
    public FaceliftRegistrationFactory(a_2<AppConfiguration> provider, a_2<CitySearchRepository> provider2, a_2<AnalyticsManager> provider3) {
        this.appConfigurationProvider = provider;
        this.analyticsManagerProvider = provider3;
        this.repositoryProvider = provider2;
    }

    public static FaceliftRegistrationFactory create(a_2<AppConfiguration> provider, a_2<CitySearchRepository> provider2, a_2<AnalyticsManager> provider3) {
        return new FaceliftRegistrationFactory(provider, provider2, provider3);
    }

    public static CityPickerViewModel createPresenter(String screenName, AppConfiguration configuration, CitySearchRepository repository, AnalyticsManager analyticsManager) {
        return new CityPickerViewModel(screenName, configuration, repository, analyticsManager);
    }

    /**
     * Each call builds a new view model and reads all three providers again.
     */
    public CityPickerViewModel createRegistrationPresenter(String str) {
        return createPresenter(str, this.appConfigurationProvider.get(), this.repositoryProvider.get(), this.analyticsManagerProvider.get());
    }
}
