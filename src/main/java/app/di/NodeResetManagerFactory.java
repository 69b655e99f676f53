/*
 * Supplies a DebugQuanoniaNodeResetManager by passing a Map, resolved from the held provider, to
 * RetrofitApiModule.provideQuanoniaResetManager.
 */
package app.di;

import app.debug.DebugQuanoniaNodeResetManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

public final class NodeResetManagerFactory implements Factory<DebugQuanoniaNodeResetManager> {
    private final RetrofitApiModule module;

    /**
     * The Map is a raw type, so the compiler checks neither its key nor its value types.
     */
    private final Provider<Map> provider;

    public NodeResetManagerFactory(RetrofitApiModule module, Provider<Map> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static NodeResetManagerFactory create(RetrofitApiModule module,
            Provider<Map> provider) {
        return new NodeResetManagerFactory(module, provider);
    }

    public static DebugQuanoniaNodeResetManager provide(RetrofitApiModule module,
            Map retrofits) {
        // A null from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideQuanoniaResetManager(retrofits));
    }

    @Override
    public DebugQuanoniaNodeResetManager get() {
        return provide(module, provider.get());
    }
}
