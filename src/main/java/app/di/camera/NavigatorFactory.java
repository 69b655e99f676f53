/*
 * Dagger factory that turns a Cicerone, taken from a raw provider, into an AppScreen through a
 * CameraModule. get resolves the Cicerone on every call and casts it, so a provider of another
 * type fails with ClassCastException. CameraComponent2 gives it the same scoped Cicerone provider
 * as CiceroneNavigatorFactory, so the AppScreen and the NavigatorHolder come from one Cicerone.
 */
package app.di.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation2.AppScreen;

import com.github.terrakok.cicerone.Cicerone;

public final class NavigatorFactory implements Factory {

    private final Provider ciceroneProvider;
    private final CameraModule module;

    public NavigatorFactory(
            final CameraModule module,
            final Provider ciceroneProvider
    ) {
        this.module = module;
        this.ciceroneProvider = ciceroneProvider;
    }

    public static NavigatorFactory create(
            final CameraModule module,
            final Provider ciceroneProvider
    ) {
        return new NavigatorFactory(module, ciceroneProvider);
    }

    /**
     * Calls module.provideRouter with the given Cicerone and requires an AppScreen back.
     * A null throws.
     */
    public static AppScreen provideNavigator(
            final CameraModule module,
            final Cicerone holder
    ) {
        return Preconditions.checkNotNullFromProvides(
                module.provideRouter(holder)
        );
    }

    @Override
    public final AppScreen get() {
        return provideNavigator(module, (Cicerone) ciceroneProvider.get());
    }

}
