package app.photocheck.di;

import Li.a_2;

import app.photocheck2.PhotoCheckItemFactory;
import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.core.data.UserProfileStore;

import ki.e_2;
import ki.h_2;

/**
 * Builds PhotoCheckItemFactory through the module; the class itself caches nothing.
 */
public final class InteractorProvider implements e_2<PhotoCheckItemFactory> {
  private final PhotoCheckModule component;

  private final a_2<UserProfileStore> dataProvider;

  private final a_2<ResourceProvider> dependencyProvider;

  public InteractorProvider(
      PhotoCheckModule component, a_2<UserProfileStore> dataProvider,
      a_2<ResourceProvider> dependencyProvider
  ) {
    this.component = component;
    this.dataProvider = dataProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static InteractorProvider create(
      PhotoCheckModule component, a_2<UserProfileStore> dataProvider,
      a_2<ResourceProvider> dependencyProvider
  ) {
    return new InteractorProvider(component, dataProvider, dependencyProvider);
  }

  /**
   * Static so callers that already hold the instances can bypass the sources; the module's result
   * passes through h_2.e before it is returned.
   */
  public static PhotoCheckItemFactory provide(
      PhotoCheckModule component, UserProfileStore data, ResourceProvider dependency
  ) {
    return h_2.e(component.provideInteractor(data, dependency));
  }

  @Override
  public PhotoCheckItemFactory get() {
    // dataProvider is read before dependencyProvider on every call, matching the order of
    // provideInteractor's parameters.
    return provide(component, dataProvider.get(), dependencyProvider.get());
  }
}
