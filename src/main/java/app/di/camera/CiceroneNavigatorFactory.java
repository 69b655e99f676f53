/*
 * Dagger factory that asks a CameraModule for a NavigatorHolder built from a Cicerone taken from
 * another provider. The provider is raw, so get casts its value to Cicerone, and a value of any
 * other type fails with ClassCastException. In CameraComponent2 both this factory and its Cicerone
 * provider are wrapped in DoubleCheck, so the holder and the Cicerone are each created once.
 */
package app.di.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;

public final class CiceroneNavigatorFactory implements Factory {

    private final Provider ciceroneProvider;
    private final CameraModule module;

    public CiceroneNavigatorFactory(
            final CameraModule module,
            final Provider ciceroneProvider
    ) {
        this.module = module;
        this.ciceroneProvider = ciceroneProvider;
    }

    public static CiceroneNavigatorFactory create(
            final CameraModule module,
            final Provider ciceroneProvider
    ) {
        return new CiceroneNavigatorFactory(module, ciceroneProvider);
    }

    /**
     * Calls module.provideNavigatorHolder with the given Cicerone and requires a NavigatorHolder
     * back. A null throws.
     */
    public static NavigatorHolder provideNavigatorHolder(
            final CameraModule module,
            final Cicerone holder
    ) {
        return Preconditions.checkNotNullFromProvides(
                module.provideNavigatorHolder(holder)
        );
    }

    @Override
    public final NavigatorHolder get() {
        // Resolves the Cicerone on each call; whether it is cached depends on the provider passed
        // in.
        return provideNavigatorHolder(module, (Cicerone) ciceroneProvider.get());
    }

}
