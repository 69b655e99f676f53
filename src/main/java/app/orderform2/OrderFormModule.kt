/*
 * Supplies the order form's object graph to Dagger. Retrofit produces the two HTTP API interfaces.
 * The form interactor is built from the form repository and other app services. The store comes
 * from the feature factory. A Context-backed TooltipGate feeds the TooltipEpic. None of the
 * methods carries a scope annotation, so Dagger calls them again for each injection request.
 */
package app.orderform2

import android.content.Context
import app.analytics.events.InviteLinkProvider
import app.coroutines.RequestExecutor
import app.driverorder.convert.RideOrderService
import app.driverorder.convert.RidesRepository
import app.order.state.OrderFormFeatureFactory
import app.order.state.TooltipEpic
import app.orderform.OrderFormApi
import app.orderform.OrderFormRepository
import app.orderform.RidesApi
import app.prefs.PreferenceCleaner
import app.ride.api.ResourceProvider
import app.store.LoggingBinder
import app.order.state.OrderStore as Store
import app.tooltip.TooltipGate
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.Location
import dagger.Module
import dagger.Provides
import driver.tracking.FormInteractor
import driver.tracking.OrderFormRepository as RidesRepositoryFacade
import retrofit2.Retrofit

@Module
interface OrderFormModule {

    companion object {
        /**
         * Retrofit creates the implementation of the annotated interface at runtime.
         */
        @Provides
        fun provideRouteInteractor(retrofit: Retrofit): RidesApi {
            return retrofit.create(RidesApi::class.java)
        }

        /**
         * This method supplies OrderFormApi.
         */
        @Provides
        fun provideRouteRepository(retrofit: Retrofit): OrderFormApi {
            return retrofit.create(OrderFormApi::class.java)
        }

        @Provides
        fun provideOrderInteractor(
            formRepository: OrderFormRepository,
            appsflyerInviteGenerator: InviteLinkProvider,
            resourceManager: ResourceProvider,
            priceGenerator: CurrencyFormatter,
            appConfiguration: AppConfiguration,
            networkCallExecutor: RequestExecutor,
            clientRepository: RideOrderService,
            commonRepository: RidesRepository,
            dataStoreFacade: PreferenceCleaner,
        ): FormInteractor {
            // This constructs driver.tracking.OrderFormRepository, which is imported under an
            // alias. The formRepository parameter is the different
            // app.orderform.OrderFormRepository. Arguments are passed by position, so their order
            // must match the constructor's parameters.
            return RidesRepositoryFacade(
                formRepository,
                appsflyerInviteGenerator,
                resourceManager,
                priceGenerator,
                appConfiguration,
                networkCallExecutor,
                clientRepository,
                commonRepository,
                dataStoreFacade,
            )
        }

        @Provides
        fun provideNavigator(): LoggingBinder {
            return LoggingBinder()
        }

        /**
         * The store is whatever createFeature builds. An unscoped binding gives each injection
         * site its own store.
         */
        @Provides
        fun providePresenter(mediator: OrderFormFeatureFactory): Store = mediator.createFeature()

        /**
         * The TooltipGate is built directly from the injected Context.
         */
        @Provides
        fun provideHttpClient(context: Context): TooltipGate {
            return TooltipGate(context)
        }

        @Provides
        fun provideApiService(
            tooltipChecker: TooltipGate,
        ): TooltipEpic {
            return TooltipEpic(
                tooltipChecker,
            )
        }

        /**
         * The location is read from the repository when the binding is injected and is not updated
         * afterwards.
         */
        @Provides
        fun provideLocation(repository: OrderFormRepository): Location {
            return repository.getLocationOrDefault()
        }
    }
}
