/*
 * Supplies a MainClientPresenter. get takes a ClientMainPresenter from the injected provider and
 * hands it to the held ClientModule's bindPresenter via provideService, which throws when the
 * module returns null.
 */
package app.di.providers3;

import app.clientmain.ClientMainPresenter;
import app.clientmain.MainClientPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceProvider implements Provider {
  private final ClientModule module;

  private final Provider provider;

  public ServiceProvider(ClientModule module, Provider presenterProvider) {
    this.module = module;
    this.provider = presenterProvider;
  }

  @Override
  public MainClientPresenter get() {
    return provideService(module, (ClientMainPresenter) provider.get());
  }

  public static ServiceProvider create(ClientModule module, Provider presenterProvider) {
    return new ServiceProvider(module, presenterProvider);
  }

  /**
   * Static path that get delegates to; it needs a module and presenter already in hand and does no
   * caching.
   */
  public static MainClientPresenter provideService(ClientModule instance,
      ClientMainPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.bindPresenter(presenter));
  }
}
