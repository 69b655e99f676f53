package app.di;

import app.config.ConfigStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigStoreFactory implements Factory<ConfigStore> {
    private final AppModule2 module;

    public ConfigStoreFactory(AppModule2 module) {
        this.module = module;
    }

    public static ConfigStoreFactory create(AppModule2 module) {
        return new ConfigStoreFactory(module);
    }

    public static ConfigStore provide(AppModule2 module) {
        // Depends on nothing but the module. A null from provideBackgroundCheck throws
        // NullPointerException on each get().
        return Preconditions.checkNotNullFromProvides(module.provideBackgroundCheck());
    }

    @Override
    public ConfigStore get() {
        return provide(module);
    }
}
