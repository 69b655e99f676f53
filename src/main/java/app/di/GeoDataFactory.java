package app.di;

import android.content.Context;
import com.obsazo.taxi.rides.core.data.PreferencesCleaner;

/**
 * Despite its name, supplies a PreferencesCleaner from provideStoredSettings. Any Context passes
 * the cast, and the module is called on every get().
 */
public final class GeoDataFactory implements ki.e_2 {
  private final AppServicesModule module;

  private final Li.a_2 context;

  public GeoDataFactory(AppServicesModule module, Li.a_2 context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public PreferencesCleaner get() {
    return provide(module, (Context) context.get());
  }

  public static GeoDataFactory create(AppServicesModule module,
      Li.a_2 context) {
    return new GeoDataFactory(module, context);
  }

  public static PreferencesCleaner provide(AppServicesModule instance, Context context) {
    return (PreferencesCleaner) ki.h_2.e(instance.provideStoredSettings(context));
  }
}
