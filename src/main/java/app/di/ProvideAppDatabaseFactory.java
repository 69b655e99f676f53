/*
 * Dagger factory that builds the AppDatabase by passing a Context from its provider to
 * DatabaseModule.provideDatabase. The static provideAppDatabase can be called with a Context
 * already in hand, and get() resolves the Context first, then takes the same path.
 */
package app.di;

import android.content.Context;
import com.obsazo.taxi.rides.core.database.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAppDatabaseFactory implements Factory {
    private final DatabaseModule module;
    private final Provider contextProvider;

    public ProvideAppDatabaseFactory(DatabaseModule databaseModule, Provider provider) {
        this.module = databaseModule;
        this.contextProvider = provider;
    }

    public static ProvideAppDatabaseFactory create(DatabaseModule databaseModule, Provider provider) {
        return new ProvideAppDatabaseFactory(databaseModule, provider);
    }

    public static AppDatabase provideAppDatabase(DatabaseModule databaseModule, Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // callers never receive a null database.
        return Preconditions.checkNotNullFromProvides(databaseModule.provideDatabase(context));
    }

    @Override
    public AppDatabase get() {
        return provideAppDatabase(this.module, (Context) this.contextProvider.get());
    }
}
