package app.di;

import android.content.Context;
import app.auth.SettingsProvider;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Uses MobileServicesModule.INSTANCE, so no module is injected. The result is typed as Object and
 * must be cast by callers.
 */
public final class LoaderValueFactory implements e_2<Object> {
  private final a_2<Context> contextProvider;

  private final a_2<SettingsProvider> dataProvider;

  public LoaderValueFactory(a_2<Context> contextProvider,
      a_2<SettingsProvider> dataProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  public static LoaderValueFactory create(a_2<Context> contextProvider,
      a_2<SettingsProvider> dataProvider) {
    return new LoaderValueFactory(contextProvider, dataProvider);
  }

  public static Object provideValue(Context context, SettingsProvider provider) {
    return h_2.e(MobileServicesModule.INSTANCE.provideServiceRegistry(context, provider));
  }

  @Override
  public Object get() {
    // Context and SettingsProvider are both fetched anew on every call.
    return provideValue(contextProvider.get(), dataProvider.get());
  }
}
