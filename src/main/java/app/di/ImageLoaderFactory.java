package app.di;

import android.content.Context;
import app.auth.SettingsProvider;
import app.ride.ui.CurrentActivityProvider;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Holds no module field. It calls the shared MobileServicesModule.INSTANCE, so no module is passed
 * in.
 */
public final class ImageLoaderFactory implements e_2<SettingsProvider> {
  private final a_2<Context> contextProvider;

  private final a_2<CurrentActivityProvider> dataProvider;

  public ImageLoaderFactory(a_2<Context> contextProvider,
      a_2<CurrentActivityProvider> dataProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  public static ImageLoaderFactory create(a_2<Context> contextProvider,
      a_2<CurrentActivityProvider> dataProvider) {
    return new ImageLoaderFactory(contextProvider, dataProvider);
  }

  public static SettingsProvider provideImageLoader(Context context,
      CurrentActivityProvider currentActivityProvider) {
    return h_2.e(MobileServicesModule.INSTANCE.provideMobileServices(context, currentActivityProvider));
  }

  @Override
  public SettingsProvider get() {
    // The Context is read first, then the CurrentActivityProvider, and both are read fresh on each
    // call.
    return provideImageLoader(contextProvider.get(), dataProvider.get());
  }
}
