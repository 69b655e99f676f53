package app.di5;

import app.network.interceptor.LocaleHeaderInterceptor;
import ki.e_2;
import ki.h_2;

/**
 * Provider of LocaleHeaderInterceptor. It has no other dependency, so get() only delegates to the
 * module.
 */
public final class ProvideAcceptLanguageInterceptorFactory implements e_2 {
    private final AppModule factory;

    public ProvideAcceptLanguageInterceptorFactory(AppModule appModule) {
        this.factory = appModule;
    }

    public static ProvideAcceptLanguageInterceptorFactory create(AppModule appModule) {
        return new ProvideAcceptLanguageInterceptorFactory(appModule);
    }

    /**
     * Static form usable without an instance; get() goes through it.
     */
    public static LocaleHeaderInterceptor provide(AppModule appModule) {
        return (LocaleHeaderInterceptor) h_2.e(appModule.provideAcceptLanguageInterceptor());
    }

    @Override
    public LocaleHeaderInterceptor get() {
        return provide(this.factory);
    }
}
