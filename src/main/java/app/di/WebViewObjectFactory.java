/*
 * Supplies an Object from ServicesModule.provideScreenApi, built from a WebViewConfig resolved
 * from the held provider. Creating the factory touches no config; the provider is asked only when
 * get() runs.
 */
package app.di;

import com.obsazo.taxi.rides.core.data.data.WebViewConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WebViewObjectFactory implements Factory<Object> {
    private final ServicesModule module;

    private final Provider<WebViewConfig> provider;

    public WebViewObjectFactory(ServicesModule module, Provider<WebViewConfig> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static WebViewObjectFactory create(ServicesModule module,
            Provider<WebViewConfig> provider) {
        return new WebViewObjectFactory(module, provider);
    }

    public static Object provide(ServicesModule module, WebViewConfig webViewConfig) {
        // The static type is only Object, and a null result raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideScreenApi(webViewConfig));
    }

    @Override
    public Object get() {
        return provide(module, provider.get());
    }
}
