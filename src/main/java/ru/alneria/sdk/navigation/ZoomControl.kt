/*
 * Shows zoom-in and zoom-out buttons over a map and passes their press state to a ZoomControlModel
 * built for that map. attachToMap creates the model and wires each button, so that the model's
 * enabled state drives the view and touch events set or clear the pressed state. The model and
 * every subscription go into one list, which detachFromMap closes and empties after removing the
 * touch listeners.
 */
package ru.alneria.sdk.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ru.alneria.sdk.ResourceIds
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.ZoomControlButton
import ru.alneria.sdk.map.ZoomControlModel

class ZoomControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MapControl(context, attrs, defStyle) {
    /**
     * Holds the model and each enabled-state subscription from the current attach, so that detach
     * can close them all.
     */
    private val closeables = mutableListOf<AutoCloseable>()
    private val zoomInButton: View
    private val zoomOutButton: View

    init {
        inflate(context, ResourceIds.layout.dgis_navigator_zoom_control, this)
        // Clips the inflated root to its outline, so that content does not draw outside the root's
        // shape.
        getChildAt(0).clipToOutline = true
        zoomInButton = findViewById(ResourceIds.Ids.dgisNavigatorZoomInButton)
        zoomOutButton = findViewById(ResourceIds.Ids.dgisNavigatorZoomOutButton)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachButton(model: ZoomControlModel, view: View, button: ZoomControlButton) {
        // When a button becomes disabled, its pressed state is cleared too, so that a press
        // started before disabling does not stay active.
        model.isEnabled(button).connect { isEnabled ->
            view.isEnabled = isEnabled
            if (!isEnabled) {
                model.setPressed(button, false)
            }
        }.also { closeables.add(it) }

        // DOWN marks the button pressed, and UP or CANCEL releases it. Returning false leaves the
        // event unconsumed, so the view still handles it as usual.
        view.setOnTouchListener { _, ev ->
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    model.setPressed(button, true)
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    model.setPressed(button, false)
                }
            }
            false
        }
    }

    override fun attachToMap(map: Map) {
        val model = ZoomControlModel(map)
        // The model is added before the button subscriptions, so detach closes it first, in list
        // order.
        closeables.add(model)

        attachButton(model, zoomInButton, ZoomControlButton.ZOOM_IN)
        attachButton(model, zoomOutButton, ZoomControlButton.ZOOM_OUT)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun detachFromMap(map: Map) {
        // The touch listeners are removed before closing, so that no touch reaches a closed model.
        zoomInButton.setOnTouchListener(null)
        zoomOutButton.setOnTouchListener(null)

        for (closeable in closeables) {
            closeable.close()
        }
        closeables.clear()
    }
}
