/*
 * Provides the objects the intercity screens share: the page, its sector data, a Cicerone
 * navigator holder and router, and factories for three presenters. Each module instance creates
 * its own Cicerone, so the holder and router it returns are always a matching pair. A new module
 * starts a separate navigation stack. Each factory call builds a fresh presenter from the
 * arguments passed in and returns it as its contract interface.
 */
package app.intercity

import android.content.Context

import app.analytics.events.AnalyticsManager
import app.coroutines.CoroutineContextProvider
import app.coroutines.RequestExecutor
import app.driverorder.convert.OrderRepository
import app.driverorder.convert.UserNotifier
import app.prefs.UserPreferences
import app.ride.api.PhoneCaller
import app.ride.api.ResourceProvider
import app.stream.StreamController
import feedback.vibration.SoundVibrator

import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppInterCitySectorData
import com.obsazo.taxi.rides.ui.driver.main.appintercity.freedrivers.FreeDriversContract
import com.obsazo.taxi.rides.ui.driver.main.appintercity.freedrivers.FreeDriversPresenter
import com.obsazo.taxi.rides.ui.driver.main.appintercity.myorders.DriverAppInterCityMyOrdersContract
import com.obsazo.taxi.rides.ui.driver.main.appintercity.myorders.DriverAppInterCityMyOrdersPresenter
import com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.IntercityOrdersPresenter
import com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.OrdersContract
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

class IntercityModule(private val page: IntercityPage) {

    /**
     * Created once with the module; both providers below read from this instance, so a navigator
     * set on the holder receives the router's commands.
     */
    private val cicerone: Cicerone<Router> = Cicerone.create()

    fun providesPage(): IntercityPage {
        return page
    }

    fun getSectorData(): DriverAppInterCitySectorData {
        // Delegates to the page on every call without caching, so the result follows whatever the
        // page currently returns.
        return page.getSectorData()
    }

    fun providesNavigatorHolder(): NavigatorHolder {
        return cicerone.getNavigatorHolder()
    }

    fun providesRouter(): Router {
        return cicerone.router
    }

    /**
     * The page passed as an argument is the one the presenter receives; the module's own page
     * field is not used here.
     */
    fun createOrdersPresenter(
        user: UserProfileStore,
        appConfiguration: AppConfiguration,
        page: IntercityPage,
        analytics: AnalyticsManager,
        audioPlayer: SoundVibrator,
        networkUtilityInteractor: StreamController,
        intercityRepository: OrderRepository,
        userRepository: UserNotifier,
        coroutineContextProvider: CoroutineContextProvider,
        networkCallExecutor: RequestExecutor,
        nativeCallManagerApi: PhoneCaller,
        resourceManagerApi: ResourceProvider,
        context: Context
    ): OrdersContract.OrdersPresenter {
        // UserPreferences is fetched from the context on each call instead of being passed in like
        // the other dependencies.
        val preferences = UserPreferences.getInstance(context)
        // networkCallExecutor goes before coroutineContextProvider here, the reverse of this
        // method's parameter order, so the order must match the presenter's constructor.
        return IntercityOrdersPresenter(
            user,
            appConfiguration,
            page,
            analytics,
            audioPlayer,
            networkUtilityInteractor,
            intercityRepository,
            userRepository,
            networkCallExecutor,
            coroutineContextProvider,
            nativeCallManagerApi,
            resourceManagerApi,
            preferences
        )
    }

    fun createFreeDriversPresenter(
        appConfiguration: AppConfiguration,
        user: UserProfileStore,
        page: IntercityPage,
        intercityRepository: OrderRepository,
        networkCallExecutor: RequestExecutor
    ): FreeDriversContract.FreeDriversPresenter {
        return FreeDriversPresenter(
            appConfiguration,
            user,
            page,
            intercityRepository,
            networkCallExecutor
        )
    }

    fun createMyOrdersPresenter(
        intercityRepository: OrderRepository,
        user: UserProfileStore,
        networkCallExecutor: RequestExecutor
    ): DriverAppInterCityMyOrdersContract.Presenter {
        return DriverAppInterCityMyOrdersPresenter(
            intercityRepository,
            user,
            networkCallExecutor
        )
    }
}
