/*
 * Maps implementations onto the interfaces that the client screens depend on. Each method either
 * returns its argument under an interface type or builds an implementation from its arguments, so
 * whatever calls these methods decides creation order and lifetime.
 */
package app.di.providers3

import analytics.courier.CourierClientAnalytics
import app.clientmain.ClientMainPresenter
import app.clientmain.MainClientPresenter
import app.navigation.screens.DeeplinkParser
import app.navigation.screens.OrderActions
import app.navigation.screens.RideRepository
import app.navigation.screens.ScreenRouter
import app.navigation5.NavigatorHolderImpl
import app.navigation5.RouterNavigator
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.managers.ClientCityManager
import com.obsazo.taxi.rides.storeddata.WelleViaGatewayImpl
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.github.terrakok.cicerone.Router

class ClientModule {

    fun bindRepository(impl: CourierClientAnalytics): OrderActions = impl

    /**
     * The wrapper keeps the given Router, so navigation commands reach that same Router instance.
     */
    fun provideNavigator(router: Router): ScreenRouter = RouterNavigator(router)

    /**
     * Builds a new NavigatorHolderImpl on each call; callers share no instance through this
     * method.
     */
    fun provideNavigatorHolder(): DeeplinkParser = NavigatorHolderImpl()

    fun provideWelleViaGateway(
        cityManager: ClientCityManager,
        welleVia: ClientWelleVia,
        app: MainApplication,
    ): RideRepository = WelleViaGatewayImpl(cityManager, welleVia, app)

    fun bindPresenter(
        presenter: ClientMainPresenter
    ): MainClientPresenter {
        return presenter
    }
}
