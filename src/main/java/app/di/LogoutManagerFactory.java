/*
 * Supplies a LogoutManager from AppModule2.provideLogoutBanHandler, which takes no arguments, so
 * only the module is stored.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import logout.LogoutManager;

public final class LogoutManagerFactory implements Factory<LogoutManager> {
    private final AppModule2 module;

    public LogoutManagerFactory(AppModule2 module) {
        this.module = module;
    }

    public static LogoutManagerFactory create(AppModule2 module) {
        return new LogoutManagerFactory(module);
    }

    public static LogoutManager provide(AppModule2 module) {
        // The module result is checked, and null raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideLogoutBanHandler());
    }

    @Override
    public LogoutManager get() {
        return provide(module);
    }
}
