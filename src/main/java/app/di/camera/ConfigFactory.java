/*
 * Dagger factory that supplies the BitmapCropper made by a CameraModule, with get delegating to
 * the static provideConfig on each call. CameraComponent2 caches the result with DoubleCheck, so
 * the camera and photo screens share one cropper.
 */
package app.di.camera;

import app.image.BitmapCropper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory {

    private final CameraModule module;

    public ConfigFactory(final CameraModule module) {
        this.module = module;
    }

    public static ConfigFactory create(final CameraModule module) {
        return new ConfigFactory(module);
    }

    /**
     * Takes module.provideBitmapCropper() as the BitmapCropper. A null throws here.
     */
    public static BitmapCropper provideConfig(final CameraModule module) {
        return Preconditions.checkNotNullFromProvides(
                module.provideBitmapCropper()
        );
    }

    @Override
    public final BitmapCropper get() {
        return provideConfig(module);
    }

}
