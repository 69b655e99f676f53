package app.di5;

import app.network.interceptor.AppDeviceHeaderInterceptor;
import app.network.interceptor.DelegatingInterceptor;
import app.network.interceptor.LocaleHeaderInterceptor;
import app.network.interceptor.NetworkErrorInterceptor;
import app.network.interceptor.RetryInterceptor;
import app.network.interceptor.ServerErrorLoggingInterceptor;
import app.network.interceptor.SignRequestInterceptor;
import ki.e_2;
import ki.h_2;

/**
 * Provider of the HTTP client without user data: the full client's interceptors minus server time
 * and request parameters. ComponentImpl builds the background mk.t_2 on this client, and StartApi
 * through that.
 */
public final class ProvideHttpClientWithoutUserDataFactory implements e_2 {
    private final Li.a_2 appDeviceHeaderInterceptorProvider;
    private final Li.a_2 retryInterceptorProvider;
    private final Li.a_2 delegatingInterceptorProvider;
    private final AppModule factory;
    private final Li.a_2 networkErrorInterceptorProvider;
    private final Li.a_2 signRequestInterceptorProvider;
    private final Li.a_2 serverErrorLoggingInterceptorProvider;
    private final Li.a_2 localeHeaderInterceptorProvider;

    /**
     * Seven same-typed Li.a_2 parameters, matched only by position: locale, device header, retry,
     * delegating, network error, sign request, error logging. create, provide and the module call
     * all keep the same order.
     */
    public ProvideHttpClientWithoutUserDataFactory(AppModule appModule, Li.a_2 localeHeaderInterceptorProvider, Li.a_2 appDeviceHeaderInterceptorProvider, Li.a_2 retryInterceptorProvider, Li.a_2 delegatingInterceptorProvider, Li.a_2 networkErrorInterceptorProvider, Li.a_2 signRequestInterceptorProvider, Li.a_2 serverErrorLoggingInterceptorProvider) {
        this.factory = appModule;
        this.localeHeaderInterceptorProvider = localeHeaderInterceptorProvider;
        this.appDeviceHeaderInterceptorProvider = appDeviceHeaderInterceptorProvider;
        this.retryInterceptorProvider = retryInterceptorProvider;
        this.delegatingInterceptorProvider = delegatingInterceptorProvider;
        this.networkErrorInterceptorProvider = networkErrorInterceptorProvider;
        this.signRequestInterceptorProvider = signRequestInterceptorProvider;
        this.serverErrorLoggingInterceptorProvider = serverErrorLoggingInterceptorProvider;
    }

    public static ProvideHttpClientWithoutUserDataFactory create(AppModule appModule, Li.a_2 localeHeaderInterceptorProvider, Li.a_2 appDeviceHeaderInterceptorProvider, Li.a_2 retryInterceptorProvider, Li.a_2 delegatingInterceptorProvider, Li.a_2 networkErrorInterceptorProvider, Li.a_2 signRequestInterceptorProvider, Li.a_2 serverErrorLoggingInterceptorProvider) {
        return new ProvideHttpClientWithoutUserDataFactory(appModule, localeHeaderInterceptorProvider, appDeviceHeaderInterceptorProvider, retryInterceptorProvider, delegatingInterceptorProvider, networkErrorInterceptorProvider, signRequestInterceptorProvider, serverErrorLoggingInterceptorProvider);
    }

    public static Aj.z_2 provide(AppModule appModule, LocaleHeaderInterceptor localeHeaderInterceptor, AppDeviceHeaderInterceptor appDeviceHeaderInterceptor, RetryInterceptor retryInterceptor, DelegatingInterceptor delegatingInterceptor, NetworkErrorInterceptor networkErrorInterceptor, SignRequestInterceptor signRequestInterceptor, ServerErrorLoggingInterceptor serverErrorLoggingInterceptor) {
        return (Aj.z_2) h_2.e(appModule.provideHttpClientWithoutUserData(localeHeaderInterceptor, appDeviceHeaderInterceptor, retryInterceptor, delegatingInterceptor, networkErrorInterceptor, signRequestInterceptor, serverErrorLoggingInterceptor));
    }

    @Override
    public Aj.z_2 get() {
        // Each provider is read and cast on every call. A provider wired to the wrong slot fails
        // here with ClassCastException, not at construction.
        return provide(this.factory, (LocaleHeaderInterceptor) this.localeHeaderInterceptorProvider.get(), (AppDeviceHeaderInterceptor) this.appDeviceHeaderInterceptorProvider.get(), (RetryInterceptor) this.retryInterceptorProvider.get(), (DelegatingInterceptor) this.delegatingInterceptorProvider.get(), (NetworkErrorInterceptor) this.networkErrorInterceptorProvider.get(), (SignRequestInterceptor) this.signRequestInterceptorProvider.get(), (ServerErrorLoggingInterceptor) this.serverErrorLoggingInterceptorProvider.get());
    }
}
