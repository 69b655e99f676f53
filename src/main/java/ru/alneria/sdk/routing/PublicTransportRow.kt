/*
 * Lays out one row of public transport: for each transport a separator bullet, an icon and its
 * name labels, added straight to the parent. The entry point measures the row with measureWidth,
 * which mirrors the layout's sizes. While the row is wider than maxWidth, it hides names, first
 * all metro names at once and then one name at a time from the transport chosen by
 * selectSkipIndex. Per-transport skip counts go through skip(), which keeps the leading names and
 * adds a "+N" label.
 */
package ru.alneria.sdk.routing

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

import ru.alneria.sdk.ResourceIds
import ru.alneria.sdk.routing.BriefPublicTransportCardModel.Transport
import ru.alneria.sdk.routing.BriefPublicTransportCardModel.TransportIcon
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.layoutParams
import ru.alneria.sdk.ui.sp

/**
 * Adds nothing for an empty list. skips[i] counts hidden trailing names of transports[i], and
 * views are built only once it settles, so none have to be removed.
 */
internal fun buildPublicTransportRow(parent: ViewGroup, transports: List<Transport>, maxWidth: Int) {
    if (transports.isEmpty()) return

    val skips = MutableList(transports.size) { 0 }

    // A skip equal to names.size leaves skip() an empty prefix, so metro transports show no names
    // and no "+N" label.
    if (measureWidth(parent.context, transports, skips) > maxWidth) {
        // Too wide: hide all metro names first
        transports.forEachIndexed { i, transport -> if (transport.icon.isMetro()) skips[i] = transport.names.size }
    }

    // Each pass hides one more name and measures again. A null from selectSkipIndex means no
    // transport shows any name, so the loop stops even if the row is still too wide.
    while (measureWidth(parent.context, transports, skips) > maxWidth) {
        skips[selectSkipIndex(transports, skips) ?: break] += 1
    }

    buildPublicTransportRow(parent, transports, skips)
}

/**
 * skips lines up with transports by index, and a missing entry counts as zero.
 */
private fun buildPublicTransportRow(parent: ViewGroup, transports: List<Transport>, skips: List<Int>) {
    val context = parent.context

    transports.forEachIndexed { i, transport ->
        if (i != 0) {
            val image = ImageView(context)
            image.setImageResource(ResourceIds.drawable.dgis_bullet_separator)
            // 4 + 8 + 8 is the dp(20) that measureWidth adds per separator, and the 24 icon below
            // matches its dp(24), so sizes must change in both places.
            image.layoutParams = layoutParams(
                context,
                width = 4, height = 4,
                marginStart = 8, marginEnd = 8
            )
            parent.addView(image)
        }
        val icon = ImageView(context)
        icon.setTransportIcon(transport.icon)
        icon.layoutParams = layoutParams(
            context,
            width = 24, height = 24
        )
        parent.addView(icon)

        buildPublicTransportNamesRow(context, transport, skips.getOrElse(i) { 0 }) { parent.addView(it) }
    }
}

/**
 * A null color clears the tint, so Special drawables keep their own colors.
 */
internal fun ImageView.setTransportIcon(icon: TransportIcon) {
    val (resource, color) = icon.toResourceAndColor(context)
    setImageResource(resource)
    ImageViewCompat.setImageTintList(this, color?.let { ColorStateList.valueOf(color) })
}

/**
 * Special uses a drawable looked up by name with no tint, or else resolves its fallback
 * recursively. OfType uses its own color or the dimmed text color, and SPEED_TRAM reuses the tram
 * drawable.
 */
private fun TransportIcon.toResourceAndColor(context: Context): Pair<Int, Int?> = when (this) {
    is TransportIcon.Special -> {
        this.toResource(context)?.let { it to null } ?: this.fallback.toResourceAndColor(context)
    }
    TransportIcon.Combined -> ResourceIds.drawable.dgis_transport_combined to
        ContextCompat.getColor(context, ResourceIds.color.dgis_card_text_dimmed)
    is TransportIcon.OfType -> {
        val resource = when (type) {
            PublicTransportType.BUS -> ResourceIds.drawable.dgis_transport_bus
            PublicTransportType.TROLLEYBUS -> ResourceIds.drawable.dgis_transport_trolleybus
            PublicTransportType.TRAM -> ResourceIds.drawable.dgis_transport_tram
            PublicTransportType.SHUTTLE_BUS -> ResourceIds.drawable.dgis_transport_shuttle_bus
            PublicTransportType.METRO -> ResourceIds.drawable.dgis_transport_metro
            PublicTransportType.SUBURBAN_TRAIN -> ResourceIds.drawable.dgis_transport_suburban_train
            PublicTransportType.FUNICULAR_RAILWAY -> ResourceIds.drawable.dgis_transport_funicular_railway
            PublicTransportType.MONORAIL -> ResourceIds.drawable.dgis_transport_monorail
            PublicTransportType.WATERWAY_TRANSPORT -> ResourceIds.drawable.dgis_transport_waterway
            PublicTransportType.CABLE_CAR -> ResourceIds.drawable.dgis_transport_cable_car
            PublicTransportType.SPEED_TRAM -> ResourceIds.drawable.dgis_transport_tram
            PublicTransportType.PREMETRO -> ResourceIds.drawable.dgis_transport_premetro
            PublicTransportType.LIGHT_METRO -> ResourceIds.drawable.dgis_transport_light_metro
            PublicTransportType.AEROEXPRESS -> ResourceIds.drawable.dgis_transport_aeroexpress
            PublicTransportType.MOSCOW_CENTRAL_RING -> ResourceIds.drawable.dgis_transport_mcc
            PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> ResourceIds.drawable.dgis_transport_mcd
        }
        resource to (color?.argb ?: ContextCompat.getColor(context, ResourceIds.color.dgis_card_text_dimmed))
    }
}

internal fun buildPublicTransportNamesRow(
    context: Context,
    transport: Transport,
    skipCount: Int = 0,
    onViewCreated: (View) -> Unit
) {
    val withBackground = transport.withBackground
    val names = transport.names.skip(skipCount)

    for ((i, name) in names.withIndex()) {
        val isFirst = i == 0
        val isLast = i == names.size - 1

        val text = TextView(context)
        text.text = name
        text.setSingleLine()
        text.setTextColor(ContextCompat.getColor(context, ResourceIds.color.dgis_card_text))
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        // The pieces join into one pill: single, first, a plain color in the middle, and last.
        // When skipCount > 0 and any names remain, the last piece is the "+N" label, so it is
        // dimmed.
        if (withBackground) {
            text.setBackgroundResource(
                if (isFirst && isLast) {
                    ResourceIds.drawable.dgis_public_transport_name_background_single
                } else if (isFirst) {
                    ResourceIds.drawable.dgis_public_transport_name_background_first
                } else if (isLast) {
                    if (skipCount > 0) {
                        ResourceIds.drawable.dgis_public_transport_name_background_last_dimmed
                    } else {
                        ResourceIds.drawable.dgis_public_transport_name_background_last
                    }
                } else {
                    ResourceIds.color.dgis_public_transport_name_background
                }
            )
            // The dp(8) on each side is the dp(16) that measureWidth adds per name when
            // withBackground holds, and margins 4 and 1 match its dp(4) and dp(1).
            text.setPadding(context.dp(8), 1, context.dp(8), 1)
        }

        text.layoutParams = layoutParams(
            context,
            marginStart = if (isFirst) 4 else 1
        )
        onViewCreated(text)
    }
}

/**
 * Prefers a transport whose last shown name is longer than five characters, then the one showing
 * more names, then the later index. For example, with ["12", "34"] and ["Express"], index 1 wins
 * and one skip hides its only name. Any shown name beats an empty one, so null means nothing is
 * shown anywhere.
 */
private fun selectSkipIndex(transports: List<Transport>, skips: List<Int>): Int? {
    fun String.isLong() = length > 5

    fun firstIsBetter(first: Int, second: Int): Boolean {
        val firstTransport = transports[first]
        val secondTransport = transports[second]
        val firstNames = firstTransport.names
        val secondNames = secondTransport.names
        // Counts only real names, not the "+N" label, and max keeps the count at zero once skips
        // reach names.size.
        val firstCount = max(0, firstNames.size - skips[first])
        val secondCount = max(0, secondNames.size - skips[second])

        // With nothing shown, index -1 falls back to "", which is not long.
        val firstLastName = firstNames.getOrElse(firstCount - 1) { "" }
        val secondLastName = secondNames.getOrElse(secondCount - 1) { "" }
        return if (firstLastName.isLong() != secondLastName.isLong()) {
            firstLastName.isLong()
        } else if (firstCount != secondCount) {
            firstCount > secondCount
        } else {
            first > second
        }
    }

    var resultIndex = 0

    for (index in 1 until transports.size) {
        if (firstIsBetter(index, resultIndex)) {
            resultIndex = index
        }
    }

    return if (transports[resultIndex].names.size > skips[resultIndex]) {
        resultIndex
    } else {
        null
    }
}

/**
 * A Special named "Foo" needs drawable dgis_special_transport_foo, and the 0 that getIdentifier
 * gives when no resource exists becomes null.
 */
internal fun TransportIcon.Special.toResource(context: Context): Int? {
    val id = context.resources.getIdentifier(
        "dgis_special_transport_${name.lowercase()}",
        "drawable",
        context.packageName
    )
    return if (id != 0) id else null
}

/**
 * ["A", "B", "C"] with count 2 gives ["A", "+2"], and with count 3 it gives [] with no label.
 */
private fun List<String>.skip(count: Int): List<String> {
    val prefix = dropLast(count)
    return if (count > 0 && prefix.isNotEmpty()) prefix + "+$count" else prefix
}

/**
 * Pixel estimate using the same skips and sizes as the builders. Text uses a 14 sp Paint like the
 * labels and is rounded up per name.
 */
private fun measureWidth(
    context: Context,
    transports: List<Transport>,
    skips: List<Int>
) = run {
    var width = 0
    val paint = Paint().apply { textSize = context.sp(14) }
    transports.forEachIndexed { i, transport ->
        if (i != 0) {
            width += context.dp(20)
        }
        width += context.dp(24)
        val withBackground = transport.withBackground
        transport.names.skip(skips.getOrElse(i) { 0 }).forEachIndexed { j, name ->
            width += context.dp(if (j == 0) 4 else 1)
            width += ceil(paint.measureText(name)).roundToInt()
            if (withBackground) {
                width += context.dp(16)
            }
        }
    }
    width
}

/**
 * More than one name always means a background. Otherwise bus-like types and Combined get one, and
 * Special uses its fallback's answer.
 */
internal val Transport.withBackground: Boolean get() = when (icon) {
    is TransportIcon.OfType -> when (icon.type) {
        PublicTransportType.BUS,
        PublicTransportType.TROLLEYBUS,
        PublicTransportType.TRAM,
        PublicTransportType.SHUTTLE_BUS,
        PublicTransportType.SPEED_TRAM -> true
        else -> false
    }
    is TransportIcon.Special -> copy(icon = icon.fallback).withBackground
    TransportIcon.Combined -> true
} || names.size > 1
