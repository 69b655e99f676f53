/*
 * Draws a vertical traffic bar for the current route that runs from bottom to top. It has a
 * traffic-colored image clipped to the part still ahead, a location indicator placed by route
 * progress, and marker views for point objects built from road events and intermediate points.
 * After attachToModel, three model channels supply route length, traffic colors, events and the
 * travelled distance, and each update refreshes the clip, the indicator and the markers from the
 * shared progress fraction. The traffic image is rendered on Dispatchers.Default inside a
 * MainScope that is created on attach and cancelled through closeables.
 */
package ru.alneria.sdk.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.alneria.sdk.R
import ru.alneria.sdk.routing.GeoPointRouteEntry
import ru.alneria.sdk.routing.RoadEventRouteEntry
import ru.alneria.sdk.routing.TrafficSpeedColorRouteLongEntry
import ru.alneria.sdk.ui.dp

public class TrafficLineControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NavigationControl(context, attrs, defStyle) {

    public enum class PointObjectsPosition {
        LEFT,
        RIGHT
    }

    /**
     * Marker views fix their side and left margin when created, so a change of side clears and
     * rebuilds them; setting the same value does nothing.
     */
    public var pointObjectsPosition: PointObjectsPosition = PointObjectsPosition.RIGHT
        set(value) {
            if (field == value) return
            field = value
            updatePointObjectsPosition()
        }

    /**
     * Travelled distance in millimeters, the same unit as routeLength; a null route point resets
     * it to 0.
     */
    private var routePosition: Double = 0.0
    private var updateTrafficImageJob: Job? = null
    private var locationAnimator: ValueAnimator? = null
    private var coroutineScope: CoroutineScope? = null
    private val root: View
    private val locationIndicator: View
    private val pointObjectsContainer: ViewGroup
    internal val trafficImageView: ImageView

    internal var routeLength: Double = 0.0
    internal var speedColors = emptyList<TrafficSpeedColorRouteLongEntry>()
    private var roadEvents = emptyList<RoadEventRouteEntry>()
    private var intermediatePoints = emptyList<GeoPointRouteEntry>()
    private var pointObjects = setOf<TrafficLinePointObject>()
    /**
     * Rebuilt on each updatePointObjectViews pass to hold the objects that already have an
     * attached view not being removed, so no second view is created for them.
     */
    private var visiblePointObjects = mutableSetOf<TrafficLinePointObject>()

    /**
     * Fraction of the route already passed, for example 2,500,000 of 10,000,000 mm gives 0.25; a
     * zero length yields 0 instead of dividing by zero.
     */
    private val position: Float
        get() = if (routeLength == 0.0) 0f else (routePosition / routeLength).toFloat()

    init {
        clipChildren = false
        clipToPadding = false

        inflate(context, R.layout.dgis_navigator_traffic_line_control, this)

        // Its side margins are set later by updatePointObjectsPosition.
        root = getChildAt(0)
        locationIndicator = findViewById(R.id.dgisTrafficLineLocationIndicator)
        pointObjectsContainer = findViewById(R.id.dgisTrafficLinePointObjects)

        trafficImageView = findViewById<ImageView?>(R.id.dgisTrafficLineImage).apply {
            clipToOutline = true
            // Height is 0 before layout, and every placement scales with it, so all three updates
            // run again once it is known, with the indicator moved without animation.
            onHeightChanged {
                updateLocationIndicator(false)
                updateTrafficImage()
                updatePointObjectViews()
            }
        }

        updatePointObjectsPosition()
    }

    /**
     * Move location indicator to the current route position, optionally animated.
     */
    private fun updateLocationIndicator(animate: Boolean = true) {
        // Invert percentage because traffic line goes bottom to top.
        val invertedPositionPercentage = 1 - position
        // With height 400 px and position 0.25 the inverted share is 0.75, giving indicatorY 300,
        // which is then shifted up by 4 dp.
        val indicatorY = (trafficImageView.height * invertedPositionPercentage).toInt()
        val indicatorYTranslation = indicatorY - context.dp(4)
        // The running animation is cancelled first so two animators do not drive the same margin.
        locationAnimator?.cancel()
        locationAnimator = locationIndicator.setTopMargin(indicatorYTranslation, animate)
    }

    private fun updatePointObjectViews() {
        val height = trafficImageView.height
        // Without a laid-out height no marker can be placed; the height callback calls this again
        // later.
        if (height == 0) return

        // Collect non-removed views that are obsolete or already passed.
        val viewsToRemove = mutableListOf<TrafficLinePointObjectView>()

        // Update visibleViews with views that are already attached.
        visiblePointObjects.clear()
        repeat(pointObjectsContainer.childCount) { index ->
            (pointObjectsContainer.getChildAt(index) as? TrafficLinePointObjectView)?.let {
                // Views already marked for removal are skipped.
                if (it.isRemoved) return@let
                // A view goes when its object has left the current set or its position is at or
                // behind the current progress.
                val hasInPointObjects = pointObjects.contains(it.pointObject)
                if (
                    !hasInPointObjects ||
                    it.pointObject.position <= position
                ) {
                    viewsToRemove.add(it)
                } else {
                    // Add view to visibleViews if it is not marked for removal and is actually visible.
                    visiblePointObjects.add(it.pointObject)
                }
            }
        }

        pointObjects.forEach { pointObject ->
            // Add views for non-attached and non-passed point objects to pointObjectsContainer.
            if (pointObject !in visiblePointObjects && pointObject.position > position) {
                val view = TrafficLinePointObjectView(context, pointObject, pointObjectsPosition)
                // Objects closer to the current position get a higher z, so they are drawn above
                // objects further ahead.
                view.z = 1f - pointObject.position

                val viewLayoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Same inversion as the indicator: position 0.75 with height 400 gives 100 px,
                    // minus 12 dp.
                    topMargin = ((1f - pointObject.position) * height).toInt() - context.dp(12)

                    // The negative margin moves the marker to the left of the container when
                    // markers sit on the left.
                    leftMargin = if (pointObjectsPosition == PointObjectsPosition.LEFT) {
                        context.dp(-27)
                    } else {
                        context.dp(5)
                    }
                }

                pointObjectsContainer.addView(view, viewLayoutParams)
            }
        }

        // Remove marked views.
        viewsToRemove.forEach {
            // Removal runs after the child loop so the indices used while scanning the container
            // stay valid.
            it.removeWithAnimation()
        }
    }

    private fun updatePointObjects() {
        // Stored as a set for the membership checks done while matching attached views.
        pointObjects = getPointObjects(routeLength, roadEvents, intermediatePoints).toSet()
        updatePointObjectViews()
    }

    private fun updatePointObjectsPosition() {
        // Existing views were built for the old side, so all are dropped and recreated by the call
        // below.
        pointObjectsContainer.removeAllViews()
        val rootLayoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
        rootLayoutParams.apply {
            val baseMargin = root.context.dp(8)
            val contentPadding = root.context.dp(24)
            // The side that holds the markers gets the 24 dp padding and the other side the 8 dp
            // base margin.
            leftMargin = if (pointObjectsPosition == PointObjectsPosition.LEFT) {
                contentPadding
            } else {
                baseMargin
            }

            rightMargin = if (pointObjectsPosition == PointObjectsPosition.RIGHT) {
                contentPadding
            } else {
                baseMargin
            }
        }
        updatePointObjectViews()
    }

    private fun updateTrafficImage() {
        // Cancelling the previous render keeps an older, slower result from replacing a newer one.
        updateTrafficImageJob?.cancel()
        // Before attach the scope is null, so nothing is launched and the job stays null.
        updateTrafficImageJob = coroutineScope?.launch {
            val drawable = withContext(Dispatchers.Default) {
                createTrafficLineDrawable(
                    trafficImageView.context,
                    trafficImageView.height,
                    routeLength,
                    speedColors,
                    trafficLineColors(trafficImageView.context)
                )
            }
            trafficImageView.setImageDrawable(
                drawable?.let {
                    // Wrapping in ClipDrawable lets the level hide the passed part; a null result
                    // clears the image.
                    ClipDrawable(it, Gravity.TOP, ClipDrawable.VERTICAL)
                }
            )
            // A new ClipDrawable starts at level 0 and shows nothing, so the current progress is
            // applied right away.
            updateTrafficImageClip()
        }
    }

    private fun updateTrafficImageClip() {
        val drawable = trafficImageView.drawable
        if (drawable is ClipDrawable) {
            // Level runs from 0 to 10000; position 0.25 gives 7500, keeping the top 75 percent,
            // the part of the route still ahead.
            drawable.level = (10000f * (1f - position)).toInt()
        }
    }

    override fun attachToModel(model: Model) {
        // A fresh scope is created on each attach and cancelled through closeables when they are
        // closed.
        coroutineScope = MainScope()
        closeables.add {
            coroutineScope?.cancel()
            coroutineScope = null
        }
        closeables.apply {
            add(
                model.dynamicRouteInfoChannel.connect { dynamicRouteInfo ->
                    speedColors = dynamicRouteInfo.traffic.speedColors.entries
                    roadEvents = dynamicRouteInfo.roadEvents.entries
                    updateTrafficImage()
                    updatePointObjects()
                }
            )
            add(
                model.routeChannel.connect { routeInfo ->
                    routeLength = routeInfo.route.geometry.length.millimeters.toDouble()
                    intermediatePoints = routeInfo.route.intermediatePoints.entries
                    updateTrafficImage()
                    updateLocationIndicator()
                    updatePointObjects()
                }
            )
            add(
                model.routePositionChannel.connect { routePoint ->
                    routePosition = routePoint?.distance?.millimeters?.toDouble() ?: 0.0
                    updateTrafficImageClip()
                    updateLocationIndicator()
                    updatePointObjectViews()
                }
            )
        }
    }
}
