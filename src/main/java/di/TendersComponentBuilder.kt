/*
 * Creates tenders components by hand from an app component, the app's data sources and a
 * TendersModule. builder() gives a new builder, and each build call returns a fresh component
 * holding those three inputs. Injecting the dialog only installs a provider, so the view model's
 * dependencies are fetched later; injecting an orders adapter fills all its fields immediately.
 */
package di

import app.di2.AppComponent
import app.driverorder.convert.DataSources
import com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders.DriverTendersDialog
import javax.inject.Provider
import ride.orders.ui.OrdersAdapter

/**
 * Builds the TendersComponent on the app component, the app's data sources and a TendersModule.
 */
class TendersComponentBuilder private constructor() {

    /**
     * The builder holds no state, so one builder can build several independent components.
     */
    fun build(
        appComponent: AppComponent,
        dataSources: DataSources,
        tendersModule: TendersModule,
    ): TendersComponent = TendersComponentImpl(appComponent, dataSources, tendersModule)

    private class TendersComponentImpl(
        private val appComponent: AppComponent,
        private val dataSources: DataSources,
        private val tendersModule: TendersModule,
    ) : TendersComponent {

        /**
         * The provider builds a new view model on each get; the dialog's ViewModelProvider asks
         * for one only when its store holds none.
         */
        override fun inject(dialog: DriverTendersDialog) {
            // The lambda captures the component, so the app component and data sources getters run
            // at each get(), not during inject.
            dialog.viewModelProvider = Provider {
                tendersModule.provideViewModel(
                    appComponent.getSocketClient(),
                    appComponent.getMapService(),
                    appComponent.getCacheStore(),
                    dataSources.getPaymentApi(),
                    appComponent.getSettings2(),
                )
            }
        }

        override fun inject(ordersAdapter: OrdersAdapter) {
            // Built once per adapter injection and reused for the adapter field, the price
            // formatter and the route estimator, so all three share this instance.
            val distanceConverter = tendersModule.provideDistanceConverter(
                appComponent.getSocketClient(),
                appComponent.getConfiguration(),
            )
            ordersAdapter.dateParser = appComponent.getTripCache()
            ordersAdapter.priceGenerator = appComponent.getUserStore()
            ordersAdapter.distanceConverter = distanceConverter
            ordersAdapter.driverOrderValueCalculator = tendersModule.providePriceFormatter(
                appComponent.getUserStore(),
                distanceConverter,
                appComponent.getOrderStore(),
            )
            ordersAdapter.experiments = tendersModule.provideRankTextFormatter(appComponent.getLocationProvider())
            ordersAdapter.orderValueInteractor = tendersModule.provideRouteEstimator(
                appComponent.getLocationProvider(),
                distanceConverter,
            )
            ordersAdapter.featureToggler = appComponent.getLocationProvider()
            ordersAdapter.resourceManagerApi = appComponent.getSocketClient()
        }
    }

    companion object {

        @JvmStatic
        fun builder(): TendersComponentBuilder = TendersComponentBuilder()
    }
}
