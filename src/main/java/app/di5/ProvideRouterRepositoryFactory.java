package app.di5;

import android.content.Context;

import app.quanonia.store.HostStore;
import ki.e_2;
import ki.h_2;

/**
 * Provider of HostStore, built from the Context and the json instance.
 */
public final class ProvideRouterRepositoryFactory implements e_2 {
    private final Li.a_2 contextProvider;
    private final Li.a_2 jsonProvider;
    private final AppModule factory;

    /**
     * Context comes before json here and in provide. Both are matched only by position.
     */
    public ProvideRouterRepositoryFactory(AppModule appModule, Li.a_2 contextProvider, Li.a_2 jsonProvider) {
        this.factory = appModule;
        this.contextProvider = contextProvider;
        this.jsonProvider = jsonProvider;
    }

    public static ProvideRouterRepositoryFactory create(AppModule appModule, Li.a_2 contextProvider, Li.a_2 jsonProvider) {
        return new ProvideRouterRepositoryFactory(appModule, contextProvider, jsonProvider);
    }

    public static HostStore provide(AppModule appModule, Context context, xj.b_2 json) {
        return (HostStore) h_2.e(appModule.provideRouterRepository(context, json));
    }

    @Override
    public HostStore get() {
        return provide(this.factory, (Context) this.contextProvider.get(), (xj.b_2) this.jsonProvider.get());
    }
}
