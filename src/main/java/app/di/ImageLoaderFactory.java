/*
 * Supplies a SettingsProvider from the shared MobileServicesModule.INSTANCE rather than from a
 * module held in a field, so only two providers are stored. Each get() resolves the Context and
 * the CurrentActivityProvider and calls provideMobileServices. A null result throws via Dagger's
 * Preconditions.
 */
package app.di;

import android.content.Context;
import app.auth.SettingsProvider;
import app.ride.ui.CurrentActivityProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory<SettingsProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<CurrentActivityProvider> dataProvider;

  public ImageLoaderFactory(Provider<Context> contextProvider,
      Provider<CurrentActivityProvider> dataProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  public static ImageLoaderFactory create(Provider<Context> contextProvider,
      Provider<CurrentActivityProvider> dataProvider) {
    return new ImageLoaderFactory(contextProvider, dataProvider);
  }

  public static SettingsProvider provideImageLoader(Context context,
      CurrentActivityProvider currentActivityProvider) {
    // Reaching the module through INSTANCE means no module has to be passed in or kept.
    return Preconditions.checkNotNullFromProvides(MobileServicesModule.INSTANCE.provideMobileServices(context, currentActivityProvider));
  }

  @Override
  public SettingsProvider get() {
    return provideImageLoader(contextProvider.get(), dataProvider.get());
  }
}
