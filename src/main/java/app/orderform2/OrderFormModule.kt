package app.orderform2

import android.content.Context
import app.analytics.events.InviteLinkProvider as AnalyticsTracker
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
import app.store.Store
import app.tooltip.TooltipGate
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.Location
import dagger.Module
import dagger.Provides
import driver.tracking.FormInteractor
import driver.tracking.RidesRepositoryFacade
import retrofit2.Retrofit as t_2

@Module
interface OrderFormModule {

    companion object {
        /**
         * Dagger binds by return type, not method name: this method supplies RidesApi.
         */
        @Provides
        fun provideAppApi(retrofit: t_2): RidesApi {
            return retrofit.b(RidesApi::class.java)
        }

        /**
         * Despite its name, this method supplies OrderFormApi.
         */
        @Provides
        fun provideRidesApi(retrofit: t_2): OrderFormApi {
            return retrofit.b(OrderFormApi::class.java)
        }

        @Provides
        fun provideFormRepository(
            formRepository: OrderFormRepository,
            appsflyerInviteGenerator: AnalyticsTracker,
            resourceManager: ResourceProvider,
            priceGenerator: CurrencyFormatter,
            appConfiguration: AppConfiguration,
            networkCallExecutor: RequestExecutor,
            clientRepository: RideOrderService,
            commonRepository: RidesRepository,
            dataStoreFacade: PreferenceCleaner,
        ): FormInteractor {
            // Arguments are positional; keep their order in step with the RidesRepositoryFacade
            // constructor. Consumers only see the FormInteractor type.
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
        fun provideDefaultState(): LoggingBinder {
            return LoggingBinder()
        }

        /**
         * Not scoped, so every injection of Store runs createFeature again.
         */
        @Provides
        fun provideMediatorHandle(mediator: OrderFormFeatureFactory): Store = mediator.createFeature()

        @Provides
        fun provideTooltipChecker(context: Context): TooltipGate {
            return TooltipGate(context)
        }

        @Provides
        fun provideTooltipPresenter(
            tooltipChecker: TooltipGate,
        ): TooltipEpic {
            return TooltipEpic(
                shouldShowTooltip = tooltipChecker,
            )
        }

        /**
         * Read once per injection; later changes in the repository don't reach an already injected
         * Location.
         */
        @Provides
        fun provideLocation(repository: OrderFormRepository): Location {
            return repository.getLocationOrDefault()
        }
    }
}
