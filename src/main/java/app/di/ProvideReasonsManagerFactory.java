/*
 * Dagger factory that produces a ReasonsManager by passing the application and a Gson instance to
 * AppModule2.provideReasonsManager. Both are read from their providers on every get(), then handed
 * to the static provideReasonsManager, which rejects a null result.
 */
package app.di;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.services.synchronizer.reasons.ReasonsManager;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideReasonsManagerFactory implements Factory {
    private final AppModule2 component;
    private final Provider applicationProvider;
    private final Provider gsonProvider;

    /**
     * provider must yield the MainApplication and provider2 the Gson, because the casts in get()
     * depend on this order.
     */
    public ProvideReasonsManagerFactory(AppModule2 appModule2, Provider provider, Provider provider2) {
        this.component = appModule2;
        this.applicationProvider = provider;
        this.gsonProvider = provider2;
    }

    public static ProvideReasonsManagerFactory create(AppModule2 appModule2, Provider provider, Provider provider2) {
        return new ProvideReasonsManagerFactory(appModule2, provider, provider2);
    }

    public static ReasonsManager provideReasonsManager(AppModule2 appModule2, MainApplication mainApplication, Gson gson) {
        return Preconditions.checkNotNullFromProvides(appModule2.provideReasonsManager(mainApplication, gson));
    }

    @Override
    public ReasonsManager get() {
        return provideReasonsManager(this.component, (MainApplication) this.applicationProvider.get(), (Gson) this.gsonProvider.get());
    }
}
