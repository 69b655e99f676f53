package app.di;

import app.di6.AppComponent;
import mk.t_2;
import Li.a_2;

public final class ClientTokenFactory implements ki.e_2 {
    private final NetworkApiModule module;
    private final a_2 provider;

    public ClientTokenFactory(NetworkApiModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ClientTokenFactory create(NetworkApiModule module, a_2 provider) {
        return new ClientTokenFactory(module, provider);
    }

    /**
     * Also yields a t_2 from an AppComponent, but through provideRetrofitService rather than
     * provideRetrofitClient; the cast throws on another type.
     */
    public static t_2 provideClientToken(NetworkApiModule module, AppComponent appComponent) {
        return (t_2) ki.h_2.e(module.provideRetrofitService(appComponent));
    }

    @Override
    public t_2 get() {
        // Resolved on each call.
        return provideClientToken(module, (AppComponent) provider.get());
    }
}
