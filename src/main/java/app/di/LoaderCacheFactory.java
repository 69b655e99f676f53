package app.di;

import android.content.Context;
import app.auth.AccountProvider;
import app.auth.SettingsProvider;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Produces an AccountProvider via MobileServicesModule.INSTANCE.provideMobileServiceHelper. No
 * module is injected.
 */
public final class LoaderCacheFactory implements e_2<AccountProvider> {
  private final a_2<Context> contextProvider;

  private final a_2<SettingsProvider> dataProvider;

  public LoaderCacheFactory(a_2<Context> contextProvider,
      a_2<SettingsProvider> dataProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  public static LoaderCacheFactory create(a_2<Context> contextProvider,
      a_2<SettingsProvider> dataProvider) {
    return new LoaderCacheFactory(contextProvider, dataProvider);
  }

  public static AccountProvider provideLoaderCache(Context context,
      SettingsProvider provider) {
    return h_2.e(MobileServicesModule.INSTANCE.provideMobileServiceHelper(context, provider));
  }

  @Override
  public AccountProvider get() {
    // Takes the same Context and SettingsProvider inputs as LoaderValueFactory, each fetched on
    // every call.
    return provideLoaderCache(contextProvider.get(), dataProvider.get());
  }
}
