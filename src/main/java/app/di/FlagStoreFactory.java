/*
 * Supplies an Object from ServicesModule.provideFlagStore, which takes no dependencies, so only
 * the module is held.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlagStoreFactory implements Factory<Object> {
    private final ServicesModule module;

    public FlagStoreFactory(ServicesModule module) {
        this.module = module;
    }

    public static FlagStoreFactory create(ServicesModule module) {
        return new FlagStoreFactory(module);
    }

    public static Object provide(ServicesModule module) {
        // A null return raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideFlagStore());
    }

    @Override
    public Object get() {
        return provide(module);
    }
}
