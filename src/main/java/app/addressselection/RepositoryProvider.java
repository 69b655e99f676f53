/*
 * Static helper that asks ApiModule for the address API and throws NullPointerException if the
 * module returns null.
 */
package app.addressselection;

import app.addresses.network.AddressApi;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public abstract class RepositoryProvider implements Provider {
    public static AddressApi provideRepository(ApiModule module, Retrofit retrofit){
        return Preconditions.checkNotNullFromProvides(module.provideApi(retrofit));
    }
}
