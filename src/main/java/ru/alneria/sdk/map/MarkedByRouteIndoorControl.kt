package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet

/**
 * IndoorControl that is linked to the route map object.
 * Allows to display level markers on the levels with one between start and finish point.
 */
class MarkedByRouteIndoorControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : IndoorControl(context, attrs, defStyle) {
    private val closeables: MutableList<AutoCloseable> = mutableListOf()

    override fun attachToMap(map: Map) {
        super.attachToMap(map)
        val levelsGetter = IndoorRouteLevelsGetter(map)
        // The subscription is added before the getter, so closing in list order disconnects the
        // callback before the getter itself is closed.
        closeables.add(
            levelsGetter.levelIdsChannel.connect {
                // This reads the current levelIds from the getter rather than using the value
                // passed to the callback.
                markedLevels = levelsGetter.levelIds
            }
        )
        closeables.add(levelsGetter)
    }

    override fun detachFromMap(map: Map) {
        super.detachFromMap(map)
        // The list is cleared after closing, so a repeated detach does not close the same objects
        // twice.
        closeables.forEach { it.close() }
        closeables.clear()
    }
}
