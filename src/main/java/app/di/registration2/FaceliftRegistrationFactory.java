/*
 * Creates city-picker view models for registration. Each one combines a screen name given per call
 * with an AppConfiguration, a CitySearchRepository and an AnalyticsManager drawn from providers.
 * It does not implement Dagger's Factory, since a no-argument get() could not take the screen
 * name.
 */
package app.di.registration2;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.legacy.feature.registration.city.facelift.CityPickerViewModel;

import app.analytics.events.AnalyticsManager;

import javax.inject.Provider;

public final class FaceliftRegistrationFactory {
    private final Provider<AppConfiguration> appConfigurationProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<CitySearchRepository> repositoryProvider;

    /**
     * The constructor takes the repository second and the analytics provider third, and assigns
     * them to fields by type. Callers must pass them in that order, not in field order.
     */
    public FaceliftRegistrationFactory(Provider<AppConfiguration> provider, Provider<CitySearchRepository> provider2, Provider<AnalyticsManager> provider3) {
        this.appConfigurationProvider = provider;
        this.analyticsManagerProvider = provider3;
        this.repositoryProvider = provider2;
    }

    public static FaceliftRegistrationFactory create(Provider<AppConfiguration> provider, Provider<CitySearchRepository> provider2, Provider<AnalyticsManager> provider3) {
        return new FaceliftRegistrationFactory(provider, provider2, provider3);
    }

    public static CityPickerViewModel createPresenter(String screenName, AppConfiguration configuration, CitySearchRepository repository, AnalyticsManager analyticsManager) {
        return new CityPickerViewModel(screenName, configuration, repository, analyticsManager);
    }

    public CityPickerViewModel createRegistrationPresenter(String str) {
        return createPresenter(str, this.appConfigurationProvider.get(), this.repositoryProvider.get(), this.analyticsManagerProvider.get());
    }
}
