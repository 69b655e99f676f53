package app.di;

import app.clientorder.OrderStateRepository;
import app.clientorder.OrderStateSource;

/**
 * Despite its name, yields an OrderStateSource that provideOrderInteractor builds from an
 * OrderStateRepository. The provider must yield that type, and no instance is cached.
 */
public final class RepositoryFactory implements ki.e_2 {
  private final PresentationModule module;

  private final Li.a_2 provider;

  public RepositoryFactory(PresentationModule module, Li.a_2 provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public OrderStateSource get() {
    return provide(module, (OrderStateRepository) provider.get());
  }

  public static RepositoryFactory create(PresentationModule module,
      Li.a_2 provider) {
    return new RepositoryFactory(module, provider);
  }

  public static OrderStateSource provide(PresentationModule instance, OrderStateRepository provider) {
    return (OrderStateSource) ki.h_2.e(instance.provideOrderInteractor(provider));
  }
}
