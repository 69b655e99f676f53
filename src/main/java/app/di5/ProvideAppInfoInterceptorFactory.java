package app.di5;

import app.network.interceptor.AppDeviceHeaderInterceptor;
import app.util.DeviceInfo;
import ki.e_2;
import ki.h_2;

/**
 * Provider of AppDeviceHeaderInterceptor, built from the DeviceInfo supplied by
 * deviceInfoProvider.
 */
public final class ProvideAppInfoInterceptorFactory implements e_2 {
    private final Li.a_2 deviceInfoProvider;
    private final AppModule factory;

    public ProvideAppInfoInterceptorFactory(AppModule appModule, Li.a_2 deviceInfoProvider) {
        this.factory = appModule;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static ProvideAppInfoInterceptorFactory create(AppModule appModule, Li.a_2 deviceInfoProvider) {
        return new ProvideAppInfoInterceptorFactory(appModule, deviceInfoProvider);
    }

    public static AppDeviceHeaderInterceptor provide(AppModule appModule, DeviceInfo locationSource) {
        return (AppDeviceHeaderInterceptor) h_2.e(appModule.provideAppInfoInterceptor(locationSource));
    }

    /**
     * deviceInfoProvider is read on every call, so each result uses whatever DeviceInfo that
     * provider returns then.
     */
    @Override
    public AppDeviceHeaderInterceptor get() {
        return provide(this.factory, (DeviceInfo) this.deviceInfoProvider.get());
    }
}
