/*
 * Returns the NotAllowStorage built by AppServicesModule.provideNotAllowRepository from a Map that
 * the provider yields on each get(); the result is not cached.
 */
package app.di;

import com.obsazo.taxi.rides.core.data.NotAllowStorage;
import java.util.Map;

public final class MapRepositoryFactory implements dagger.internal.Factory {
  private final AppServicesModule module;

  private final javax.inject.Provider provider;

  public MapRepositoryFactory(AppServicesModule module,
      javax.inject.Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public NotAllowStorage get() {
    // Casting to the raw Map checks only that the value is a Map, not its key or value types.
    return provide(module, (Map) provider.get());
  }

  public static MapRepositoryFactory create(AppServicesModule module,
      javax.inject.Provider provider) {
    return new MapRepositoryFactory(module, provider);
  }

  public static NotAllowStorage provide(AppServicesModule instance,
      Map provider) {
    // A null NotAllowStorage from the module is turned into a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNotAllowRepository(provider));
  }
}
