package app.di5;

import app.network.interceptor.AppDeviceHeaderInterceptor;
import app.network.interceptor.DelegatingInterceptor;
import app.network.interceptor.LocaleHeaderInterceptor;
import app.network.interceptor.NetworkErrorInterceptor;
import app.network.interceptor.RequestParamsInterceptor;
import app.network.interceptor.RetryInterceptor;
import app.network.interceptor.ServerErrorLoggingInterceptor;
import app.network.interceptor.ServerTimeInterceptor;
import app.network.interceptor.SignRequestInterceptor;
import ki.e_2;
import ki.h_2;

/**
 * Provider of the full HTTP client. It carries server time and request parameters on top of the
 * interceptors of the client without user data.
 */
public final class ProvideFullHttpClientFactory implements e_2 {
    private final Li.a_2 serverTimeInterceptorProvider;
    private final Li.a_2 localeHeaderInterceptorProvider;
    private final Li.a_2 retryInterceptorProvider;
    private final AppModule factory;
    private final Li.a_2 appDeviceHeaderInterceptorProvider;
    private final Li.a_2 delegatingInterceptorProvider;
    private final Li.a_2 requestParamsInterceptorProvider;
    private final Li.a_2 networkErrorInterceptorProvider;
    private final Li.a_2 signRequestInterceptorProvider;
    private final Li.a_2 serverErrorLoggingInterceptorProvider;

    /**
     * Nine same-typed Li.a_2 parameters, matched only by position. create, provide and the module
     * call all use the same sequence, and ComponentImpl passes them in that order. Swapping two
     * would still compile but feed the wrong provider to get().
     */
    public ProvideFullHttpClientFactory(AppModule appModule, Li.a_2 serverTimeInterceptorProvider, Li.a_2 localeHeaderInterceptorProvider, Li.a_2 retryInterceptorProvider, Li.a_2 appDeviceHeaderInterceptorProvider, Li.a_2 delegatingInterceptorProvider, Li.a_2 requestParamsInterceptorProvider, Li.a_2 networkErrorInterceptorProvider, Li.a_2 signRequestInterceptorProvider, Li.a_2 serverErrorLoggingInterceptorProvider) {
        this.factory = appModule;
        this.serverTimeInterceptorProvider = serverTimeInterceptorProvider;
        this.localeHeaderInterceptorProvider = localeHeaderInterceptorProvider;
        this.retryInterceptorProvider = retryInterceptorProvider;
        this.appDeviceHeaderInterceptorProvider = appDeviceHeaderInterceptorProvider;
        this.delegatingInterceptorProvider = delegatingInterceptorProvider;
        this.requestParamsInterceptorProvider = requestParamsInterceptorProvider;
        this.networkErrorInterceptorProvider = networkErrorInterceptorProvider;
        this.signRequestInterceptorProvider = signRequestInterceptorProvider;
        this.serverErrorLoggingInterceptorProvider = serverErrorLoggingInterceptorProvider;
    }

    public static ProvideFullHttpClientFactory create(AppModule appModule, Li.a_2 serverTimeInterceptorProvider, Li.a_2 localeHeaderInterceptorProvider, Li.a_2 retryInterceptorProvider, Li.a_2 appDeviceHeaderInterceptorProvider, Li.a_2 delegatingInterceptorProvider, Li.a_2 requestParamsInterceptorProvider, Li.a_2 networkErrorInterceptorProvider, Li.a_2 signRequestInterceptorProvider, Li.a_2 serverErrorLoggingInterceptorProvider) {
        return new ProvideFullHttpClientFactory(appModule, serverTimeInterceptorProvider, localeHeaderInterceptorProvider, retryInterceptorProvider, appDeviceHeaderInterceptorProvider, delegatingInterceptorProvider, requestParamsInterceptorProvider, networkErrorInterceptorProvider, signRequestInterceptorProvider, serverErrorLoggingInterceptorProvider);
    }

    /**
     * Typed form used by get() after the casts; it takes the arguments in the same order as the
     * constructor.
     */
    public static Aj.z_2 provide(AppModule appModule, ServerTimeInterceptor serverTimeInterceptor, LocaleHeaderInterceptor localeHeaderInterceptor, RetryInterceptor retryInterceptor, AppDeviceHeaderInterceptor appDeviceHeaderInterceptor, DelegatingInterceptor delegatingInterceptor, RequestParamsInterceptor requestParamsInterceptor, NetworkErrorInterceptor networkErrorInterceptor, SignRequestInterceptor signRequestInterceptor, ServerErrorLoggingInterceptor serverErrorLoggingInterceptor) {
        return (Aj.z_2) h_2.e(appModule.provideFullHttpClient(serverTimeInterceptor, localeHeaderInterceptor, retryInterceptor, appDeviceHeaderInterceptor, delegatingInterceptor, requestParamsInterceptor, networkErrorInterceptor, signRequestInterceptor, serverErrorLoggingInterceptor));
    }

    @Override
    public Aj.z_2 get() {
        // Every provider is read and cast on each call. A provider wired to the wrong slot fails
        // here with ClassCastException, not at construction.
        return provide(this.factory, (ServerTimeInterceptor) this.serverTimeInterceptorProvider.get(), (LocaleHeaderInterceptor) this.localeHeaderInterceptorProvider.get(), (RetryInterceptor) this.retryInterceptorProvider.get(), (AppDeviceHeaderInterceptor) this.appDeviceHeaderInterceptorProvider.get(), (DelegatingInterceptor) this.delegatingInterceptorProvider.get(), (RequestParamsInterceptor) this.requestParamsInterceptorProvider.get(), (NetworkErrorInterceptor) this.networkErrorInterceptorProvider.get(), (SignRequestInterceptor) this.signRequestInterceptorProvider.get(), (ServerErrorLoggingInterceptor) this.serverErrorLoggingInterceptorProvider.get());
    }
}
