/*
 * Shows the remaining distance and duration to the route end in two text views, updated from a
 * navigation model. updateModelConnection subscribes to the model's route and route-position
 * channels only while the view is visible and a model is present, and closes those subscriptions
 * otherwise. The route channel stores the total geometry length, and each position update
 * subtracts its distance from that length.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import ru.alneria.sdk.databinding.DgisRouteOverviewControlBinding
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.meters
import ru.alneria.sdk.routing.minus

/**
 * UI information panel that shows the remaining distance and remaining time to reach the end point.
 * It is connected to the model only while it is visible.
 */
public class RouteOverviewControl
@JvmOverloads
public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : NavigationControl(context, attrs, defStyle) {

    private val binding: DgisRouteOverviewControlBinding

    // Total route length from the latest route update; stays zero until the route channel delivers
    // one.
    private var routeLength = RouteDistance(0)

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            as LayoutInflater
        binding = DgisRouteOverviewControlBinding.inflate(layoutInflater, this, true)
    }

    private fun connectToModel(model: Model) {
        closeables.add(
            model.routeChannel.connect { route ->
                routeLength = route.route.geometry.length
            }
        )
        closeables.add(
            model.routePositionChannel.connect { routePoint ->
                binding.dgisNavigatorRouteOverviewDistanceTextView.text = routePoint?.let {
                    // For example, a 5000 m route with the position at 1200 m gives 3800 m
                    // remaining.
                    val remainingLength = routeLength - it.distance
                    val meters = remainingLength.meters.toInt()
                    val measure = formatMeters(meters, context)
                    "${measure.value} ${measure.unit}"
                } ?: "--"

                // Duration is read from the model on each position update rather than from a
                // channel of its own; null shows "--".
                binding.dgisNavigatorRouteOverviewDurationTextView.text =
                    model.duration?.toFormattedMeasure(context)?.let { "${it.value} ${it.unit}" }
                        ?: "--"
            }
        )

    }

    private fun updateModelConnection() {
        val model = this.model
        if (model != null && visibility == View.VISIBLE)  {
            // Connect only when no subscriptions are held, so repeated calls while visible do not
            // subscribe twice.
            if (closeables.isEmpty()) {
                connectToModel(model)
            }
        } else {
            // When hidden or without a model, close and drop every subscription so that a later
            // call can reconnect.
            closeables.forEach { it.close() }
            closeables.clear()
        }
    }

    override fun attachToModel(model: Model) {
        // Reads this.model instead of the argument, then applies the same visibility check.
        updateModelConnection()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        updateModelConnection()
    }

}
