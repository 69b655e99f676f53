package app.di5;

import ki.e_2;
import ki.h_2;

/**
 * Provider of the json instance, with no dependencies. ComponentImpl feeds it to the node store,
 * host store, node selector and converter factory.
 */
public final class ProvideJsonFactory implements e_2 {
    private final AppModule factory;

    public ProvideJsonFactory(AppModule appModule) {
        this.factory = appModule;
    }

    public static ProvideJsonFactory create(AppModule appModule) {
        return new ProvideJsonFactory(appModule);
    }

    public static xj.b_2 provide(AppModule appModule) {
        return (xj.b_2) h_2.e(appModule.provideJson());
    }

    @Override
    public xj.b_2 get() {
        return provide(this.factory);
    }
}
