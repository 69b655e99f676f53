/*
 * Creates a new InfoPanelFactory on each get call, built around the ResourceProvider taken from
 * the injected provider and cast to that type.
 */
package app.viewmodel2;

import javax.inject.Provider;
import app.ride.api.ResourceProvider;

public final class ProviderFactory implements Provider {
  private final Provider provider;

  public ProviderFactory(Provider resourceProvider) {
    this.provider = resourceProvider;
  }

  @Override
  public InfoPanelFactory get() {
    return provideViewModel((ResourceProvider) provider.get());
  }

  public static ProviderFactory create(Provider resourceProvider) {
    return new ProviderFactory(resourceProvider);
  }

  /**
   * Builds a fresh instance on every call and does no null check on the argument.
   */
  public static InfoPanelFactory provideViewModel(ResourceProvider resourceProvider) {
    return new InfoPanelFactory(resourceProvider);
  }
}
