/*
 * Builds the AppDeviceHeaderInterceptor from the DeviceInfo that deviceInfoProvider yields,
 * through the module's provideAppInfoInterceptor. get() fetches DeviceInfo afresh on each call and
 * passes it to the static provide, which rejects a null result with NullPointerException.
 */
package app.di5;

import app.network.interceptor.AppDeviceHeaderInterceptor;
import app.util.DeviceInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAppInfoInterceptorFactory implements Factory {
    private final javax.inject.Provider deviceInfoProvider;
    private final AppModule factory;

    public ProvideAppInfoInterceptorFactory(AppModule appModule, javax.inject.Provider deviceInfoProvider) {
        this.factory = appModule;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static ProvideAppInfoInterceptorFactory create(AppModule appModule, javax.inject.Provider deviceInfoProvider) {
        return new ProvideAppInfoInterceptorFactory(appModule, deviceInfoProvider);
    }

    public static AppDeviceHeaderInterceptor provide(AppModule appModule, DeviceInfo locationSource) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAppInfoInterceptor(locationSource));
    }

    /**
     * The cast fails with ClassCastException if the provider yields anything other than
     * DeviceInfo. In ComponentImpl, that provider is the StoreProvider adapter.
     */
    @Override
    public AppDeviceHeaderInterceptor get() {
        return provide(this.factory, (DeviceInfo) this.deviceInfoProvider.get());
    }
}
