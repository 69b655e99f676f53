/*
 * Wraps the OrderStateRepository from its provider into an OrderStateSource via
 * PresentationModule.provideOrderInteractor, doing both again on each get().
 */
package app.di;

import app.clientorder.OrderStateRepository;
import app.clientorder.OrderStateSource;

public final class RepositoryFactory implements dagger.internal.Factory {
  private final PresentationModule module;

  private final javax.inject.Provider provider;

  public RepositoryFactory(PresentationModule module, javax.inject.Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public OrderStateSource get() {
    // The provider's raw result must be an OrderStateRepository, or the cast throws
    // ClassCastException.
    return provide(module, (OrderStateRepository) provider.get());
  }

  public static RepositoryFactory create(PresentationModule module,
      javax.inject.Provider provider) {
    return new RepositoryFactory(module, provider);
  }

  public static OrderStateSource provide(PresentationModule instance, OrderStateRepository provider) {
    // Throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOrderInteractor(provider));
  }
}
