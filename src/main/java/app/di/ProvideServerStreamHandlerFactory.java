/*
 * Dagger factory that obtains a ServerStreamHandler by passing the application to
 * RetrofitApiModule.provideSignHost. get() reads the MainApplication from its provider on each
 * call and delegates to the static provideServerStreamHandler, which applies the non-null check.
 */
package app.di;

import app.network.model.ServerStreamHandler;
import com.obsazo.taxi.rides.MainApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideServerStreamHandlerFactory implements Factory {
    private final RetrofitApiModule component;
    private final Provider applicationProvider;

    public ProvideServerStreamHandlerFactory(RetrofitApiModule retrofitApiModule, Provider provider) {
        this.component = retrofitApiModule;
        this.applicationProvider = provider;
    }

    public static ProvideServerStreamHandlerFactory create(RetrofitApiModule retrofitApiModule, Provider provider) {
        return new ProvideServerStreamHandlerFactory(retrofitApiModule, provider);
    }

    public static ServerStreamHandler provideServerStreamHandler(RetrofitApiModule retrofitApiModule, MainApplication mainApplication) {
        // checkNotNullFromProvides throws a NullPointerException here when the module returns
        // null, so no null handler reaches injection.
        return Preconditions.checkNotNullFromProvides(retrofitApiModule.provideSignHost(mainApplication));
    }

    @Override
    public ServerStreamHandler get() {
        return provideServerStreamHandler(this.component, (MainApplication) this.applicationProvider.get());
    }
}
