/*
 * Builds a MyOrdersPresenter and returns it as an OrdersScreen. The presenter gets the view passed
 * to createPresenter, not the view property given to the factory's constructor.
 */
package app.myorders.presenter

import app.analytics.events.AnalyticsManager
import app.coroutines.RequestExecutor
import app.driverorder.convert.RideOrderService
import com.obsazo.taxi.rides.core.data.UserProfileStore

class OrdersPresenterFactory(val view: MyOrdersView) {
    fun createPresenter(
        view: MyOrdersView,
        analyticsManager: AnalyticsManager,
        repository: RideOrderService,
        user: UserProfileStore,
        networkCallExecutor: RequestExecutor
    ): OrdersScreen = MyOrdersPresenter(
        view,
        analyticsManager,
        repository,
        user,
        networkCallExecutor
    )

}
