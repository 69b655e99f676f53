/*
 * Supplies a value from MobileServicesModule.INSTANCE.provideServiceRegistry, given a Context and
 * a SettingsProvider resolved on each get(), in that order. The value is typed only as Object
 * here. A null from the module becomes a NullPointerException through Dagger's Preconditions.
 */
package app.di;

import android.content.Context;
import app.auth.SettingsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoaderValueFactory implements Factory<Object> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsProvider> dataProvider;

  public LoaderValueFactory(Provider<Context> contextProvider,
      Provider<SettingsProvider> dataProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  public static LoaderValueFactory create(Provider<Context> contextProvider,
      Provider<SettingsProvider> dataProvider) {
    return new LoaderValueFactory(contextProvider, dataProvider);
  }

  /**
   * Static, so the registry can be built from values already at hand without a factory instance.
   */
  public static Object provideValue(Context context, SettingsProvider provider) {
    return Preconditions.checkNotNullFromProvides(MobileServicesModule.INSTANCE.provideServiceRegistry(context, provider));
  }

  @Override
  public Object get() {
    return provideValue(contextProvider.get(), dataProvider.get());
  }
}
