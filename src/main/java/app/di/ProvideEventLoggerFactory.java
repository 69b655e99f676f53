/*
 * Dagger factory that asks DatabaseModule.provideEventLogger for an EventLogger each time get()
 * runs. It needs no other dependencies, keeps no instance of its own, and fails with a
 * NullPointerException if the module returns null.
 */
package app.di;

import app.logging.EventLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideEventLoggerFactory implements Factory {
    private final DatabaseModule module;

    public ProvideEventLoggerFactory(DatabaseModule databaseModule) {
        this.module = databaseModule;
    }

    public static ProvideEventLoggerFactory create(DatabaseModule databaseModule) {
        return new ProvideEventLoggerFactory(databaseModule);
    }

    public static EventLogger provideEventLogger(DatabaseModule databaseModule) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideEventLogger());
    }

    @Override
    public EventLogger get() {
        return provideEventLogger(this.module);
    }
}
