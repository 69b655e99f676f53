/*
 * Dagger module that builds the AddressApi implementation from the Retrofit instance the graph
 * supplies.
 */
package app.addressselection

import app.addresses.network.AddressApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ApiModule {
  @Provides
  fun provideApi(retrofit: Retrofit): AddressApi = retrofit.create(AddressApi::class.java)
}
