/*
 * Builds a navigation overlay whose layout is inflated separately for each screen orientation. Its
 * child controls' visibility, bottom-sheet peek height and map padding follow the navigator state,
 * the current route and the indoor flag. Attaching to a window or a configuration change calls
 * inflateLayout, which rebuilds the binding, subscribes to child channels and runs the update
 * functions. Model state and route channels feed onStateChanged and onRoute, and the manager's
 * indoor channel feeds isIndoor; each stores flags and re-runs the affected update functions.
 * Subscriptions tied to one layout go into localCloseables and are closed before re-inflation,
 * while manager and model subscriptions go into the inherited closeables.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.alneria.sdk.Duration
import ru.alneria.sdk.Logger
import ru.alneria.sdk.R
import ru.alneria.sdk.databinding.DgisDefaultNavigationControlsBinding
import ru.alneria.sdk.map.createDefaultStyleZoomToTiltRelation
import ru.alneria.sdk.map.toMapGeometry
import ru.alneria.sdk.platform.DirectUiThreadExecutor
import ru.alneria.sdk.routing.Route
import ru.alneria.sdk.routing.TransportType
import ru.alneria.sdk.routing.remainingRouteGeometry
import ru.alneria.sdk.ui.FadeAnimator
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.setMargins
import ru.alneria.sdk.milliseconds

/**
 * Стандартный набор элементов управления навигацией.
 * Содержит панель с информацией о маршруте, элемент завершения маршрута, элемент скорости,
 * полосу пробок, элементы обзора маршрута и добавления дорожных событий.
 * @property isFreeRoamDefault - режим навигации, в котором навигация будет находиться по умолчанию (до появления маршрута). Может быть установлено только до показа виджета на экране.
 * @property onFinishClicked - обработчик нажатия на кнопку "Завершить"
 */
public class DefaultNavigationControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NavigationControl(context, attrs, defStyle) {
    /**
     * Read by isFreeRoam only while the navigator state is DISABLED; the setter throws once the
     * view is attached, so it must be set beforehand.
     */
    public var isFreeRoamDefault: Boolean = false
        set(value) {
            if (isAttachedToWindow) {
                throw IllegalStateException("defaultMode property cannot be set after the view is attached to window!")
            }
            field = value
        }

    /**
     * Replaced on every inflation, so code that can run before the first one checks isInitialized
     * first.
     */
    private lateinit var binding: DgisDefaultNavigationControlsBinding
    /**
     * Holds subscriptions to views of the current layout only; inflateLayout closes and clears
     * them before inflating a new layout, so listeners of discarded views stop firing.
     */
    private val localCloseables = mutableListOf<AutoCloseable>()

    /**
     * Before the first inflation the handler is only stored, and inflateLayout applies it;
     * afterwards the setter applies it at once, because the show-dashboard button's visibility
     * also depends on it being non-null.
     */
    public var onFinishClicked: (() -> Unit)? = null
        set(value) {
            field = value
            if (::binding.isInitialized) {
                setupOnFinishClicked()
                updateFreeRoamControlsVisibility()
            }
        }

    /**
     * Null until the first inflation; lets inflateLayout skip rebuilding when the orientation has
     * not changed.
     */
    private var orientation: Int? = null
    /**
     * Defaults to true, so before any route arrives the speed control and parking button are
     * shown.
     */
    private var isCarOrPublicRoute = true
    private var isBicycleOrScooterRoute = false
    private var isPedestrian = false
    private var hasBetterRoutePrompt = false
    /**
     * Kept up to date by the finish sheet's callback, so a non-forced visibility update expands
     * the sheet again only if the user had it expanded.
     */
    private var isFinishRouteControlExpanded = false
    private var lanesControlVisible: Boolean = false
    private var additionalManeuverControlVisible: Boolean = false
    private var cameraControlVisible: Boolean = false
    private var route: Route? = null
    private var navigatorState: State = State.DISABLED
    /**
     * These animators are null during part of each inflation; every update function then sets
     * visibility directly instead of animating.
     */
    private var trafficLineControlFadeAnimator: FadeAnimator? = null
    private var routeOverviewControlFadeAnimator: FadeAnimator? = null
    private var isIndoor = false
    private var hasRouteBuildOptions = false
    private var dashboardVisibilityAnimator: FadeAnimator? = null

    /**
     * Chooses the dashboard's left-side action: null gives the add-road-event action,
     * CustomDashboardButton gives its icon and click handler, DashboardButtonAbsent hides the
     * button.
     */
    private var customDashboardButton: CustomizableDashboardButton? = null
    /**
     * True in every dashboard sheet state except STATE_COLLAPSED, set from the sheet callback.
     */
    internal var isDashboardActive: Boolean = false
        private set

    /**
     * With state DISABLED this is isFreeRoamDefault; otherwise a route without build options
     * counts as free roam, e.g. NAVIGATION with routeBuildOptions null gives true.
     */
    private inline val isFreeRoam: Boolean
        get() = if (navigatorState == State.DISABLED) isFreeRoamDefault else !hasRouteBuildOptions

    private fun inflateLayout(orientation: Int) {
        // Attaching again without a rotation keeps the existing layout and subscriptions.
        if (this.orientation == orientation) return

        // Runs only on re-inflation: it drops the old views, closes their subscriptions and resets
        // per-layout flags.
        if (this.orientation != null) {
            removeAllViews()
            localCloseables.forEach { it.close() }
            localCloseables.clear()
            additionalManeuverControlVisible = false
            lanesControlVisible = false
            cameraControlVisible = false
        }
        // Cleared so that update calls made during inflation, such as the traffic line update
        // before its animator is created below, set visibility instantly.
        this.trafficLineControlFadeAnimator = null
        this.routeOverviewControlFadeAnimator = null
        this.dashboardVisibilityAnimator = null

        // The overview flag is read from the old binding before it is replaced and is then
        // restored, so rotating during route overview keeps the overview active.
        val isRouteOverview = if (::binding.isInitialized) binding.dgisNavigatorShowRouteControl.isRouteOverview else false
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DgisDefaultNavigationControlsBinding.inflate(inflater, this, true)
        this.orientation = orientation
        if (isRouteOverview) {
            binding.dgisNavigatorShowRouteControl.isRouteOverview = true
        }

        // Dashboard and finish-route setup runs before the update calls because it creates the
        // dashboard animator and the height subscriptions used for padding.
        initDashboardControl()
        initFinishRouteControl()
        initBetterRoutePromptControl()

        updateSpeedControlVisibility()
        updateFreeRoamControlsVisibility()
        updateTrafficLineControlVisibility()
        updateMapPadding()
        updateRouteOverviewVisibility()
        updateParkingButtonVisibility()
        updateIndoorControlVisibity()
        updateTrafficAndParkingControlVisibility()

        binding.dgisNavigatorShowDashboardButton.setOnClickListener {
            binding.dgisNavigatorDashboardControl.toggleExpandedState()
        }

        binding.dgisNavigatorMapControls.findViewById<View>(R.id.dgisNavigatorAddEventButton).setOnClickListener {
            binding.dgisNavigatorAddRoadEventControls.show()
        }

        // In landscape, the map controls' visibility decides whether the traffic line is shown, so
        // it is re-evaluated on each change.
        localCloseables += binding.dgisNavigatorMapControls.visibilityChannel.connect {
            updateTrafficLineControlVisibility()
        }

        binding.dgisNavigatorTrafficLineControl.run {
            trafficLineControlFadeAnimator = FadeAnimator(
                    element = this,
                    defaultDuration = 200.milliseconds,
                    currentAnimationDuration = Duration.ZERO
            )
            // The traffic line's point objects go on the left in landscape and on the right
            // otherwise.
            pointObjectsPosition = (
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        TrafficLineControl.PointObjectsPosition.LEFT
                    } else TrafficLineControl.PointObjectsPosition.RIGHT
            )
            setOnClickListener {
                showRoute()
            }
        }

        initRouteOverviewControl()
        setupOnFinishClicked()
        // Manager is null before attachToManager, which wires the follow control itself; this call
        // rewires it on a new layout once a manager exists.
        if (manager != null) initFollowControl()
    }

    private fun initAddRoadEventControls() {
        // The left-side action collapses the dashboard before showing the road event controls, so
        // the two sheets do not overlap.
        binding.dgisNavigatorDashboardControl.remainingRouteInfoControl.onLeftSideActionButtonClicked = {
            binding.dgisNavigatorDashboardControl.collapse()
            binding.dgisNavigatorAddRoadEventControls.show()
        }
        // The road event card's height is one of the inputs to the map bottom padding.
        localCloseables += binding.dgisNavigatorAddRoadEventControls.cardHeightChannel.connect {
            updateMapPadding()
        }
    }

    private fun initBetterRoutePromptControl() {
        binding.betterRoutePromptControl.run {
            // A shown prompt hides the dashboard and shows itself; the finish control is
            // re-evaluated without forced expansion.
            localCloseables += visibilityChannel.connect {
                hasBetterRoutePrompt = it
                updateDashboardControlVisibility()
                updateBetterRouteInfoControlVisibility()
                updateFinishRouteControlVisibility(false)
            }
        }
    }

    /**
     * Only a CustomDashboardButton is handled: its icon replaces the left-side button image and
     * its click handler replaces the action.
     */
    private fun initCustomDashboardButton() {
        (customDashboardButton as? CustomDashboardButton)?.let { button ->
            binding.dgisNavigatorDashboardControl.remainingRouteInfoControl
                .findViewById<ImageButton>(R.id.leftSideActionButton)
                .setImageResource(button.icon)
            binding.dgisNavigatorDashboardControl.remainingRouteInfoControl
                .onLeftSideActionButtonClicked = button.onClick
        }
    }

    private fun initDashboardControl() {
        // The dashboard animator does not exist yet here, so a finished navigation hides the
        // dashboard directly.
        if (navigatorState == State.FINISHED) binding.dgisNavigatorDashboardControl.visibility = GONE

        val dashboardFade = binding.dgisNavigatorDashboardFade

        dashboardFade.setOnClickListener {
            binding.dgisNavigatorDashboardControl.collapse()
        }

        val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The fade's alpha follows the sheet's slide offset; at offset 0 it becomes GONE,
                // so it no longer receives taps that collapse the dashboard.
                dashboardFade.alpha = slideOffset
                dashboardFade.visibility = if (slideOffset == 0.0f) GONE else VISIBLE
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                isDashboardActive = newState != BottomSheetBehavior.STATE_COLLAPSED
                updateBetterRouteInfoControlVisibility()
            }
        }
        BottomSheetBehavior.from(binding.dgisNavigatorDashboardControl).addBottomSheetCallback(sheetCallback)

        dashboardVisibilityAnimator = FadeAnimator(
                element = binding.dgisNavigatorDashboardControl,
                defaultDuration = 200.milliseconds,
                currentAnimationDuration = Duration.ZERO
        )

        // A change in header height changes both the collapsed peek height and the map padding;
        // the callback runs through DirectUiThreadExecutor.
        localCloseables += binding.dgisNavigatorDashboardControl.remainingRouteInfoControl.heightChannel.connect(
                DirectUiThreadExecutor
        ) {
            updateDashboardPeekHeight()
            updateMapPadding()
        }

        when (customDashboardButton) {
            null -> initAddRoadEventControls()
            is CustomDashboardButton -> initCustomDashboardButton()
            is DashboardButtonAbsent -> binding.dgisNavigatorDashboardControl.remainingRouteInfoControl
                    .hideLeftSideActionButton()
            else -> Unit
        }
    }

    private fun initFinishRouteControl() {
        binding.dgisNavigatorFinishRouteControl.run {
            localCloseables += heightChannel.connect {
                updateMapPadding()
            }
        }
        // Bottom-sheet behaviour is attached to this layout found by id, not to the finish control
        // itself.
        val finishRouteControlSheet = findViewById<ConstraintLayout>(R.id.dgisNavigatorFinishRouteLayout)
        val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                isFinishRouteControlExpanded = newState == BottomSheetBehavior.STATE_EXPANDED
            }
        }
        BottomSheetBehavior.from(finishRouteControlSheet).addBottomSheetCallback(sheetCallback)
    }

    private fun initFollowControl() {
        binding.dgisNavigatorMapControls.findViewById<FollowControl>(R.id.dgisNavigatorFollowControl).run {
            localCloseables += followBehaviourChannel.connect {
                // Each follow behaviour chosen in the control becomes the map follow controller's
                // camera behaviour; nothing happens while there is no manager.
                this@DefaultNavigationControls.manager?.mapFollowController?.cameraBehaviour = it
            }
        }
    }

    private fun initRouteOverviewControl() {
        routeOverviewControlFadeAnimator = FadeAnimator(
                element = binding.dgisNavigatorRouteOverviewControl,
                defaultDuration = 200.milliseconds,
                currentAnimationDuration = Duration.ZERO
        )

        // Tapping the overview banner ends route overview, which in turn fires the overview
        // channel below.
        binding.dgisNavigatorRouteOverviewControl.setOnClickListener {
            binding.dgisNavigatorShowRouteControl.cancelRouteOverview()
        }

        // Entering or leaving overview toggles the overview banner, the traffic line and the
        // dashboard together.
        localCloseables += binding.dgisNavigatorShowRouteControl.isRouteOverviewChannel.connect {
            updateRouteOverviewVisibility()
            updateTrafficLineControlVisibility()
            updateDashboardControlVisibility()

        }

        binding.dgisNavigatorDashboardControl.onShowRouteClicked = { showRoute() }
    }

    private fun onRoute(routeInfo: RouteInfo) {
        route = routeInfo.route
        val transportTypes = routeInfo.route.transportTypes
        // Any segment counts: transport types PEDESTRIAN and PUBLIC give isCarOrPublicRoute true
        // and isBicycleOrScooterRoute false.
        isCarOrPublicRoute = transportTypes.entries.any {
            it.value == TransportType.CAR || it.value == TransportType.PUBLIC
        }
        isBicycleOrScooterRoute = transportTypes.entries.any {
            it.value == TransportType.BICYCLE || it.value == TransportType.SCOOTER
        }
        // Only an explicit true counts; missing build or search options give false.
        isPedestrian = routeInfo.routeBuildOptions?.routeSearchOptions?.isPedestrian == true
        hasRouteBuildOptions = routeInfo.routeBuildOptions != null

        updateFreeRoamControlsVisibility()
        updateDashboardControlVisibility()
        updateDashboardPeekHeight()
        updateTrafficLineControlVisibility()
        updateSpeedControlVisibility()
        updateTrafficLineControlVisibility()
        updateParkingButtonVisibility()
        updateFollowControl()
        updateTrafficAndParkingControlVisibility()
    }

    private fun onStateChanged(state: State) {
        navigatorState = state
        // Leaving NAVIGATION ends overview before the visibility updates below, which read the
        // overview flag.
        if (state != State.NAVIGATION) {
            binding.dgisNavigatorShowRouteControl.isRouteOverview = false
        }
        updateDashboardControlVisibility()
        updateBetterRouteInfoControlVisibility()
        // A state change forces the finish sheet to expand when navigation has just finished.
        updateFinishRouteControlVisibility(true)
        updateFreeRoamControlsVisibility()

        updateTrafficLineControlVisibility()
        updateDashboardPeekHeight()
    }

    private fun setupOnFinishClicked() {
        // The dashboard and the finish control share one handler.
        binding.dgisNavigatorDashboardControl.onFinishClicked = onFinishClicked
        binding.dgisNavigatorFinishRouteControl.onFinishClicked = onFinishClicked
    }

    private fun showRoute() {
        val route = this.route
        // Without a route there is nothing to frame, so the tap is ignored.
        if (route == null) return

        // Показываем только оставшуюся часть маршрута, если известна текущая позиция на нём
        val geometry = toMapGeometry(
                model?.routePosition?.let {
                    remainingRouteGeometry(route.geometry, it)
                } ?: route.geometry
        )
        binding.dgisNavigatorShowRouteControl.showRoute(
                geometry,
                createDefaultStyleZoomToTiltRelation()
        )
    }

    private fun updateBetterRouteInfoControlVisibility() {
        binding.betterRoutePromptControl.visibility = if (hasBetterRoutePrompt) VISIBLE else GONE
    }

    private fun updateDashboardControlVisibility() {
        // The dashboard shows only while navigation is not finished, no better-route prompt is
        // shown and no route overview is active.
        val visible = navigatorState != State.FINISHED
                && !hasBetterRoutePrompt && !binding.dgisNavigatorShowRouteControl.isRouteOverview
        dashboardVisibilityAnimator?.setVisible(visible)
                ?: run { binding.dgisNavigatorDashboardControl.visibility = if (visible) VISIBLE else GONE }
    }

    private fun updateDashboardPeekHeight() {
        // In free roam a peek height of 0 hides the collapsed sheet entirely; otherwise the header
        // stays visible.
        BottomSheetBehavior.from(binding.dgisNavigatorDashboardControl).peekHeight = if (isFreeRoam) {
            0
        } else {
            binding.dgisNavigatorDashboardControl.getHeaderHeight()
        }
    }

    private fun updateFinishRouteControlVisibility(shouldExpandByForce: Boolean) {
        binding.dgisNavigatorFinishRouteControl.run {
            if (navigatorState == State.FINISHED) {
                visibility = VISIBLE
                if (shouldExpandByForce || isFinishRouteControlExpanded) {
                    // Expansion is posted to a later pass of the UI thread, after the visibility
                    // change has been applied.
                    post {
                        expand()
                    }
                }
            } else {
                visibility = GONE
            }
        }
        // Padding depends on the finish control's visibility, so it is recomputed after each
        // change.
        updateMapPadding()
    }

    private fun updateFollowControl() {
        // Pedestrians cannot hide the follow control.
        binding.dgisNavigatorMapControls.findViewById<FollowControl>(R.id.dgisNavigatorFollowControl)
                .isHideable = !isPedestrian
    }

    private fun updateFreeRoamControlsVisibility() {
        binding.dgisNavigatorDashboardControl.isFreeRoam = isFreeRoam
        binding.dgisNavigatorMapControls.isAddRoadEventButtonVisible = isFreeRoam
        // The show-dashboard button needs both free roam and a finish handler.
        binding.dgisNavigatorShowDashboardButton.visibility =
            if (isFreeRoam && onFinishClicked != null) VISIBLE else GONE
    }

    private fun updateIndoorControlVisibity() {
        binding.dgisNavigatorIndoorControl.run {
            // INVISIBLE keeps the control's layout space while it is hidden.
            visibility = if (isIndoor) VISIBLE else INVISIBLE
        }
    }

    /**
     * Bottom margin is the largest of four heights: at density 2 the minimum is 136 px, a visible
     * 200 px header gives 184 px, and 184 wins if the card and the finish control are 0.
     */
    private fun updateMapPadding() {
        val dashboardHeight = context.dp(68)

        val dashboardPadding = binding.dgisNavigatorDashboardControl.run {
            if (visibility == VISIBLE) getHeaderHeight() - context.dp(8) else 0
        }

        val sideActionPopupHeight = binding.dgisNavigatorAddRoadEventControls.cardHeightChannel.value

        val finishControlHeight = binding.dgisNavigatorFinishRouteControl.run {
            if (visibility == VISIBLE) heightChannel.value else 0
        }

        binding.dgisNavigatorMapPaddingControl.setMargins(
                bottom = maxOf(dashboardHeight, dashboardPadding, sideActionPopupHeight, finishControlHeight)
        )
    }

    private fun updateParkingButtonVisibility() {
        // Parking is offered only on routes with a car or public transport segment.
        binding.dgisNavigatorFinishRouteControl.isParkingButtonVisible = isCarOrPublicRoute
    }

    private fun updateRouteOverviewVisibility() {
        val isRouteOverview = binding.dgisNavigatorShowRouteControl.isRouteOverview
        routeOverviewControlFadeAnimator?.setVisible(isRouteOverview)
                ?: run { binding.dgisNavigatorRouteOverviewControl.visibility = if (isRouteOverview) VISIBLE else GONE }
    }

    private fun updateSpeedControlVisibility() {
        // INVISIBLE rather than GONE keeps neighbouring controls in place when no speed is shown.
        binding.speedInfoControl.visibility = if (isCarOrPublicRoute || isBicycleOrScooterRoute) VISIBLE else INVISIBLE
    }

    private fun updateTrafficAndParkingControlVisibility() {
        // Pedestrian routes hide the traffic and parking controls.
        binding.dgisNavigatorMapControls.isTrafficAndParkingControlHidden = isPedestrian
    }

    private fun updateTrafficLineControlVisibility() {
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val trafficAndParkingVisible = binding.dgisNavigatorMapControls.visibilityChannel.value
        // In landscape the line hides while the traffic and parking controls are visible; for
        // example landscape, visible controls, NAVIGATION with build options gives false.
        val visible = (!isFreeRoam
                && !isIndoor
                && !(isLandscape && trafficAndParkingVisible)
                && navigatorState != State.FINISHED
                && !binding.dgisNavigatorShowRouteControl.isRouteOverview)
        trafficLineControlFadeAnimator?.setVisible(visible)
                ?: run { binding.dgisNavigatorTrafficLineControl.visibility = if (visible) VISIBLE else GONE }
    }
    override fun attachToManager(manager: NavigationManager) {
        super.attachToManager(manager)
        // Updates run only when the indoor flag actually changes.
        closeables += manager.indoorDetector.indoorChannel.connect {
            if (isIndoor != it) {
                isIndoor = it
                updateTrafficLineControlVisibility()
                updateIndoorControlVisibity()
            }
        }
        initFollowControl()

    }

    override fun attachToModel(model: Model) {
        // These subscriptions live in the inherited closeables, so re-inflation does not close
        // them.
        closeables += model.stateChannel.connect(::onStateChanged)
        closeables += model.routeChannel.connect(::onRoute)
    }

    override fun onAttachedToWindow() {
        // The layout is inflated before the superclass handles attachment.
        inflateLayout(resources.configuration.orientation)
        super.onAttachedToWindow()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation reinflates with the new orientation; other configuration changes return early
        // inside inflateLayout.
        inflateLayout(newConfig.orientation)
    }

    /**
     * Задает кнопку дашборда
     */
    public fun setCustomDashboardButton(button: CustomizableDashboardButton) {
        // Unlike isFreeRoamDefault, a late call only logs an error and leaves the current button
        // unchanged.
        if (isAttachedToWindow) {
            Logger.e("setCustomDashboardButton should be called before view is attached to window")
            return
        }
        customDashboardButton = button
    }
}
