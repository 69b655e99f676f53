package app.factories.single;

import javax.inject.Provider;

import app.util2.DefaultCurrencyFormatter;
import dagger.internal.Factory;

public final class SingleProviderFactory implements Factory<ReviewEvents> {
    private final Provider<DefaultCurrencyFormatter> provider;

    public SingleProviderFactory(Provider<DefaultCurrencyFormatter> provider) {
        this.provider = provider;
    }

    public static SingleProviderFactory create(Provider<DefaultCurrencyFormatter> provider) {
        return new SingleProviderFactory(provider);
    }

    /**
     * Static entry so callers can build ReviewEvents without a provider.
     */
    public static ReviewEvents newInstance(DefaultCurrencyFormatter defaultCurrencyFormatter) {
        return new ReviewEvents(defaultCurrencyFormatter);
    }

    @Override // javax.inject.Provider
    public ReviewEvents get() {
        // The formatter is fetched anew on each get(); no instance is cached.
        return newInstance(this.provider.get());
    }
}
