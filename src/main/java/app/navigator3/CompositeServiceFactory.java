/*
 * Dagger factory that builds a NavigatorChooser from four injected dependencies. It holds one
 * Provider for each constructor argument. Each get call resolves all four providers and passes the
 * results to newInstance, so each call builds a new NavigatorChooser. The static create and
 * newInstance methods let callers build the factory or the chooser directly, without going through
 * get.
 */
package app.navigator3;

import app.di.provider.DriverNavigatorTransitions;
import app.geo.MapNavigationIntents;
import app.ride.api.ResourceProvider;
import app.util.DeviceInfo;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CompositeServiceFactory implements Factory {
  /**
   * The provider names do not follow their types: dataProvider supplies
   * DriverNavigatorTransitions, repositoryProvider supplies MapNavigationIntents,
   * analyticsProvider supplies ResourceProvider and settingsProvider supplies DeviceInfo.
   */
  private final Provider<DriverNavigatorTransitions> dataProvider;

  private final Provider<MapNavigationIntents> repositoryProvider;

  private final Provider<ResourceProvider> analyticsProvider;

  private final Provider<DeviceInfo> settingsProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public CompositeServiceFactory(Provider<DriverNavigatorTransitions> dataProvider,
      Provider<MapNavigationIntents> repositoryProvider,
      Provider<ResourceProvider> analyticsProvider, Provider<DeviceInfo> settingsProvider) {
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static CompositeServiceFactory create(Provider<DriverNavigatorTransitions> dataProvider,
      Provider<MapNavigationIntents> repositoryProvider,
      Provider<ResourceProvider> analyticsProvider, Provider<DeviceInfo> settingsProvider) {
    return new CompositeServiceFactory(dataProvider, repositoryProvider, analyticsProvider, settingsProvider
    );
  }

  /**
   * The argument order must match the NavigatorChooser constructor: transitions, intents, resource
   * provider, then device info.
   */
  public static NavigatorChooser newInstance(DriverNavigatorTransitions dataProvider,
      MapNavigationIntents repositoryProvider, ResourceProvider analyticsProvider,
      DeviceInfo settingsProvider) {
    return new NavigatorChooser(dataProvider, repositoryProvider, analyticsProvider, settingsProvider);
  }

  @Override
  public NavigatorChooser get() {
    // The providers are resolved in field order on every call, and no result is cached here; any
    // reuse depends on how each provider is scoped.
    return newInstance(dataProvider.get(), repositoryProvider.get(), analyticsProvider.get(), settingsProvider.get());
  }
}
