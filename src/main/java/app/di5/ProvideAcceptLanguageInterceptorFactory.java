/*
 * Supplies the LocaleHeaderInterceptor from the module's provideAcceptLanguageInterceptor, which
 * takes no inputs. get() delegates to the static provide, which throws NullPointerException if the
 * module returns null.
 */
package app.di5;

import app.network.interceptor.LocaleHeaderInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAcceptLanguageInterceptorFactory implements Factory {
    private final AppModule factory;

    public ProvideAcceptLanguageInterceptorFactory(AppModule appModule) {
        this.factory = appModule;
    }

    public static ProvideAcceptLanguageInterceptorFactory create(AppModule appModule) {
        return new ProvideAcceptLanguageInterceptorFactory(appModule);
    }

    public static LocaleHeaderInterceptor provide(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAcceptLanguageInterceptor());
    }

    /**
     * Calls the module anew each time; ComponentImpl wraps this factory in DoubleCheck, so that
     * happens once per component.
     */
    @Override
    public LocaleHeaderInterceptor get() {
        return provide(this.factory);
    }
}
