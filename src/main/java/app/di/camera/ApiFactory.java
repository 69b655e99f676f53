/*
 * Dagger factory that supplies CameraParams from a CameraModule, with get delegating to the static
 * provideApi. CameraComponent2 wraps it in DoubleCheck, so the module is asked once per component.
 */
package app.di.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import camera.CameraParams;

public final class ApiFactory implements Factory {

    private final CameraModule module;

    public ApiFactory(final CameraModule module) {
        this.module = module;
    }

    public static ApiFactory create(final CameraModule module) {
        return new ApiFactory(module);
    }

    /**
     * Returns module.provideParams(). A null throws here instead of reaching injection.
     */
    public static CameraParams provideApi(final CameraModule module) {
        return Preconditions.checkNotNullFromProvides(
                module.provideParams()
        );
    }

    @Override
    public final CameraParams get() {
        return provideApi(module);
    }


}
