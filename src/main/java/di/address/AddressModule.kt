/*
 * Builds the address lookup chain: Retrofit creates the AddressApi, which backs a LookupService,
 * which in turn backs the AddressInteractor.
 */
package di.address

import app.address.api.AddressApi
import app.address.domain.AddressInteractor
import app.lookup.LookupService
import retrofit2.Retrofit
import retrofit2.create

class AddressModule {

    fun provideInteractor(repository: LookupService): AddressInteractor =
        AddressInteractor(repository)

    fun provideRepository(unboundedService: AddressApi): LookupService =
        LookupService(unboundedService)

    fun provideAddressApi(retrofit: Retrofit): AddressApi = retrofit.create()
}
