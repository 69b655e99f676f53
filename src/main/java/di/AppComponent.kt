package di

import app.component.AppComponentHolder
import app.config2.LocationTracker
import app.di.components.MainComponent
import app.di.components.ReviewRateComponent
import com.obsazo.taxi.rides.broadcastRecievers.IncomingCallBroadcastReceiver
import com.obsazo.taxi.rides.customViews.dialogs.SimpleListDialog
import com.obsazo.taxi.rides.managers.RideManagersHost
import com.obsazo.taxi.rides.services.push.CloudMessageRegistrationWorker
import com.obsazo.taxi.rides.services.workers.DriverLateAlarmWorker
import com.obsazo.taxi.rides.services.workers.DriverTrackingResumptionToGetSnWorker
import com.obsazo.taxi.rides.services.workers.IntercityOrderDoneQuestionWorker
import com.obsazo.taxi.rides.services.workers.NotificationActionWorker
import com.obsazo.taxi.rides.services.workers.OrderDoneNotificationWorker
import com.obsazo.taxi.rides.services.workers.ShowNotificationWorker
import com.obsazo.taxi.rides.ui.authorization.AuthorizationActivity
import com.obsazo.taxi.rides.ui.ban.BanActivity
import com.obsazo.taxi.rides.ui.common.dialogs.ActionNotificationDialog
import com.obsazo.taxi.rides.ui.common.dialogs.MessageDialog
import com.obsazo.taxi.rides.ui.common.permission.BackgroundLocationPermissionFragment
import com.obsazo.taxi.rides.ui.driver.citynotification.DriverNotificationNewOrderFragment
import com.obsazo.taxi.rides.ui.driver.main.city.options.LorvoVioOptionsFragment
import com.obsazo.taxi.rides.ui.driver.main.city.options.sort.LorvoVioOrdersOptionsSortFragment
import com.obsazo.taxi.rides.ui.driver.orderOnMap.DriverMapActivity
import com.obsazo.taxi.rides.webview.WebViewLayout
import logout.LogoutManager

/**
 * The app's root component, built by MainApplication.initSdk and held by AppComponentHolder. Besides
 * MainComponent's own methods it takes the names that its callers use: one inject overload a target.
 */
interface AppComponent : MainComponent {
    fun inject(target: app.driver.freeorder.BufferBidManager)
    fun inject(target: app.tender.states.BidNotifier)
    fun inject(target: app.tender.states.DriverArrivedHandler)
    fun inject(target: app.tender.states.DriverCancelledHandler)
    fun inject(target: app.tender.states.ForwardingTimeoutHandler)
    fun inject(target: app.tender.states.OrderDoneHandler)
    fun inject(target: app.tender.states.OrderModificationNotifier)
    fun inject(target: app.tender.states.OrderTenderHandler)
    fun inject(target: app.tender.states.RideStartedHandler)
    fun inject(target: app.tender.states.TenderStatusHandler)
    fun inject(target: LocationTracker)
    fun inject(target: IncomingCallBroadcastReceiver)
    fun inject(target: SimpleListDialog)
    fun inject(target: RideManagersHost)
    fun inject(target: CloudMessageRegistrationWorker)
    fun inject(target: DriverLateAlarmWorker)
    fun inject(target: DriverTrackingResumptionToGetSnWorker)
    fun inject(target: IntercityOrderDoneQuestionWorker)
    fun inject(target: NotificationActionWorker)
    fun inject(target: OrderDoneNotificationWorker)
    fun inject(target: ShowNotificationWorker)
    fun inject(target: AuthorizationActivity)
    fun inject(target: BanActivity)
    fun inject(target: ActionNotificationDialog)
    fun inject(target: MessageDialog)
    fun inject(target: BackgroundLocationPermissionFragment)
    fun inject(target: DriverNotificationNewOrderFragment)
    fun inject(target: LorvoVioOptionsFragment)
    fun inject(target: LorvoVioOrdersOptionsSortFragment)
    fun inject(target: DriverMapActivity)
    fun inject(target: WebViewLayout)
    fun inject(target: LogoutManager)

    fun reviewRateComponentBuilder(): ReviewRateComponent.Factory

    companion object {
        fun get(): AppComponent = AppComponentHolder.appComponent
    }
}
