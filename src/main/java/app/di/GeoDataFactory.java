/*
 * Yields the PreferencesCleaner that AppServicesModule.provideStoredSettings makes from a Context,
 * fetching the Context afresh on every get() and caching nothing.
 */
package app.di;

import android.content.Context;
import com.obsazo.taxi.rides.core.data.PreferencesCleaner;

public final class GeoDataFactory implements dagger.internal.Factory {
  private final AppServicesModule module;

  private final javax.inject.Provider context;

  public GeoDataFactory(AppServicesModule module, javax.inject.Provider context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public PreferencesCleaner get() {
    return provide(module, (Context) context.get());
  }

  public static GeoDataFactory create(AppServicesModule module,
      javax.inject.Provider context) {
    return new GeoDataFactory(module, context);
  }

  public static PreferencesCleaner provide(AppServicesModule instance, Context context) {
    // NullPointerException is raised if provideStoredSettings returns null, so this never hands
    // out null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStoredSettings(context));
  }
}
