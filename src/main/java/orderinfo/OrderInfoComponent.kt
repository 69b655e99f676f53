package orderinfo

import app.di2.AppComponent
import app.driverorder.convert.DataSources
import app.orderinfo.OrderInfoBottomSheetParams
import app.orders.usecase.DefaultOrderFetcher
import app.orders.usecase.OrderFetcher
import com.obsazo.taxi.rides.city.passenger.order_info.ui.OrderInfoBottomSheet
import com.obsazo.taxi.rides.city.passenger.order_info.ui.OrderInfoFactory
import com.obsazo.taxi.rides.city.passenger.order_info.ui.OrderInfoInjector
import com.obsazo.taxi.rides.city.passenger.order_info.ui.OrderInfoViewModel

/**
 * The order-info sheet's graph: the order is fetched over the data sources' order-info API through the
 * app's request executor; the sheet gets one view model factory, which makes each view model from its params.
 */
abstract class OrderInfoComponent {

    abstract fun createViewModel(params: OrderInfoBottomSheetParams): OrderInfoViewModel

    abstract fun inject(sheet: OrderInfoBottomSheet)

    fun interface Factory {
        fun create(appComponent: AppComponent, dataSources: DataSources): OrderInfoComponent
    }

    private class Impl(appComponent: AppComponent, dataSources: DataSources) : OrderInfoComponent() {
        private val fetcher: OrderFetcher =
            DefaultOrderFetcher(dataSources.getLocationApi(), appComponent.getMapService())
        private val factoryProvider = OrderInfoFactory.provide(this)

        override fun createViewModel(params: OrderInfoBottomSheetParams): OrderInfoViewModel =
            OrderInfoViewModel(params, fetcher)

        override fun inject(sheet: OrderInfoBottomSheet) {
            OrderInfoInjector.injectPresenter(sheet, factoryProvider.get())
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Factory = Factory { appComponent, dataSources -> Impl(appComponent, dataSources) }
    }
}
