/*
 * Supplies a SignRequestInterceptor through RetrofitApiModule.provideSignInteractor, which takes
 * six dependencies. get() resolves four of them at once: the application, the profile store, the
 * DeviceInfo and the RequestSigner. The two raw Provider fields are passed through unresolved, so
 * the module receives those as providers it can query later.
 */
package app.di;

import app.network.interceptor.SignRequestInterceptor;
import app.encoding.RequestSigner;
import app.util.DeviceInfo;
import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignRequestInterceptorFactory implements Factory<SignRequestInterceptor> {
    private final RetrofitApiModule module;

    private final Provider<MainApplication> applicationProvider;

    /**
     * A raw Provider that is never resolved here and is handed to the module as is.
     */
    private final Provider provider2;

    private final Provider<UserProfileStore> provider3;

    /**
     * Like provider2, a raw Provider passed through unresolved; with raw types the compiler cannot
     * check what it yields.
     */
    private final Provider provider4;

    private final Provider<DeviceInfo> provider5;

    private final Provider<RequestSigner> provider6;

    public SignRequestInterceptorFactory(RetrofitApiModule module,
            Provider<MainApplication> applicationProvider, Provider provider2,
            Provider<UserProfileStore> provider3, Provider provider4,
            Provider<DeviceInfo> provider5, Provider<RequestSigner> provider6) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
    }

    public static SignRequestInterceptorFactory create(RetrofitApiModule module,
            Provider<MainApplication> applicationProvider, Provider provider2,
            Provider<UserProfileStore> provider3, Provider provider4,
            Provider<DeviceInfo> provider5, Provider<RequestSigner> provider6) {
        return new SignRequestInterceptorFactory(module, applicationProvider, provider2, provider3, provider4, provider5, provider6);
    }

    public static SignRequestInterceptor provide(RetrofitApiModule module,
            MainApplication application, Provider provider2, UserProfileStore profileStore,
            Provider provider4, DeviceInfo deviceInfo, RequestSigner signer) {
        // The module takes the signer before the device info, the reverse of this method's
        // parameter order, so both orders must be kept in step if either signature changes.
        return Preconditions.checkNotNullFromProvides(module.provideSignInteractor(application, provider2, profileStore, provider4, signer, deviceInfo));
    }

    @Override
    public SignRequestInterceptor get() {
        // provider2 and provider4 are passed as Provider objects, while the other four providers
        // are resolved with get() at each call.
        return provide(module, applicationProvider.get(), provider2, provider3.get(), provider4, provider5.get(), provider6.get());
    }
}
