package app.di;

import android.content.Context;
import app.prefs.PreferenceCleaner;

/**
 * Supplies a PreferenceCleaner from provideLocalPreferencesStore. Any Context passes the cast, and
 * each get() goes through the module again.
 */
public final class ContextServiceFactory implements ki.e_2 {
  private final AppServicesModule module;

  private final Li.a_2 context;

  public ContextServiceFactory(AppServicesModule module, Li.a_2 context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public PreferenceCleaner get() {
    return provide(module, (Context) context.get());
  }

  public static ContextServiceFactory create(AppServicesModule module,
      Li.a_2 context) {
    return new ContextServiceFactory(module, context);
  }

  public static PreferenceCleaner provide(AppServicesModule instance, Context context) {
    return (PreferenceCleaner) ki.h_2.e(instance.provideLocalPreferencesStore(context));
  }
}
