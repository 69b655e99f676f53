/*
 * Builds the parts of the driver new-order screen from values a DI module passes in, while holding
 * its own mode flag, view listener and argument bundle. The order is parsed from the bundle and
 * the sector is read from the app structure, and both feed the presenter, view model and tender
 * bid arguments. One Cicerone instance supplies both the router and the navigator holder, so
 * navigation commands reach whatever navigator is attached to that holder.
 */
package app.di3

import android.content.Context
import android.os.Bundle
import app.analytics.events.AnalyticsManager
import app.coroutines.RequestExecutor
import app.driverorder.convert.DriverOrderRepository
import app.driverorder.convert.RideDriverRepository
import app.neworder.BaseOrderAction
import app.neworder.RegularOrderAction
import app.neworder.SmartNotifOrderAction
import app.prefs.UserPreferences
import app.ride.api.ResourceProvider
import app.util2.DistanceFormatterImpl
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.obsazo.taxi.rides.ui.driver.newfreeorder.FreeOrderBidHandler
import com.obsazo.taxi.rides.ui.driver.newfreeorder.FreeOrderView
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import lorvovio.tender.TenderBidArguments
import experiments.RouteEstimator
import io.reactivex.rxjava3.subjects.PublishSubject
import app.geo.LocationController
import features.FeatureToggler

class DriverNewOrderFactory(
    private val nearOrderMode: Boolean,
    private val router: FreeOrderView.Listener,
    private val arguments: Bundle?
) {
    /**
     * Created once per factory; the router and navigator holder must both come from this same
     * instance or router commands never reach the screen.
     */
    private val ciceroneHolder = Cicerone.create()

    fun createPresenter(
        order: OrdersData, ciceroneRouter: Router, masterTender: LorvoVioTender,
        sector: DriverAppCitySectorData, inputData: TenderBidArguments,
        analytics: AnalyticsManager, driverOrderRepository: DriverOrderRepository,
        networkCallExecutor: RequestExecutor, user: UserProfileStore,
        featureToggler: FeatureToggler): BaseOrderAction =
        if (nearOrderMode)
            SmartNotifOrderAction(
                order, router,
                masterTender, sector,
                ciceroneRouter, inputData, analytics,
                driverOrderRepository, networkCallExecutor)
        else
            RegularOrderAction(
                order, inputData, router,
                ciceroneRouter, analytics, masterTender,
                sector, user, featureToggler, driverOrderRepository,
                networkCallExecutor
            )


    fun getCiceroneRouter(): Router = ciceroneHolder.router

    fun createDistanceFormatter(
        toggler: FeatureToggler,
        distanceConverter: DistanceFormatterImpl
    ): RouteEstimator {
        return RouteEstimator(toggler, distanceConverter)
    }

    fun createNewOrderViewModel(
        context: Context,
        networkCallExecutor: RequestExecutor,
        driverOrderRepository: DriverOrderRepository,
        sectorData: DriverAppCitySectorData,
        appLocationManager: LocationController,
        driverRepository: RideDriverRepository,
        masterTender: LorvoVioTender,
        gson: Gson
    ): FreeOrderBidHandler {
        // Preferences are obtained from the context via getInstance rather than passed in as a
        // parameter.
        val userPreferences = UserPreferences.getInstance(context)

        return FreeOrderBidHandler(
            networkCallExecutor,
            driverOrderRepository,
            sectorData,
            appLocationManager,
            userPreferences,
            driverRepository,
            masterTender,
            gson
        )
    }

    fun createInputData(
        resourceManager: ResourceProvider,
        masterTender: LorvoVioTender,
        order: OrdersData
    ): TenderBidArguments {
        // Hands over the bundle given to the constructor, which may be null.
        return TenderBidArguments(resourceManager, this.arguments, masterTender, order)
    }

    fun getNavigatorHolder(): NavigatorHolder {
        return ciceroneHolder.getNavigatorHolder()
    }

    fun getOrderFromArguments(gson: Gson): OrdersData {
        // Null when the bundle or its "order" key is missing; Gson returns null for null input, so
        // the bundle must carry the order JSON under this key.
        val string = this.arguments?.getString("order")
        return gson.fromJson(string, OrdersData::class.java)
    }

    fun getSectorFromAppStructure(appStructure: AppStructureManager): DriverAppCitySectorData {
        // The cast throws if the driver/appcity sector is missing or of another class.
        return appStructure.getSector(
            "driver",
            "appcity"
        ) as DriverAppCitySectorData
    }

    fun createResultRelay(): PublishSubject<Any> {
        // Each call makes a new subject; subscribers only see items emitted after they subscribe.
        return PublishSubject.create()
    }
}
