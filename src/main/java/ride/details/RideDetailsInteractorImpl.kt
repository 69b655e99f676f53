/*
 * Supplies ride details states by wrapping the same model.ride in a new state object on every
 * call. Nothing is cached, so repeated calls rebuild the state. The header and note states also
 * receive the application. The header also gets the date and price formatters, and the note gets
 * the app configuration.
 */
package ride.details

import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.AppConfiguration
import app.ride.ui.RelativeDateFormatter
import app.util2.DefaultCurrencyFormatter
import ride.details.model.PriorityState
import ride.details.model.RideDetailsModel
import ride.details.model.RideHeaderState
import ride.details.model.RideNoteState
import ride.details.model.RouteMarkers

class RideDetailsInteractorImpl(
    private val model: RideDetailsModel,
    private val app: MainApplication,
    private val appConfig: AppConfiguration,
    private val dateParser: RelativeDateFormatter,
    private val priceGenerator: DefaultCurrencyFormatter
) : RideDetailsInteractor {

    override fun getPriorityProgress(): PriorityState {
        return PriorityState(model.ride)
    }

    override fun getRideHeader(): RideHeaderState {
        return RideHeaderState(app, dateParser, model.ride, priceGenerator)
    }

    override fun getRouteMarkers(): RouteMarkers {
        return RouteMarkers(model.ride)
    }

    override fun getRideNote(): RideNoteState {
        return RideNoteState(app, appConfig, model.ride)
    }
}
