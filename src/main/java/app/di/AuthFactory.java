/*
 * Supplies a ResultBus by calling UtilityModule.provideRandomSource with no inputs. get() goes
 * through the static provideAuth, and a null result from the module throws a NullPointerException.
 */
package app.di;

import app.result.ResultBus;

public final class AuthFactory implements dagger.internal.Factory {
    private final UtilityModule module;

    public AuthFactory(UtilityModule module) {
        this.module = module;
    }

    public static AuthFactory create(UtilityModule module) {
        return new AuthFactory(module);
    }

    public static ResultBus provideAuth(UtilityModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRandomSource());
    }

    @Override
    public ResultBus get() {
        return provideAuth(module);
    }
}
