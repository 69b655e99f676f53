/*
 * Builds the presenters for the intercity add-order, free-drivers and my-orders tabs by passing on
 * the dependencies the caller supplies, and owns one Cicerone instance for navigation inside the
 * intercity page. getChildRouter hands out the router that is passed to the add-order presenter,
 * and getNavigatorHolder gives the holder a navigator is attached to. Both come from the same
 * Cicerone, so commands sent on that router reach the navigator set on that holder. The sector is
 * not stored here; it is read from the page view on each request.
 */
package app.di.appintercity

import app.analytics.events.AnalyticsManager
import app.ride.api.ResourceProvider as ResourceManagerApi
import app.util2.DefaultCurrencyFormatter as PriceGeneratorHelper
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.CurrencyFormatter as PriceGenerator
import com.obsazo.taxi.rides.core.data.UserProfileStore as User
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppInterCitySectorData
import com.obsazo.taxi.rides.ui.client.main.appintercity.addorder.AddOrderContract
import com.obsazo.taxi.rides.ui.client.main.appintercity.addorder.IntercityAddOrderPresenter
import com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers.ClientAppInterCityFreeDriversContract
import com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers.FreeDriversPresenter
import com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders.MyOrdersContract
import com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders.MyOrdersPresenter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import app.ride.ui.RelativeDateFormatter as DateParser
import app.tender.SectorTenderRepository as ClientActualOrderTendersInteractor
import app.coroutines.RequestExecutor as NetworkCallExecutor
import app.driverorder.convert.OrderRepository as IntercityRepository

/**
 * Creates the presenters of the intercity child tabs and holds their child navigation.
 */
class ClientAppInterCityProvider (
    private val page: ClientAppInterCityView
) {
    /**
     * Created once per provider, so every getChildRouter and getNavigatorHolder call on this
     * instance shares one router, and Cicerone keeps commands sent while no navigator is set until
     * one is attached.
     */
    private val router: Cicerone<Router> = Cicerone.create()

    fun getPage(): ClientAppInterCityView {
        return page
    }

    /**
     * Uses the page parameter rather than the provider's own page field, so a caller may pass a
     * different view. priceGenerator is typed with the DefaultCurrencyFormatter alias here, while
     * the other two factories take CurrencyFormatter.
     */
    fun createAddOrderPresenter(
        appConfiguration: AppConfiguration,
        sector: ClientAppInterCitySectorData,
        analytics: AnalyticsManager,
        page: ClientAppInterCityView,
        priceGenerator: PriceGeneratorHelper,
        gson: Gson,
        childRouter: Router,
        user: User,
        intercityRepository: IntercityRepository,
        networkCallExecutor: NetworkCallExecutor,
        resourceManagerApi: ResourceManagerApi,
        clientActualOrderTendersInteractor: ClientActualOrderTendersInteractor
    ): AddOrderContract.AddOrderPresenter = IntercityAddOrderPresenter(
        appConfiguration,
        sector,
        analytics,
        page,
        priceGenerator,
        gson,
        childRouter,
        user,
        intercityRepository,
        networkCallExecutor,
        resourceManagerApi,
        clientActualOrderTendersInteractor
    )

    /**
     * Takes two OrderRepository parameters, repository and intercityRepository, and forwards both
     * positionally, so swapping them at the call site compiles unnoticed.
     */
    fun createFreeDriversPresenter(
        user: User,
        appConfiguration: AppConfiguration,
        page: ClientAppInterCityView,
        sector: ClientAppInterCitySectorData,
        priceGenerator: PriceGenerator,
        dateParser: DateParser,
        analytics: AnalyticsManager,
        repository: IntercityRepository,
        intercityRepository: IntercityRepository,
        networkCallExecutor: NetworkCallExecutor,
        interactor: ClientActualOrderTendersInteractor
    ): ClientAppInterCityFreeDriversContract.Presenter = FreeDriversPresenter(
        user,
        appConfiguration,
        page,
        sector,
        priceGenerator,
        dateParser,
        analytics,
        repository,
        intercityRepository,
        networkCallExecutor,
        interactor
    )

    /**
     * Unlike the other two factories, this one takes neither an AppConfiguration nor an
     * AnalyticsManager.
     */
    fun createMyOrdersPresenter(
        sector: ClientAppInterCitySectorData,
        page: ClientAppInterCityView,
        priceGenerator: PriceGenerator,
        dateParser: DateParser,
        user: User,
        intercityRepository: IntercityRepository,
        networkCallExecutor: NetworkCallExecutor,
        clientActualOrderTendersInteractor: ClientActualOrderTendersInteractor
    ): MyOrdersContract.Presenter = MyOrdersPresenter(
        sector,
        page,
        priceGenerator,
        dateParser,
        user,
        intercityRepository,
        networkCallExecutor,
        clientActualOrderTendersInteractor
    )

    /**
     * Pair this holder with the router from getChildRouter; both belong to the same Cicerone
     * created above.
     */
    fun getNavigatorHolder(): NavigatorHolder {
        return router.getNavigatorHolder()
    }

    fun getChildRouter(): Router {
        return router.router
    }

    /**
     * Delegates to the page on every call, so it returns whatever sector the view currently
     * reports.
     */
    fun getSector(): ClientAppInterCitySectorData = page.getSector()
}
