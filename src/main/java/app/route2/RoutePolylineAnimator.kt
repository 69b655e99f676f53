package app.route2

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import app.map.MapController
import app.map3.Polyline
import app.ui.support.ZoomMode
import com.obsazo.taxi.rides.core.data.data.Location

/**
 * Sequentially "grows" a polyline from its first point up to the animated
 * percentage of its full length.
 *
 * On each animation update a new intermediate polyline covering the current part
 * of the route is added and the previous one is removed. When the animation ends
 * or is cancelled by the animator itself, the full [routePolyline] is set.
 *
 * @property routePolyline source polyline; [Polyline.points] must be non-empty.
 * @param duration total animation duration, ms.
 * @param interpolator interpolator ([ValueAnimator.setInterpolator]);
 *   `null` leaves the animator's default.
 * @property onEnd callback called from [Animator.AnimatorListener.onAnimationEnd].
 *
 * @see RoutePathMath for distance accumulation along the segments.
 */
internal class RoutePolylineAnimator constructor(
    private val map: MapController,
    private val routePolyline: Polyline,
    duration: Long,
    interpolator: TimeInterpolator?,
    /**
     * Вызывается в [Animator.AnimatorListener.onAnimationEnd]: как при естественном завершении
     * анимации, так и после её отмены.
     */
    private val onEnd: (() -> Unit)?,
) {

    /**
     * The animator runs from 0 to 100 as a percentage of the route length; each update divides it
     * by PERCENTAGE.
     */
    private val animator = ValueAnimator.ofFloat(0F, 100F)
    /**
     * Holds points.size - 1 segment lengths. It is empty for a one-point route, which makes
     * totalDistance 0, so every step slices at distance 0.
     */
    private val segmentDistances: List<Float> = RoutePathMath.distancesBetween(routePolyline.points)

    /** Id исходной полилинии — базис для id промежуточных полилиний. */
    private val polylineId: String =
        if (routePolyline.id.isEmpty()) POLYLINE_ID_FALLBACK else routePolyline.id
    private val totalDistance = segmentDistances.sum()
    /**
     * Id suffix of the intermediate polyline now on the map. At 0 nothing has been added yet, so
     * the first removal targets "<id>0".
     */
    private var positionIndex = 0

    private val updateListener = ValueAnimator.AnimatorUpdateListener { onAnimationUpdate(it) }
    private val listener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) {
            // Android also calls onAnimationEnd after onAnimationCancel. The full route is applied
            // here on natural completion.
            if (!finished) applyFinalStep()
            // onEnd вызывается при любом завершении, в том числе после cancel().
            onEnd?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
            if (!finished) applyFinalStep()
        }

        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    private var finished = false

    init {
        animator.duration = duration
        if (interpolator != null) animator.interpolator = interpolator
        animator.addUpdateListener(updateListener)
        animator.addListener(listener)
    }

    /** Запускает анимацию с задержкой [ROUTE_DRAW_START_DELAY_MS]. */
    fun scheduleStart() {
        // The start is posted on the map view, so animator.start() runs on that view's thread
        // after the delay.
        map.getView().postDelayed({ animator.start() }, ROUTE_DRAW_START_DELAY_MS)
    }

    /** Досрочно отменяет анимацию и снимает все слушатели с [animator]. */
    fun cancel() {
        // Помечаем finished, чтобы слушатель не вызвал applyFinalStep() при отмене.
        finished = true
        animator.cancel()
        // Listeners are removed only after cancel(). This lets the cancel and end callbacks still
        // run and invoke onEnd, while finished = true stops them from drawing the full route.
        animator.removeUpdateListener(updateListener)
        animator.removeListener(listener)
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        val progressPercent = animation.animatedValue as Float
        // For example, totalDistance 1200 and progress 25 give a slice 300 long.
        val distance = totalDistance * progressPercent / PERCENTAGE

        applyStep(RoutePathMath.slicePath(routePolyline.points, segmentDistances, distance))
    }

    /** Отрисовывает исходную полилинию целиком и удаляет последнюю промежуточную. */
    private fun applyFinalStep() {
        map.setPolyline(routePolyline, ZoomMode.BottomZIndex(ZOOM_TOP_PRIORITY_Z_INDEX))
        // Removes the intermediate polyline last added, so only the full route remains.
        map.removeMarker("$polylineId$positionIndex")
    }

    private fun applyStep(points: List<Location>) {
        // Новая промежуточная полилиния получает id на 1 больше прошлой, прошлая удаляется.
        map.setPolyline(
            routePolyline.copy(
                id = "$polylineId${positionIndex + 1}",
                points = points,
            ),
            ZoomMode.BottomZIndex(ZOOM_TOP_PRIORITY_Z_INDEX),
        )
        // The new slice is added before the old one is removed, so a line stays on the map between
        // steps. With id "r" and positionIndex 3 this adds "r4", removes "r3", and the index
        // becomes 4.
        map.removeMarker("$polylineId$positionIndex")
        positionIndex++
    }

    internal companion object {
        /** Базовый id, если у исходной полилинии id пустой. */
        private const val POLYLINE_ID_FALLBACK = "TAG_POLYLINE"

        /** zIndex всех полилиний анимации — промежуточных и финальной. */
        private const val ZOOM_TOP_PRIORITY_Z_INDEX = 2

        /** Задержка перед стартом анимации, мс. */
        private const val ROUTE_DRAW_START_DELAY_MS = 300L
        /**
         * Matches the animator's end value of 100F.
         */
        private const val PERCENTAGE = 100
    }
}
