/*
 * Overlays map buttons that fade out after a period with no touch or camera movement, and fade
 * back in on a touch or while the camera is busy. The current visibility is published through
 * visibilityChannel. updateControlsVisibility fits the optional controls into the height left
 * after the always-present follow and compass controls. It runs again after each layout and
 * whenever either public flag changes. attachToMap starts the camera subscription that drives the
 * hide timer; detachFromMap cancels the timer and closes what attach opened.
 */
package ru.alneria.sdk.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.ui.FadeAnimator

/**
 * Контролы на карте (наложение обычных контролов карты)
 */
@SuppressLint("ViewConstructor")
class MapControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MapControl(context, attrs, defStyle) {

    /**
     * Скрыт ли контрол видимости пробок и парковок
     *
     * [false] - по умолчанию
     */
    var isTrafficAndParkingControlHidden: Boolean = false
        set(value) {
            // Returns early on an equal value, so assigning the same flag again never reruns the
            // height fitting.
            if (field == value) return
            field = value
            updateControlsVisibility()
        }

    /**
     * Видна ли кнопка для добавления нового события на карту
     *
     * [false] - по умолчанию.
     * Если на карте нет источника дорожных событий, кнопка не показывается.
     */
    var isAddRoadEventButtonVisible: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            updateControlsVisibility()
        }

    private var map: Map? = null
    private val closeables = ArrayList<AutoCloseable>()
    /**
     * Bound to the main looper, so the hide callback runs on the UI thread.
     */
    private val hideHandler = Handler(Looper.getMainLooper())
    /**
     * Starts as true: the controls count as visible until the first hide.
     */
    private val _visibilityChannel: MutableStatefulChannel<Boolean> = MutableStatefulChannel(true)
    private val addEventButton: View
    private val fadeAnimator: FadeAnimator
    private val trafficAndParkingControl: View
    private val hideableControls: List<View>
    private val unhideableControls: List<View>

    /**
     * Канал, имеющий актуальную информацию о видимости всех контролов
     */
    val visibilityChannel: StatefulChannel<Boolean> = _visibilityChannel

    init {
        inflate(context, R.layout.dgis_navigator_map_controls, this)
        addEventButton = findViewById<View>(R.id.dgisNavigatorAddEventButton)
        fadeAnimator = FadeAnimator((getChildAt(0)))
        trafficAndParkingControl = findViewById<View>(R.id.dgisNavigatorTrafficAndParkingControl)
        val zoomControl = findViewById<View>(R.id.dgisNavigatorZoomControl)
        // List order sets priority: zoom claims height first, then the add-event button, then the
        // traffic and parking control.
        hideableControls = listOf(
            zoomControl,
            addEventButton,
            trafficAndParkingControl
        )
        unhideableControls = listOf(
            findViewById<View>(R.id.dgisNavigatorFollowControl),
            findViewById<View>(R.id.dgisNavigatorCompassControl)
        )
        updateControlsVisibility()
        scheduleHide()
    }

    // Скрывает контролы через 20 секунд без действий пользователя
    private fun scheduleHide() {
        // Clears all pending callbacks first, so each call restarts the countdown instead of
        // stacking hides.
        hideHandler.removeCallbacksAndMessages(null)
        hideHandler.postDelayed({
            setVisible(false)
        }, 20_000)
    }

    private fun setVisible(value: Boolean) {
        fadeAnimator.setVisible(value)
        _visibilityChannel.value = value
    }

    /**
     * Greedy fit in list order. Example: a height of 600 with follow and compass at 100 each
     * leaves 400. Zoom at 300 is shown, leaving 100. A 120 add-event button then goes GONE and
     * sets the budget to -1, so every later control that reaches the height test also goes GONE.
     */
    private fun updateControlsVisibility() {
        var availableHeight: Int = height
        for (view in unhideableControls) {
            availableHeight -= view.height
        }
        for (view in hideableControls) {
            when {
                view == addEventButton && !isAddRoadEventButtonVisible -> {
                    view.visibility = View.GONE
                    continue
                }
                // Elvis binds tighter than &&, so with no map attached this check is false and the
                // button moves on to the height test.
                view == addEventButton && map?.let { !it.roadEventSourceExists } ?: false -> {
                    view.visibility = View.GONE
                    continue
                }
                // A hidden traffic control is set INVISIBLE and takes no height from the budget.
                isTrafficAndParkingControlHidden && view == trafficAndParkingControl -> {
                    view.visibility = View.INVISIBLE
                    continue
                }
                view.height <= availableHeight -> {
                    view.visibility = View.VISIBLE
                    availableHeight -= view.height
                }
                else -> {
                    view.visibility = View.GONE
                    availableHeight = -1
                }
            }
        }
    }

    override fun attachToMap(map: Map) {
        this.map = map
        val camera: Camera = map.camera
        // The camera is kept in closeables so detachFromMap closes it together with the state
        // subscription.
        closeables.add(camera)
        closeables.add(
            camera.stateChannel.connect { state ->
                if (state == CameraState.BUSY) {
                    setVisible(true)
                    hideHandler.removeCallbacksAndMessages(null)
                } else {
                    scheduleHide()
                }
            }
        )
    }

    override fun detachFromMap(map: Map) {
        this.map = null
        hideHandler.removeCallbacksAndMessages(null)
        for (closeable in closeables) {
            closeable.close()
        }
        closeables.clear()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Posted so the fit runs after this layout pass, when the child heights it reads are set.
        post { updateControlsVisibility() }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN shows the controls and restarts the timer. Returning false leaves the
        // gesture unconsumed, so its later events are not delivered here.
        if (event.action == MotionEvent.ACTION_DOWN) {
            setVisible(true)
            scheduleHide()
        }
        return false
    }
}
