/*
 * Dagger factory that obtains the camera feature's Cicerone from CameraModule.provideCicerone. get
 * and the static provideRouter make the same call, and a null result throws rather than being
 * injected.
 */
package app.di.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.github.terrakok.cicerone.Cicerone;

public final class RouterFactory implements Factory {

    private final CameraModule module;

    public RouterFactory(final CameraModule module) {
        this.module = module;
    }

    public static RouterFactory create(final CameraModule module) {
        return new RouterFactory(module);
    }

    public static Cicerone provideRouter(final CameraModule module) {
        return (Cicerone) Preconditions.checkNotNullFromProvides(
                module.provideCicerone()
        );
    }

    @Override
    public final Cicerone get() {
        return provideRouter(module);
    }

}
