package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import ru.alneria.sdk.R

/**
 * Instance of compass element which rotates with the user's rotation
 * and distinguishes countries by color
 */
class CompassControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ru.alneria.sdk.map.CompassControl(
    context,
    attrs,
    defStyle,
    R.layout.dgis_navigator_compass_control
)
