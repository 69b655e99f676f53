/*
 * Supplies an Object from ServicesModule.provideEventBus, which takes no dependencies.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleObjectFactory implements Factory<Object> {
    private final ServicesModule module;

    public ModuleObjectFactory(ServicesModule module) {
        this.module = module;
    }

    public static ModuleObjectFactory create(ServicesModule module) {
        return new ModuleObjectFactory(module);
    }

    public static Object provide(ServicesModule module) {
        // The static type is only Object; a null result raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideEventBus());
    }

    @Override
    public Object get() {
        return provide(module);
    }
}
