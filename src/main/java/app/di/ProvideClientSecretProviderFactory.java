/*
 * Dagger factory whose only dependency is RetrofitApiModule. Each get() asks the module's
 * provideSignClientSecret for a ClientSecretProvider and rejects a null return.
 */
package app.di;

import app.encoding.ClientSecretProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideClientSecretProviderFactory implements Factory {
    private final RetrofitApiModule component;

    public ProvideClientSecretProviderFactory(RetrofitApiModule retrofitApiModule) {
        this.component = retrofitApiModule;
    }

    public static ProvideClientSecretProviderFactory create(RetrofitApiModule retrofitApiModule) {
        return new ProvideClientSecretProviderFactory(retrofitApiModule);
    }

    public static ClientSecretProvider provideClientSecretProvider(RetrofitApiModule retrofitApiModule) {
        // A null from the module raises a NullPointerException here instead of being injected.
        return Preconditions.checkNotNullFromProvides(retrofitApiModule.provideSignClientSecret());
    }

    @Override
    public ClientSecretProvider get() {
        return provideClientSecretProvider(this.component);
    }
}
