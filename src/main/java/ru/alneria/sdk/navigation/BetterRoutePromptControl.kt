/*
 * Shows a prompt offering a better route, with a bar that fills over 30 seconds and then answers
 * TIMEOUT to the model. attachToModel creates a main-thread scope and registers its cancellation
 * in closeables. It also subscribes to the model's better-route channel and wires the two buttons
 * to ACCEPT and REJECT. Each channel value goes through applyVisibleState, which stops the
 * previous countdown, sets the message and starts a new countdown. Visibility is published through
 * visibilityChannel, and the countdown only runs after attachToModel has set up the scope.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import ru.alneria.sdk.Duration
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.seconds

/**
 * Element of UI to show prompt about better route and apply or reject it
 */
class BetterRoutePromptControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NavigationControl(context, attrs, defStyle) {
    private val progressBar: ProgressBar
    private val _visibilityChannel = MutableStatefulChannel(false)
    /**
     * Null until attachToModel and reset to null by the closeable, so a launch after detaching
     * does nothing.
     */
    private var coroutineScope: CoroutineScope? = null

    /**
     * Countdown of the prompt on screen, replaced whenever a new route value arrives.
     */
    private var progressJob: Job? = null

    /**
     * Stateful channel of visibility
     */
    val visibilityChannel: StatefulChannel<Boolean> = _visibilityChannel

    init {
        inflate(context, R.layout.dgis_navigator_better_route_prompt_control, this)
        progressBar = findViewById(R.id.dgisNavigatorBetterRoutePromptProgressBar)
    }

    private fun applyVisibleState(betterRouteInfo: BetterRouteInfo?, currentDuration: Duration?) {
        // Cancelling first keeps at most one countdown alive, so an older prompt cannot send
        // TIMEOUT for a newer one.
        progressJob?.cancel()
        progressJob = null

        // A null value means no prompt, so the control hides and the bar returns to empty.
        if (betterRouteInfo == null) {
            _visibilityChannel.value = false
            progressBar.progress = 0
            return
        }

        val text = findViewById<TextView>(R.id.dgisNavigatorBetterRoutePromptApplyText)
        text.setText(
            if (currentDuration == null) {
                text.context.getString(R.string.dgis_navi_better_route_found_without_time)
            } else {
                // Positive when the offered route is faster: a current 20 min against 15 min from
                // the start point gives 5 and the "better" text, while 23 min gives -3 and the
                // "longer" text with 3.
                val deltaMin = (currentDuration - betterRouteInfo.trafficRoute.traffic.durations.calculateDuration(betterRouteInfo.startPoint)).inMinutes
                when {
                    deltaMin > 0 -> text.context.getString(R.string.dgis_navi_better_route_found_with_time, deltaMin)
                    deltaMin < 0 -> text.context.getString(R.string.dgis_navi_longer_route_found_with_time, -deltaMin)
                    else -> text.context.getString(R.string.dgis_navi_route_found_same_time)
                }
            }
        )
        progressJob = coroutineScope?.launch {
            val startMs = 30.seconds
            val start = TimePoint.now()
            while (true) {
                // Fraction of the 30 seconds that has passed: after 12 s it is 0.4, which a bar
                // with max 100 shows as 40.
                val progress = (TimePoint.now() - start).inMilliseconds.toDouble() / startMs.inMilliseconds
                if (progress >= 1.0) {
                    model?.betterRouteResponse(BetterRouteResponse.TIMEOUT)
                    break
                }
                progressBar.progress = (progress * progressBar.max).toInt()
                // Waits for the next frame, so the bar updates once per frame instead of in a busy
                // loop.
                this@BetterRoutePromptControl.awaitAnimationFrame()
            }
        }
        _visibilityChannel.value = true
    }

    override fun attachToModel(model: Model) {
        coroutineScope = MainScope()
        closeables.add(AutoCloseable {
            coroutineScope?.cancel()
            coroutineScope = null
        })

        // model.duration is read at each emission, so the text compares against the current trip
        // duration.
        closeables.add(model.betterRouteChannel.connect { applyVisibleState(it, model.duration) })

        val applyButton = findViewById<ImageButton>(R.id.dgisNavigatorBetterRoutePromptApplyButton)
        applyButton.setOnClickListener {
            model.betterRouteResponse(BetterRouteResponse.ACCEPT)
        }

        val denyButton = findViewById<ImageButton>(R.id.dgisNavigatorBetterRoutePromptDenyButton)
        denyButton.setOnClickListener {
            model.betterRouteResponse(BetterRouteResponse.REJECT)
        }
    }
}

// Suspends until the view's next animation frame; the posted callback is removed on cancellation
private suspend fun View.awaitAnimationFrame() = suspendCancellableCoroutine<Unit> { cont ->
    val runnable = Runnable { cont.resume(Unit) }
    // Removing the callback on cancellation keeps resume from running after the countdown is
    // cancelled.
    postOnAnimation(runnable)
    cont.invokeOnCancellation { removeCallbacks(runnable) }
}
