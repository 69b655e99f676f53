/*
 * Provides a button that puts the map camera into a position-following mode, either with bearing
 * or north-up without bearing, and reflects the camera's current behaviour. Attaching to a map
 * sets a click handler that picks the mode from the hideable flag, the chosen mode and the camera
 * state, and subscribes to camera behaviour changes. One subscription turns the map north whenever
 * following without bearing starts; another, rebuilt whenever isHideable changes, sets the
 * button's activated state and fades the button out while full following is active, if hiding is
 * allowed. Detaching closes all subscriptions together with the camera reference.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton

import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.CameraBehaviour
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.FollowBearing
import ru.alneria.sdk.map.FollowPosition
import ru.alneria.sdk.map.FollowStyleZoom
import ru.alneria.sdk.map.FollowTilt
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.RotateMapToNorthEvent
import ru.alneria.sdk.ui.FadeAnimator

/**
 * Элемент управления SDK, позволяющий *"следовать за текущей позицией на карте"*.
 *
 * - Отображает, включено ли следование камеры.
 * - Позволяет включать следование камеры за текущим местоположением.
 *
 * При нажатии переключает поведение камеры в [Map].
 */
public class FollowControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MapControl(context, attrs, defStyle) {

    /**
     * Needed by updateHideableBehavior, which may run from the isHideable setter outside
     * attachToMap; null when detached.
     */
    private var attachedMap: Map? = null

    /**
     * The visibility subscription; it is also kept in closeables so that detach closes it.
     */
    private var cameraCloseable: AutoCloseable? = null

    private val closeables = mutableListOf<AutoCloseable>()

    /**
     * Begins as full following with bearing and changes only in the click handler.
     */
    private val _followBehaviourChannel = MutableStatefulChannel(FOLLOW_BEHAVIOUR)

    /**
     * Channel с поведением камеры, выбранным для режима следования.
     *
     * Этот channel меняет значение только при нажатие пользователем на этот контрол.
     */
    internal val followBehaviourChannel: StatefulChannel<CameraBehaviour> = _followBehaviourChannel

    /**
     * Может ли контрол "Следовать" скрываться, если карта в состоянии "следовать".
     */
    internal var isHideable = true
        set(value) {
            if (field == value) {
                return
            }
            // Rebuilds the subscription with the new value before storing it; the lambda uses the
            // parameter, so the order does not affect it.
            updateHideableBehavior(value)
            field = value
        }

    private val control: ImageButton

    private val followFadeAnimator: FadeAnimator

    private val fadeAnimator: FadeAnimator

    init {
        View.inflate(context, R.layout.dgis_navigator_follow_control, this)

        control = (getChildAt(0) as ImageButton).also {
            // Keeps the button visible in the layout preview; at runtime it stays hidden until the
            // visibility subscription shows it.
            if (!it.isInEditMode) {
                it.visibility = INVISIBLE
            }
        }

        followFadeAnimator = FadeAnimator(control)
        fadeAnimator = FadeAnimator(control)
    }

    /**
     * True only when the camera is in the FOLLOW_POSITION state and its behaviour also has a
     * position part.
     */
    private fun isFollowPositionMode(state: CameraState, behaviour: CameraBehaviour) =
        state == CameraState.FOLLOW_POSITION && behaviour.position != null

    private fun updateHideableBehavior(value: Boolean) {
        cameraCloseable?.close()
        cameraCloseable?.let { closeable -> closeables.remove(closeable) }
        cameraCloseable = null
        // Null when no map is attached, so changing isHideable while detached builds no
        // subscription until attachToMap calls this again.
        cameraCloseable = attachedMap?.camera?.behaviourChannel?.connect { change ->
            val isFollowBehaviour = change.newBehaviour == FOLLOW_BEHAVIOUR
            // Example: hideable with full following active gives false, so the button fades out;
            // when not hideable it stays visible and only its activated state follows the camera.
            followFadeAnimator.visible = !value || !isFollowBehaviour
            control.isActivated = isFollowBehaviour
        }?.also { closeables.add(it) }
    }

    override fun attachToMap(map: Map) {
        attachedMap = map
        val camera = map.camera
        control.setOnClickListener {
            when {
                // A second tap after switching to north-up brings back full following with
                // bearing.
                !isHideable && _followBehaviourChannel.value == FOLLOW_BEHAVIOUR_WITHOUT_BEARING -> {
                    _followBehaviourChannel.value = FOLLOW_BEHAVIOUR
                    camera.setBehaviour(FOLLOW_BEHAVIOUR)
                }
                // Any camera not already following the position switches to full following and
                // resets the chosen mode.
                !isFollowPositionMode(camera.state, camera.behaviour) -> {
                    _followBehaviourChannel.value = FOLLOW_BEHAVIOUR
                    camera.setBehaviour(FOLLOW_BEHAVIOUR)
                }
                // When hideable and already following, it reapplies full following and leaves the
                // chosen mode as it is.
                isHideable -> {
                    camera.setBehaviour(FOLLOW_BEHAVIOUR)
                }
                else -> {
                    // The chosen mode and the camera switch to following without bearing; the map is turned to north.
                    _followBehaviourChannel.value = FOLLOW_BEHAVIOUR_WITHOUT_BEARING
                    camera.setBehaviour(FOLLOW_BEHAVIOUR_WITHOUT_BEARING)
                    map.processEvent(RotateMapToNorthEvent())
                }
            }
        }
        // The camera object is closed on detach together with the subscriptions.
        closeables += camera
        // Fires for any source of the without-bearing behaviour, not only for taps on this
        // control.
        closeables += camera.behaviourChannel.connect { change ->
            if (change.newBehaviour == FOLLOW_BEHAVIOUR_WITHOUT_BEARING) {
                map.processEvent(RotateMapToNorthEvent())
            }
        }
        // Creates the visibility subscription now that attachedMap is set.
        updateHideableBehavior(isHideable)
    }

    override fun detachFromMap(map: Map) {
        attachedMap = null
        control.setOnClickListener(null)
        closeables.forEach { it.close() }
        closeables.clear()
    }

    companion object {

        /**
         * Follows position with bearing, style zoom and tilt.
         */
        internal val FOLLOW_BEHAVIOUR = CameraBehaviour(
            FollowPosition(
                FollowBearing.ON,
                FollowStyleZoom.ON,
            ),
            FollowTilt.ON,
        )

        /**
         * Same as FOLLOW_BEHAVIOUR but without bearing, so the map keeps its rotation while
         * following.
         */
        internal val FOLLOW_BEHAVIOUR_WITHOUT_BEARING = CameraBehaviour(
            FollowPosition(
                FollowBearing.OFF,
                FollowStyleZoom.ON,
            ),
            FollowTilt.ON,
        )
    }
}
