/*
 * Builds a ParamsMapper around a currency formatter. get takes the formatter from its provider and
 * makes a new mapper on each call, and newInstance does the same from a formatter already
 * resolved.
 */
package app.factories.single;

import javax.inject.Provider;

import app.util2.DefaultCurrencyFormatter;
import dagger.internal.Factory;
import pricechange.ParamsMapper;

public final class SingleProviderFactory implements Factory<ParamsMapper> {
    private final Provider<DefaultCurrencyFormatter> provider;

    public SingleProviderFactory(Provider<DefaultCurrencyFormatter> provider) {
        this.provider = provider;
    }

    public static SingleProviderFactory create(Provider<DefaultCurrencyFormatter> provider) {
        return new SingleProviderFactory(provider);
    }

    public static ParamsMapper newInstance(DefaultCurrencyFormatter defaultCurrencyFormatter) {
        return new ParamsMapper(defaultCurrencyFormatter);
    }

    @Override // javax.inject.Provider
    public ParamsMapper get() {
        return newInstance(this.provider.get());
    }
}
