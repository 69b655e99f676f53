/*
 * Supplies a MessageNotifier from AppModule2.provideBackgroundCheck, which takes no arguments, so
 * the factory holds only the module.
 */
package app.di;

import notifier.MessageNotifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigStoreFactory implements Factory<MessageNotifier> {
    private final AppModule2 module;

    public ConfigStoreFactory(AppModule2 module) {
        this.module = module;
    }

    public static ConfigStoreFactory create(AppModule2 module) {
        return new ConfigStoreFactory(module);
    }

    public static MessageNotifier provide(AppModule2 module) {
        return Preconditions.checkNotNullFromProvides(module.provideBackgroundCheck());
    }

    @Override
    public MessageNotifier get() {
        // Each call runs the module method again, and this factory keeps no instance between
        // calls.
        return provide(module);
    }
}
