/*
 * Supplies the android Context that AppModule2.provideContext returns, with no inputs. Context is
 * the type that PreferencesFactory, LocationClientFactory, SettingsFactory and others cast their
 * provider values to.
 */
package app.di;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory {
    private final AppModule2 module;

    public ContextFactory(AppModule2 module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule2 module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(AppModule2 module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
