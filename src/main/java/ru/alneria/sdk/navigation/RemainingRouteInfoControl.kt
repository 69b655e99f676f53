/*
 * Shows the remaining distance, remaining time and arrival time for the active route. When the
 * indoor detector reports indoor and the route has named levels, it swaps in a panel with the
 * floor and the organisation name. Route updates store the route length and levels. Position
 * updates subtract the distance already travelled and format the results. The indoor flag, the
 * levels and the last floor name are shared by the manager and model subscriptions, and
 * updateFloorName recomputes the floor name from them. Height changes are published through
 * heightChannel.
 */
package ru.alneria.sdk.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.RouteLevelInfoRouteLongAttribute
import ru.alneria.sdk.routing.meters
import ru.alneria.sdk.routing.minus
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.setMargins
import ru.alneria.sdk.ui.setTextAndVisibility

/**
 * Виджет, отображающий данные о дистанции, оставшемся времени, etc
 */
class RemainingRouteInfoControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NavigationControl(context, attrs, defStyle) {
    /**
     * Invoked from the left-side action button's click listener; while null, clicks do nothing.
     */
    var onLeftSideActionButtonClicked: (() -> Unit)? = null
    var onAddRoadEventButtonClicked: (() -> Unit)? = null

    /**
     * Total geometry length of the current route, replaced on each routeChannel value; it stays
     * zero until the first route arrives.
     */
    private var routeLength = RouteDistance(0L)
    /**
     * Last floor name applied to the views, compared in updateFloorName so views and height are
     * touched only on change.
     */
    private var floorName: String? = null
    /**
     * Indoor state from the manager's detector; it decides whether a floor name is shown and
     * whether the org name provider gets the finish point's object id.
     */
    private var isIndoor: Boolean = false
    private var levels: RouteLevelInfoRouteLongAttribute? = null
    /**
     * Kept so a new expand or collapse can cancel a running margin animation before starting
     * another.
     */
    private var marginAnimator: ValueAnimator? = null

    private val orgNameProvider = OrganisationNameProvider()

    /**
     * Widget height in pixels: NORMAL_HEIGHT dp normally, EXTENDED_HEIGHT dp while a floor name is
     * shown.
     */
    private val _heightChannel = MutableStatefulChannel(context.dp(NORMAL_HEIGHT))
    val heightChannel: StatefulChannel<Int> = _heightChannel

    private val control: View
    private val distanceTextView: TextView
    private val distanceUnitTextView: TextView
    private val timeTextView: TextView
    private val timeUnitTextView: TextView
    private val remainingTimeTextView: TextView
    private val remainingTimeUnitTextView: TextView
    private val showMoreButton: ImageView
    private val leftSideActionButton: ImageButton
    private val remainingInfoViews: View
    private val floorTextView: TextView
    private val indoorNavigationOrgNameView: TextView
    private val indoorNavigationView: View

    /** Раскрытое/свернутое состояние ETA: меняет иконку кнопки show more, фон и горизонтальные отступы. */
    var expanded: Boolean = false
        set(value) {
            // An unchanged value returns here, so setting it again does not restart the margin
            // animation.
            if (field == value) return

            field = value
            showMoreButton.setImageResource(
                if (value) {
                    R.drawable.dgis_navi_ic_collapse
                } else {
                    R.drawable.dgis_navi_ic_show_more
                }
            )

            control.setBackgroundResource(
                if (expanded) R.drawable.dgis_expanded_eta_background else R.drawable.dgis_eta_background
            )

            // Margins animate only in portrait: expanding goes to 0, and collapsing returns to the
            // margin read at init. In other orientations only the icon and background change.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Stops a still-running animator so two animators do not write the margins at the
                // same time.
                marginAnimator?.cancel()
                marginAnimator = control.animateHorizontalMargin(
                    margin = if (expanded) {
                        0
                    } else {
                        initialHorizontalMargin
                    }
                )
            }
        }

    /**
     * Left margin of the card as inflated; it is the collapsed target for both the left and right
     * margins.
     */
    private val initialHorizontalMargin: Int

    init {
        inflate(context, R.layout.dgis_navigator_remaining_route_info_control, this)

        // The layout's first child is the card whose background and margins follow expanded;
        // clipToOutline clips its content to the background outline.
        control = getChildAt(0).apply {
            clipToOutline = true
        }
        distanceTextView = findViewById(R.id.dgisNavigatorRemainingDistanceTextView)
        distanceUnitTextView = findViewById(R.id.dgisNavigatorRemainingDistanceUnitTextView)
        timeTextView = findViewById(R.id.dgisNavigatorApproximateArrivalTimeTextView)
        timeUnitTextView = findViewById(R.id.dgisNavigatorTimeApproximateArrivalTimeUnitTextView)
        remainingTimeTextView = findViewById(R.id.dgisNavigatorRemainingTimeTextView)
        remainingTimeUnitTextView = findViewById(R.id.dgisNavigatorRemainingTimeUnitTextView)
        showMoreButton = findViewById(R.id.dgisNavigatorRemainingShowMoreButton)
        leftSideActionButton = findViewById<ImageButton>(R.id.leftSideActionButton).apply {
            setOnClickListener {
                onLeftSideActionButtonClicked?.invoke()
            }
        }
        remainingInfoViews = findViewById(R.id.dgisNavigatorRemainingInfoViews)
        floorTextView = findViewById(R.id.dgisNavigatorFloorTextView)
        indoorNavigationOrgNameView = findViewById(R.id.dgisNavigatorOrgNameTextView)
        indoorNavigationView = findViewById(R.id.dgisNavigatorIndoorNavigationView)

        // Read after inflation so the margin from the layout itself is captured before any
        // animation changes it.
        initialHorizontalMargin = (control.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
    }

    /**
     * Adds a bottom margin of MARGIN dp, converted to pixels, under the org name and floor views
     * when a title is shown; otherwise the margin is zero. For example, density 2.0 gives 16 px.
     */
    private fun setMarginsOfIndoorViews(showTitle: Boolean) {
        val scale = context.resources.displayMetrics.density
        if (showTitle) {
            val marginDp = MARGIN * scale
            indoorNavigationOrgNameView.setMargins(bottom = marginDp.toInt())
            floorTextView.setMargins(bottom = marginDp.toInt())
        } else {
            indoorNavigationOrgNameView.setMargins(bottom = 0)
            floorTextView.setMargins(bottom = 0)
        }
    }

    private fun updateFloorName() {
        val name = if (isIndoor) {
            // Takes the name of the last level entry with a non-empty name; being outdoors, having
            // no levels or having only unnamed levels yields null.
            levels?.entries?.lastOrNull { it.value.name.isNotEmpty() }?.value?.name
        } else {
            null
        }
        // Skips the view and height updates when the resolved name is unchanged, including null to
        // null.
        if (floorName == name) return

        floorName = name
        floorTextView.setTextAndVisibility(
            name?.let { context.getString(R.string.dgis_navi_floor, name) }
        )

        indoorNavigationView.visibility = if (name != null) VISIBLE else GONE
        // INVISIBLE rather than GONE keeps the remaining-info views' layout space while the indoor
        // panel covers it.
        remainingInfoViews.visibility = if (name != null) INVISIBLE else VISIBLE
        _heightChannel.value = context.dp(if (name != null) EXTENDED_HEIGHT else NORMAL_HEIGHT)
    }

    /**
     * The finish point's object id goes to the provider only while indoor; outdoors it is cleared
     * with null.
     */
    private fun updateOrgNameProviderObjectId(id: DgisObjectId?) {
        if (isIndoor) {
            orgNameProvider.updateObjectId(id)
        } else {
            orgNameProvider.updateObjectId(null)
        }
    }

    override fun attachToManager(manager: NavigationManager) {
        closeables.add(
            manager.indoorDetector.indoorChannel.connect {
                // Acts only on an actual change of the indoor flag, then recomputes the floor and
                // org id using the current route's finish point.
                if (isIndoor != it) {
                    isIndoor = it
                    updateFloorName()
                    updateOrgNameProviderObjectId(manager.uiModel.route.routeBuildOptions?.finishPoint?.objectId)
                }
            }
        )
        closeables.add(orgNameProvider.name.connect {
            indoorNavigationOrgNameView.setTextAndVisibility(it)
            setMarginsOfIndoorViews(it != null)
        })
    }

    override fun attachToModel(model: Model) {
        closeables.add(model.locationAvailableChannel.connect { available ->
            val alpha = if (available) 1f else 0.6f
            distanceTextView.alpha = alpha
            timeTextView.alpha = alpha
            remainingTimeTextView.alpha = alpha
        })

        closeables.add(model.routePositionChannel.connect { position ->
            if (position != null) {
                // Remaining meters equal the route length minus the distance travelled; for
                // example, 12000 m minus 4500 m gives 7500, which is passed to formatMeters.
                val distance = (routeLength - position.distance).meters.toInt()
                val distanceFormatted = formatMeters(distance, context)
                distanceTextView.text = distanceFormatted.value
                distanceUnitTextView.text = distanceFormatted.unit

                // One duration computed from the traffic durations at this position feeds both the
                // remaining-time fields and the arrival time.
                val duration = model.dynamicRouteInfo.traffic.durations.calculateDuration(position)
                val durationFormatted = duration.toFormattedMeasure(context)
                remainingTimeTextView.text = durationFormatted.value
                remainingTimeUnitTextView.text = durationFormatted.unit

                timeTextView.text = duration.toArrivalTimeString()
            } else {
                // Without a position, every value and unit field shows dashes.
                distanceTextView.text = "--"
                distanceUnitTextView.text = "--"
                remainingTimeTextView.text = "--"
                remainingTimeUnitTextView.text = "--"
                timeTextView.text = "--"
            }
        })

        closeables.add(model.routeChannel.connect { routeInfo ->
            routeLength = routeInfo.route.geometry.length
            levels = routeInfo.route.levels
            updateFloorName()
            updateOrgNameProviderObjectId(routeInfo.routeBuildOptions?.finishPoint?.objectId)
        })
    }

    override fun detachFromManager() {
        super.detachFromManager()
        // Clears the object id after the base detach, so no organisation name is requested while
        // detached.
        orgNameProvider.updateObjectId(null)
    }

    internal fun hideLeftSideActionButton() {
        leftSideActionButton.visibility = GONE
    }

    companion object {
        /**
         * MARGIN is in dp and is used for the indoor views' bottom margins; both heights are dp
         * values passed through context.dp.
         */
        const val MARGIN = 8
        private const val NORMAL_HEIGHT = 76
        private const val EXTENDED_HEIGHT = 104
    }
}
