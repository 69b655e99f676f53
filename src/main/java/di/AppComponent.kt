package di

import app.component.AppComponentHolder
import app.di.components.MainComponent
import app.ride.text.TrackingComponent
import com.obsazo.taxi.rides.broadcastRecievers.IncomingCallBroadcastReceiver
import com.obsazo.taxi.rides.services.NotificationActionHandlerJobService
import com.obsazo.taxi.rides.services.callhandler.CallHandlerJobService
import com.obsazo.taxi.rides.services.callhandler.incomingcall.IncomingDriverCallDetailsView
import com.obsazo.taxi.rides.ui.driver.orderOnMap.DriverMapActivity

/**
 * The app's root component, built by MainApplication.initSdk and held by AppComponentHolder: all of
 * MainComponent, and what its callers ask of it beyond that.
 */
interface AppComponent : MainComponent {
    fun inject(target: IncomingCallBroadcastReceiver)
    fun inject(target: DriverMapActivity)
    /** The job the incoming-call receiver starts. */
    fun inject(target: CallHandlerJobService)
    /** The driver card that a call from the driver of the passenger's offer shows over the screen. */
    fun inject(target: IncomingDriverCallDetailsView)
    /** The twin of NotificationActionWorker: the notification buttons' work as a JobIntentService. */
    fun inject(target: NotificationActionHandlerJobService)

    /** The driver's rating screen (the drawer's "rating" sector). */
    fun ratingComponent(module: rating.RatingModule): rating.RatingComponent

    /** The tracking component that the location worker and service inject themselves from. */
    fun createMainSubcomponent(): TrackingComponent

    companion object {
        fun get(): AppComponent = AppComponentHolder.appComponent
        fun getInstance(): AppComponent = get()
    }
}
