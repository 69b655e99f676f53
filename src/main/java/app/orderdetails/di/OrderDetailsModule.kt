/*
 * Dagger module that builds one OrderDetailsApi from the tender key and exposes InteractorImpl as
 * Interactor.
 */
package app.orderdetails.di

import orderdetailsdomain.Interactor
import orderdetailsdomain.InteractorImpl
import dagger.Module
import dagger.Provides
import ride.details2.OrderDetailsApi

@Module
class OrderDetailsModule(tenderKey: String?) {

    /**
     * Created once per module instance, so every injection through this module gets the same
     * repository object.
     */
    private val repository = OrderDetailsApi(tenderKey)

    @Provides
    fun provideInteractor(interactor: InteractorImpl): Interactor = interactor

    @Provides
    fun getRepository(): OrderDetailsApi = repository
}
