/*
 * A map control view whose inflated root child, when clicked, asks a ParkingControlModel to toggle
 * parking visibility, while the button's activated state follows the model's enabled channel.
 * attachToMap creates the model and subscription, and detachFromMap closes the subscriptions,
 * resets the button and drops the model.
 */
package ru.alneria.sdk.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.ParkingControlModel

/**
 * Map control that toggles the visibility of parkings on the map.
 */
public class ParkingControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MapControl(context, attrs, defStyle) {
    private val parkingButton: View
    private val control: View
    private val closeables: MutableList<AutoCloseable> = mutableListOf()
    /**
     * Null until attachToMap and again after detachFromMap.
     */
    private var model: ParkingControlModel? = null

    init {
        View.inflate(context, R.layout.dgis_navigator_parking_control, this)
        val control = getChildAt(0).apply {
            // Because of the safe call, taps while detached do nothing.
            setOnClickListener {
                model?.toggleParkingsVisibility()
            }
            clipToOutline = true
        }
        this.control = control
        parkingButton = findViewById(R.id.dgisNavigatorParkingButton)
    }


    override fun attachToMap(map: Map) {
        val model = ParkingControlModel(map)

        val isEnabledDisposable = model.isEnabledChannel().connect {
            parkingButton.isActivated = it
        }

        // Kept so detachFromMap can close the subscription.
        closeables.add(isEnabledDisposable)

        this.model = model
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun detachFromMap(map: Map) {
        parkingButton.isActivated = false
        parkingButton.setOnTouchListener(null)

        for (closable in closeables) {
            closable.close()
        }

        // Cleared so a later detach doesn't close these twice.
        closeables.clear()

        model = null
    }
}
