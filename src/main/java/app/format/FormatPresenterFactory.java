/*
 * Dagger factory that builds a new FormatViewModel each time get() runs, pulling a Router, an
 * AppConfiguration and a ResourceProvider from its three stored providers in that order. The
 * static create and provideFormatPresenter methods let generated code build the factory or the
 * view model without going through an instance.
 */
package app.format;

import javax.inject.Provider;

import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;

public final class FormatPresenterFactory implements Factory {
    private final Provider navigatorProvider;
    private final Provider configurationProvider;
    private final Provider routeProvider;

    public FormatPresenterFactory(Provider navigatorProvider, Provider configurationProvider, Provider routeProvider) {
        this.navigatorProvider = navigatorProvider;
        this.configurationProvider = configurationProvider;
        this.routeProvider = routeProvider;
    }

   public static FormatPresenterFactory create(Provider navigatorProvider, Provider configurationProvider, Provider routeProvider) {
      return new FormatPresenterFactory(navigatorProvider, configurationProvider, routeProvider);
   }

   public static FormatViewModel provideFormatPresenter(Router router, AppConfiguration configuration, ResourceProvider resources) {
      return new FormatViewModel(router, configuration, resources);
   }

   @Override
   public FormatViewModel get() {
      // The casts are unchecked against raw providers, so a provider bound to the wrong type fails
      // here with ClassCastException; routeProvider is the one that supplies the ResourceProvider.
      return provideFormatPresenter((Router)this.navigatorProvider.get(), (AppConfiguration)this.configurationProvider.get(), (ResourceProvider)this.routeProvider.get());
   }
}
