/*
 * Supplies the MainApplication that AppModule2.provideApplication returns, with no other inputs; a
 * null result throws. MainApplication is the input type that ApiServiceFactory, ComponentFactory
 * and RepositoryFactory2 cast their provider values to.
 */
package app.di;

import com.obsazo.taxi.rides.MainApplication;

public final class ApplicationFactory implements dagger.internal.Factory {
    private final AppModule2 module;

    public ApplicationFactory(AppModule2 module) {
        this.module = module;
    }

    public static ApplicationFactory create(AppModule2 module) {
        return new ApplicationFactory(module);
    }

    public static MainApplication provideApplication(AppModule2 module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApplication());
    }

    @Override
    public MainApplication get() {
        return provideApplication(module);
    }
}
