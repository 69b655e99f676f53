package app.di;

import com.obsazo.taxi.rides.core.data.NotAllowStorage;
import java.util.Map;

/**
 * Builds NotAllowStorage from a Map through provideNotAllowRepository.
 */
public final class MapRepositoryFactory implements ki.e_2 {
  private final AppServicesModule module;

  private final Li.a_2 provider;

  public MapRepositoryFactory(AppServicesModule module,
      Li.a_2 provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The raw cast checks only that the value is a Map. Key and value types go unchecked until
   * entries are used.
   */
  @Override
  public NotAllowStorage get() {
    return provide(module, (Map) provider.get());
  }

  public static MapRepositoryFactory create(AppServicesModule module,
      Li.a_2 provider) {
    return new MapRepositoryFactory(module, provider);
  }

  public static NotAllowStorage provide(AppServicesModule instance,
      Map provider) {
    return (NotAllowStorage) ki.h_2.e(instance.provideNotAllowRepository(provider));
  }
}
