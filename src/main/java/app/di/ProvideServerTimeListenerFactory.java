/*
 * Dagger factory that returns the ServerTimeListener made by AppModule2.provideTimeSyncHandler. It
 * has no dependencies of its own, calls the module again on every get(), and turns a null result
 * into a NullPointerException.
 */
package app.di;

import app.timer.ServerTimeListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideServerTimeListenerFactory implements Factory {
    private final AppModule2 component;

    public ProvideServerTimeListenerFactory(AppModule2 appModule2) {
        this.component = appModule2;
    }

    public static ProvideServerTimeListenerFactory create(AppModule2 appModule2) {
        return new ProvideServerTimeListenerFactory(appModule2);
    }

    public static ServerTimeListener provideServerTimeListener(AppModule2 appModule2) {
        return Preconditions.checkNotNullFromProvides(appModule2.provideTimeSyncHandler());
    }

    @Override
    public ServerTimeListener get() {
        return provideServerTimeListener(this.component);
    }
}
