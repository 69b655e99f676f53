package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A control laid over the map. The [MapView] it stands in attaches it to the map once the map is
 * ready and detaches it before the map goes away.
 */
abstract class MapControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    abstract fun attachToMap(map: Map)

    abstract fun detachFromMap(map: Map)
}
