/*
 * Supplies a CountryRepository by calling AppModule2.provideNativeCallStore with no inputs. get()
 * goes through the static provideLogger, and the not-null check turns a null result into a
 * NullPointerException.
 */
package app.di;

import app.ride.api.CountryRepository;

public final class LoggerFactory implements dagger.internal.Factory {
    private final AppModule2 module;

    public LoggerFactory(AppModule2 module) {
        this.module = module;
    }

    public static LoggerFactory create(AppModule2 module) {
        return new LoggerFactory(module);
    }

    public static CountryRepository provideLogger(AppModule2 module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNativeCallStore());
    }

    @Override
    public CountryRepository get() {
        return provideLogger(module);
    }
}
