package map.marker

import android.graphics.drawable.Drawable

/**
 * Интерфейс для маркеров карты, у которых есть id
 */
interface MapMarker {

    /**
     * The value passed to click listeners, as in ClickableMarker.
     */
    fun getId(): String

    fun getLatitude(): Double

    fun getLongitude(): Double

    fun setVisible(isVisible: Boolean)

    fun setIcon(icon: Drawable)
}
