package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The view that holds the map surface and the [MapControl]s laid over it. The map reaches the
 * callbacks of [getMapAsync] once the engine has made it, and each control inside the view is
 * attached to it.
 */
open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var map: Map? = null
    private val mapCallbacks = mutableListOf<(Map) -> Unit>()

    /** Padding of the map's content area, in pixels. */
    var mapPadding: Padding = Padding()

    fun getMapAsync(callback: (Map) -> Unit) {
        val ready = map
        if (ready != null) callback(ready) else mapCallbacks += callback
    }

    /** Called with the map once the engine has made it. */
    internal fun onMapReady(map: Map) {
        this.map = map
        forEachControl(this) { it.attachToMap(map) }
        mapCallbacks.toList().forEach { it(map) }
        mapCallbacks.clear()
    }

    override fun onDetachedFromWindow() {
        map?.let { map -> forEachControl(this) { it.detachFromMap(map) } }
        super.onDetachedFromWindow()
    }

    private fun forEachControl(root: ViewGroup, action: (MapControl) -> Unit) {
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (child is MapControl) action(child)
            if (child is ViewGroup) forEachControl(child, action)
        }
    }
}

/** The nearest [MapView] that encloses this view. */
fun View.findMapView(): MapView? {
    var parent = this.parent
    while (parent != null) {
        if (parent is MapView) return parent
        parent = parent.parent
    }
    return null
}

fun getPadding(mapView: MapView): Padding = mapView.mapPadding
