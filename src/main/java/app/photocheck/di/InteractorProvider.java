/*
 * Turns PhotoCheckModule.provideInteractor into a Dagger Factory for PhotoCheckItemFactory. get()
 * pulls a UserProfileStore and then a ResourceProvider from their providers and hands both, with
 * the module, to provide. A null from the module becomes an exception instead of a null
 * dependency. PhotoCheckComponent wraps this factory in DoubleCheck, so the module method runs
 * once per component.
 */
package app.photocheck.di;

import javax.inject.Provider;

import app.photocheck2.PhotoCheckItemFactory;
import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.core.data.UserProfileStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorProvider implements Factory<PhotoCheckItemFactory> {
  private final PhotoCheckModule component;

  private final Provider<UserProfileStore> dataProvider;

  private final Provider<ResourceProvider> dependencyProvider;

  public InteractorProvider(
      PhotoCheckModule component, Provider<UserProfileStore> dataProvider,
      Provider<ResourceProvider> dependencyProvider
  ) {
    this.component = component;
    this.dataProvider = dataProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static InteractorProvider create(
      PhotoCheckModule component, Provider<UserProfileStore> dataProvider,
      Provider<ResourceProvider> dependencyProvider
  ) {
    return new InteractorProvider(component, dataProvider, dependencyProvider);
  }

  /**
   * Static so callers that already hold the instances can bypass the sources; the module's result
   * passes through Preconditions.e before it is returned.
   */
  public static PhotoCheckItemFactory provide(
      PhotoCheckModule component, UserProfileStore data, ResourceProvider dependency
  ) {
    return Preconditions.checkNotNullFromProvides(component.provideInteractor(data, dependency));
  }

  @Override
  public PhotoCheckItemFactory get() {
    // Both sources are queried on every get(); only the DoubleCheck wrapper in the component
    // limits this to the first call.
    return provide(component, dataProvider.get(), dependencyProvider.get());
  }
}
