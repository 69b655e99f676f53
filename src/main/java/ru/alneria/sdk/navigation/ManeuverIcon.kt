package ru.alneria.sdk.navigation

import androidx.annotation.DrawableRes

/**
 * The image of a maneuver; [flipped] mirrors it, as for roundabouts in left-hand traffic.
 */
internal data class ManeuverIcon(@DrawableRes val resourceId: Int, val flipped: Boolean = false)
