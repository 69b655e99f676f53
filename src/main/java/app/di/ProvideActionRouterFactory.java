/*
 * Dagger factory that yields an ActionRouter by fetching a Map from the injected provider and
 * handing it to ManagerModule.provideActionManager. get() and the static provideActionRouter share
 * that path, and checkNotNullFromProvides fails fast if the module returns null.
 */
package app.di;

import app.actions.ActionRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

public final class ProvideActionRouterFactory implements Factory {
    private final ManagerModule module;
    private final Provider mapProvider;

    public ProvideActionRouterFactory(ManagerModule managerModule, Provider provider) {
        this.module = managerModule;
        this.mapProvider = provider;
    }

    public static ProvideActionRouterFactory create(ManagerModule managerModule, Provider provider) {
        return new ProvideActionRouterFactory(managerModule, provider);
    }

    public static ActionRouter provideActionRouter(ManagerModule managerModule, Map map) {
        return Preconditions.checkNotNullFromProvides(managerModule.provideActionManager(map));
    }

    @Override
    public ActionRouter get() {
        // The provider is asked again on every call; this factory keeps no result of its own.
        return provideActionRouter(this.module, (Map) this.mapProvider.get());
    }
}
