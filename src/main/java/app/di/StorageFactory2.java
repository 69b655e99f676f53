/*
 * Supplies the RideDetailsModel that BundleModule.getBundleState returns, with no input other than
 * the module. get() goes through the static provideStorage, and a null result throws a
 * NullPointerException.
 */
package app.di;

import ride.details.model.RideDetailsModel;

public final class StorageFactory2 implements dagger.internal.Factory {
    private final BundleModule module;

    public StorageFactory2(BundleModule module) {
        this.module = module;
    }

    public static StorageFactory2 create(BundleModule module) {
        return new StorageFactory2(module);
    }

    public static RideDetailsModel provideStorage(BundleModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.getBundleState());
    }

    @Override
    public RideDetailsModel get() {
        return provideStorage(module);
    }
}
