/*
 * Sets the ride map fragment's presenter, app configuration and currency formatter from three
 * providers. injectMembers asks each provider for a value once per call and writes the results
 * through the static inject methods, which can also set a single field on their own.
 */
package com.obsazo.taxi.rides.ui.driver.navigationMap;

import app.driver.city.CityOrderPresenter;
import app.util2.DefaultCurrencyFormatter;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes the ride screen's three injected fields; NavigationMapComponent.injectNavigationMapFragment
 * runs it from the fragment's onAttach, before onCreateView uses the presenter.
 */
public final class DriverNavigationMapFragmentInjector implements MembersInjector<DriverNavigationMapFragment> {
    /**
     * These are providers, not instances: every injectMembers call takes whatever value the
     * provider gives at that moment. So whether two fragments share a presenter depends on how the
     * provider was scoped.
     */
    private final Provider<CityOrderPresenter> presenterProvider;
    private final Provider<AppConfiguration> appConfigurationProvider;
    private final Provider<DefaultCurrencyFormatter> priceGeneratorProvider;

    public DriverNavigationMapFragmentInjector(Provider<CityOrderPresenter> presenterProvider, Provider<AppConfiguration> appConfigurationProvider, Provider<DefaultCurrencyFormatter> priceGeneratorProvider) {
        this.presenterProvider = presenterProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.priceGeneratorProvider = priceGeneratorProvider;
    }

    /**
     * Static factory that does nothing but call the constructor.
     */
    public static MembersInjector<DriverNavigationMapFragment> create(Provider<CityOrderPresenter> presenterProvider, Provider<AppConfiguration> appConfigurationProvider, Provider<DefaultCurrencyFormatter> priceGeneratorProvider) {
        return new DriverNavigationMapFragmentInjector(presenterProvider, appConfigurationProvider, priceGeneratorProvider);
    }

    @Override
    public void injectMembers(DriverNavigationMapFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAppConfiguration(instance, appConfigurationProvider.get());
        injectPriceGenerator(instance, priceGeneratorProvider.get());
    }

    public static void injectPresenter(DriverNavigationMapFragment instance, CityOrderPresenter presenter) {
        // These are direct field writes, so the fragment's fields must be visible to this class:
        // not private, and package-visible at least, since both classes share a package.
        instance.presenter = presenter;
    }

    public static void injectAppConfiguration(DriverNavigationMapFragment instance, AppConfiguration appConfiguration) {
        instance.appConfiguration = appConfiguration;
    }

    public static void injectPriceGenerator(DriverNavigationMapFragment instance, DefaultCurrencyFormatter priceGenerator) {
        instance.priceGenerator = priceGenerator;
    }
}
