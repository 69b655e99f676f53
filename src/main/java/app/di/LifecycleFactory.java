/*
 * Supplies a LifecycleStateSource from AppModule2.provideLifecycleObserver, which needs no other
 * dependency.
 */
package app.di;

import com.obsazo.taxi.rides.core.common.lifecycle.LifecycleStateSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleFactory implements Factory<LifecycleStateSource> {
    private final AppModule2 module;

    public LifecycleFactory(AppModule2 module) {
        this.module = module;
    }

    public static LifecycleFactory create(AppModule2 module) {
        return new LifecycleFactory(module);
    }

    public static LifecycleStateSource provide(AppModule2 module) {
        return Preconditions.checkNotNullFromProvides(module.provideLifecycleObserver());
    }

    @Override
    public LifecycleStateSource get() {
        // Each call runs the module method again; whether the same source comes back is up to the
        // module.
        return provide(module);
    }
}
