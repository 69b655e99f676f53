/*
 * Exposes ApiModule.provideApi as a Dagger Factory for PhotoCheckApi. get() resolves the Retrofit
 * instance, passes it to the static provide, and fails fast if the module returns null.
 */
package app.photocheck.di;

import javax.inject.Provider;

import app.photocheck.PhotoCheckApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class MapperProvider implements Factory<PhotoCheckApi> {
  private final ApiModule module;

  private final Provider<Retrofit> dependencyProvider;

  public MapperProvider(ApiModule module, Provider<Retrofit> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static MapperProvider create(ApiModule module, Provider<Retrofit> dependencyProvider) {
    return new MapperProvider(module, dependencyProvider);
  }

  /**
   * PhotoCheckComponent memoizes this through DoubleCheck, so the Retrofit lookup and API creation
   * happen at most once per component.
   */
  public static PhotoCheckApi provide(ApiModule instance, Retrofit dependency) {
    return Preconditions.checkNotNullFromProvides(instance.provideApi(dependency));
  }

  @Override
  public PhotoCheckApi get() {
    return provide(module, dependencyProvider.get());
  }
}
