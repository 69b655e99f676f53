package app.photocheck.di;

import Li.a_2;

import app.photocheck.PhotoCheckApi;

import ki.e_2;
import ki.h_2;

import mk.t_2;

/**
 * Each get() reads the api client from dependencyProvider and has the module build PhotoCheckApi
 * from it; nothing is stored here.
 */
public final class MapperProvider implements e_2<PhotoCheckApi> {
  private final ApiModule module;

  private final a_2<t_2> dependencyProvider;

  public MapperProvider(ApiModule module, a_2<t_2> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static MapperProvider create(ApiModule module, a_2<t_2> dependencyProvider) {
    return new MapperProvider(module, dependencyProvider);
  }

  public static PhotoCheckApi provide(ApiModule instance, t_2 dependency) {
    return h_2.e(instance.provideApi(dependency));
  }

  @Override
  public PhotoCheckApi get() {
    return provide(module, dependencyProvider.get());
  }
}
