/*
 * Supplies an AccountProvider from MobileServicesModule.INSTANCE.provideMobileServiceHelper, given
 * a Context and a SettingsProvider resolved on each get(). There is no module field because the
 * module is reached through its INSTANCE. Dagger's Preconditions throws on a null result.
 */
package app.di;

import android.content.Context;
import app.auth.AccountProvider;
import app.auth.SettingsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoaderCacheFactory implements Factory<AccountProvider> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the SettingsProvider argument, which is resolved after the Context.
   */
  private final Provider<SettingsProvider> dataProvider;

  public LoaderCacheFactory(Provider<Context> contextProvider,
      Provider<SettingsProvider> dataProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  public static LoaderCacheFactory create(Provider<Context> contextProvider,
      Provider<SettingsProvider> dataProvider) {
    return new LoaderCacheFactory(contextProvider, dataProvider);
  }

  public static AccountProvider provideLoaderCache(Context context,
      SettingsProvider provider) {
    return Preconditions.checkNotNullFromProvides(MobileServicesModule.INSTANCE.provideMobileServiceHelper(context, provider));
  }

  @Override
  public AccountProvider get() {
    return provideLoaderCache(contextProvider.get(), dataProvider.get());
  }
}
