/*
 * A map control that shows the traffic state as an icon, a colored circle, a score label and a
 * loading spinner. Attaching to a map creates a TrafficControlModel and subscribes to its state
 * channel, so every state it emits is redrawn by applyState. A click on the inflated root goes to
 * the model unless there is no model or the state is hidden. Detaching closes the model and the
 * subscription and drops the model, so the control can be attached again later.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.traffic.TrafficControlModel
import ru.alneria.sdk.traffic.TrafficControlState
import ru.alneria.sdk.traffic.TrafficControlStatus

/**
 * Control for representing jams
 *
 * @constructor Creates traffic control.
 */
class TrafficControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : MapControl(context, attrs, defStyle) {

    /**
     * Holds the model and its state subscription so detachFromMap can close both and clear the
     * list before the next attach.
     */
    private val closeables = mutableListOf<AutoCloseable>()
    private var model: TrafficControlModel? = null

    private val control: View
    private val icon: ImageView
    private val circle: ImageView
    private val textView: TextView
    private val loadingIndicator: ProgressBar

    init {
        inflate(context, R.layout.dgis_navigator_traffic_control, this)

        val layout = getChildAt(0)
        layout.setOnClickListener { processClick() }
        control = layout

        icon = findViewById(R.id.dgisNavigatorTrafficControlIcon)
        circle = findViewById(R.id.dgisNavigatorTrafficControlCircle)
        textView = findViewById(R.id.dgisNavigatorTrafficControlText)
        loadingIndicator = findViewById(R.id.dgisNavigatorTrafficControlLoadingIndicator)

        // Outside layout preview the control starts hidden with no score, which leaves only a
        // disabled, non-activated icon visible.
        if (!isInEditMode) {
            applyState(TrafficControlState(TrafficControlStatus.HIDDEN, null))
        }
    }

    /**
     * Each child is shown or hidden on its own rules. For example, ENABLED with score 7 hides the
     * icon, shows the circle and the text "7" (both activated), and tints the circle with the
     * high-jams color.
     */
    private fun applyState(state: TrafficControlState) {
        with(icon) {
            // The icon stands in for the score whenever no score is known and nothing is loading;
            // it is greyed out only in the HIDDEN state.
            if (state.score == null && state.status != TrafficControlStatus.LOADING) {
                visibility = VISIBLE
                isActivated = state.status == TrafficControlStatus.ENABLED
                isEnabled = state.status != TrafficControlStatus.HIDDEN
            } else {
                visibility = GONE
            }
        }

        with(circle) {
            // With a score present, the circle appears only for ENABLED or DISABLED, so a LOADING
            // state with a score shows the text and spinner but no circle.
            if (state.score != null && (state.status == TrafficControlStatus.ENABLED || state.status == TrafficControlStatus.DISABLED)) {
                visibility = VISIBLE
                isActivated = state.status == TrafficControlStatus.ENABLED
                imageTintList = context.toTrafficColor(state.score)
            } else {
                visibility = GONE
            }
        }

        with(textView) {
            if (state.score == null) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                text = state.score.toString()
                isActivated = state.status == TrafficControlStatus.ENABLED
            }
        }

        with(loadingIndicator) {
            if (state.status != TrafficControlStatus.LOADING) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                // Without a score the spinner is tinted as score 0, which falls in the low-jams
                // color.
                indeterminateTintList = context.toTrafficColor(state.score ?: 0)
            }
        }
    }

    override fun attachToMap(map: Map) {
        val model = TrafficControlModel(map)
        // Both the model and the connection returned by connect are kept so detaching releases
        // them.
        closeables += model
        closeables += model.stateChannel.connect {
            applyState(it)
        }
        this.model = model
    }

    override fun detachFromMap(map: Map) {
        closeables.forEach(AutoCloseable::close)
        closeables.clear()
        model = null
    }

    // region Control logic

    /**
     * Processes click by a user. Called internally
     */
    fun processClick() {
        // Clicks before attachToMap or after detachFromMap find no model and do nothing.
        val model = model ?: return
        if (model.state.status == TrafficControlStatus.HIDDEN) {
            return
        }

        model.onClicked()
    }

    // endregion
}
