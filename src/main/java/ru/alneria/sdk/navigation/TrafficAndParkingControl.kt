/*
 * Frame layout that inflates its traffic-and-parking layout into itself, then clips the first
 * child to its outline so content stays within that child's shape.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.alneria.sdk.R

class TrafficAndParkingControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.dgis_navigator_traffic_and_parking_control, this)

        val layout = getChildAt(0)
        layout.clipToOutline = true
    }
}
