/*
 * Picks a theme color by traffic score: up to 3 uses the low-jams attribute, 4 to 6 medium, above
 * 6 high; e.g. 5 gives medium.
 */
@file:JvmName("TrafficControlKt")

package ru.alneria.sdk.navigation

import android.content.Context
import android.content.res.ColorStateList
import ru.alneria.sdk.R

internal fun Context.toTrafficColor(score: Int): ColorStateList =
    when {
        score <= 3 -> R.attr.dgis_lowJamsColor
        score <= 6 -> R.attr.dgis_mediumJamsColor
        else -> R.attr.dgis_hightJamsColor
    }.let { getThemeColorStateList(it) }
