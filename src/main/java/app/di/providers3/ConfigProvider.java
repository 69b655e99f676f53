/*
 * Supplies a DeeplinkParser by calling the held ClientModule's provideNavigatorHolder on every
 * get, and throws if that returns null.
 */
package app.di.providers3;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.screens.DeeplinkParser;

public final class ConfigProvider implements Provider {
  private final ClientModule module;

  public ConfigProvider(ClientModule module) {
    this.module = module;
  }

  @Override
  public DeeplinkParser get() {
    return provideConfig(module);
  }

  public static ConfigProvider create(ClientModule module) {
    return new ConfigProvider(module);
  }

  /**
   * Static path that get delegates to; it can be called with any module instance, and no result is
   * cached.
   */
  public static DeeplinkParser provideConfig(ClientModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigatorHolder());
  }
}
