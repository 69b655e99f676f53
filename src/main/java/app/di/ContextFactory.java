package app.di;

import android.content.Context;

public final class ContextFactory implements ki.e_2 {
    private final AppModule2 module;

    public ContextFactory(AppModule2 module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule2 module) {
        return new ContextFactory(module);
    }

    /**
     * Takes no providers; the Context comes only from the module, and the cast throws on another
     * type.
     */
    public static Context provideContext(AppModule2 module) {
        return (Context) ki.h_2.e(module.provideContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
