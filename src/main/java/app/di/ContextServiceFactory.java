/*
 * Returns the PreferenceCleaner that AppServicesModule.provideLocalPreferencesStore builds from
 * the Context supplied on each get(), without caching it.
 */
package app.di;

import android.content.Context;
import app.prefs.PreferenceCleaner;

public final class ContextServiceFactory implements dagger.internal.Factory {
  private final AppServicesModule module;

  private final javax.inject.Provider context;

  public ContextServiceFactory(AppServicesModule module, javax.inject.Provider context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public PreferenceCleaner get() {
    return provide(module, (Context) context.get());
  }

  public static ContextServiceFactory create(AppServicesModule module,
      javax.inject.Provider context) {
    return new ContextServiceFactory(module, context);
  }

  public static PreferenceCleaner provide(AppServicesModule instance, Context context) {
    // Throws NullPointerException if the module yields null, so the result is never null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLocalPreferencesStore(context));
  }
}
