/*
 * Dagger factory that returns the NonceGenerator made by RetrofitApiModule.provideSignSalt. It
 * takes no other inputs, calls the module again on each get(), keeps no instance between calls,
 * and throws a NullPointerException if the module returns null.
 */
package app.di;

import app.encoding.NonceGenerator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideNonceGeneratorFactory implements Factory {
    private final RetrofitApiModule component;

    public ProvideNonceGeneratorFactory(RetrofitApiModule retrofitApiModule) {
        this.component = retrofitApiModule;
    }

    public static ProvideNonceGeneratorFactory create(RetrofitApiModule retrofitApiModule) {
        return new ProvideNonceGeneratorFactory(retrofitApiModule);
    }

    public static NonceGenerator provideNonceGenerator(RetrofitApiModule retrofitApiModule) {
        return Preconditions.checkNotNullFromProvides(retrofitApiModule.provideSignSalt());
    }

    @Override
    public NonceGenerator get() {
        return provideNonceGenerator(this.component);
    }
}
