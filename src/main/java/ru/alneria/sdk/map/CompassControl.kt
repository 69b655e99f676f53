/*
 * A map overlay that turns against the camera bearing and hides itself when the bearing is exactly
 * 0. attachToMap subscribes to camera position updates and sets a click that sends the map a
 * rotate-to-north event. detachFromMap removes the click and closes everything collected in
 * closeables.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Shows which way north is; turned by the camera's bearing. A click turns the map north up.
 */
open class CompassControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    layoutId: Int = 0
) : MapControl(context, attrs, defStyle) {
    /**
     * Holds both the camera and its position-channel connection, and both are closed on detach.
     */
    private val closeables = mutableListOf<AutoCloseable>()

    init {
        if (layoutId != 0) {
            View.inflate(context, layoutId, this)
        }
    }

    override fun attachToMap(map: Map) {
        val camera = map.camera
        closeables += camera
        closeables += camera.positionChannel.connect { position ->
            val bearing = position.bearing.value.toFloat()
            // Negating the bearing cancels the map's turn: with a bearing of 30, the view turns by
            // -30 degrees.
            rotation = -bearing
            // INVISIBLE rather than GONE keeps the control's space in the layout while it is
            // hidden.
            visibility = if (bearing == 0f) View.INVISIBLE else View.VISIBLE
        }
        setOnClickListener { map.processEvent(RotateMapToNorthEvent()) }
    }

    override fun detachFromMap(map: Map) {
        setOnClickListener(null)
        closeables.forEach { it.close() }
        closeables.clear()
    }
}
