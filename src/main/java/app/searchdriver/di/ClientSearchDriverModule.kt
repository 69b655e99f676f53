/*
 * Dagger module for the search-driver graph. It builds an OrderTenderRepository from seven
 * injected collaborators and exposes it as both RideOrderActions and SuccessActionRunner. It also
 * reads the client city sector data out of AppStructureManager.
 */
package app.searchdriver.di

import android.content.Context
import app.driverorder.convert.RideOrderService
import app.driverorder.convert.RidesRepository
import app.navigation.screens.RideRepository
import app.resources3.OrderTenderRepository
import app.resources3.RideOrderActions
import app.resources3.SuccessActionRunner
import app.coroutines.RequestExecutor
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.OrderTypeRepository
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData
import dagger.Module
import dagger.Provides

@Module
class ClientSearchDriverModule {

    @Provides
    fun provideInteractor(
        welleViaGateway: RideRepository,
        orderTypeRepository: OrderTypeRepository,
        user: UserProfileStore,
        clientRepository: RideOrderService,
        networkCallExecutor: RequestExecutor,
        context: Context,
        commonRepository: RidesRepository
    ): RideOrderActions {
        // Arguments are passed by position, so their order must match the OrderTenderRepository
        // constructor.
        return OrderTenderRepository(
            welleViaGateway,
            orderTypeRepository,
            user,
            clientRepository,
            networkCallExecutor,
            context,
            commonRepository
        )
    }

    @Provides
    fun bindInteractor(realInteractor: RideOrderActions): SuccessActionRunner = realInteractor

    @Provides
    fun provideClientCitySectorData(appStructure: AppStructureManager): ClientAppCitySectorData =
        appStructure.getSector("client", "appcity") as ClientAppCitySectorData
}
