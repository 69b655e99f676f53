/*
 * Builds the text and icon data for the brief public transport card from a TrafficRoute, together
 * with the extension helpers it relies on. The init block reads the route's transfer entries once
 * and turns each into a Transport, skipping entries without an icon. It then counts transfers and
 * sums walking time from the traffic durations attribute. Types and names come from a transfer's
 * last route part, while colour and logo come from the first part's first transport.
 */
package ru.alneria.sdk.routing

import android.content.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Color
import kotlin.math.max

class BriefPublicTransportCardModel(route: TrafficRoute, context: Context) {
    val title: String
    val transports: List<Transport>
    val description: List<String>

    /**
     * Declared before init, so it is already set when init runs; property initialisers and init
     * blocks execute in declaration order.
     */
    private val _transfers = route.route.publicTransportTransfers.entries

    init {
        title = route.getEstimatedDuration().toUiString(context)

        transports = _transfers.mapNotNull { entry: PublicTransportTransferRouteLongEntry ->
            val type = entry.value
            // Walking transfers have no transport types and therefore no icon, which drops them
            // from the row.
            val icon = type.getTransportIcon() ?: return@mapNotNull null
            val names = type.getTransportNames()

            Transport(icon, names)
        }

        val transfersCount = getTransferCount(_transfers)
        val transfersStr = if (transfersCount == 0) {
            context.getString(R.string.dgis_no_transfers)
        } else {
            context.resources.getQuantityString(
                R.plurals.dgis_transfers, transfersCount, transfersCount
            )
        }

        val onFootDuration = route.getOnFootDuration()
        // The walking text is omitted when no on-foot time accumulates, leaving only the transfer
        // text.
        val onFootDurationStr = if (onFootDuration != Duration.ZERO) {
            context.getString(R.string.dgis_on_foot_duration, onFootDuration.toUiString(context))
        } else {
            null
        }

        description = listOfNotNull(transfersStr, onFootDurationStr)
    }

    sealed class TransportIcon {
        object Combined : TransportIcon()
        data class OfType(val type: PublicTransportType, val color: Color?) : TransportIcon()
        data class Special(val name: String, val fallback: TransportIcon) : TransportIcon()
    }

    data class Transport(val icon: TransportIcon, val names: List<String>)
}


fun PublicTransportTransfer.getTransportTypes(): Set<PublicTransportType> {
    if (routeParts.isEmpty()) {
        return emptySet()
    }
    val lastPart = routeParts.last()
    return lastPart.transports.map { it.type }.toSet()
}

fun PublicTransportTransfer.getFirstTransport(): PublicTransportInfo? =
    routeParts.firstOrNull()?.transports?.firstOrNull()

fun PublicTransportTransfer.getColor(): Color? {
    val transportRaw = getFirstTransport()?.color ?: return null
    return Color(transportRaw.toInt())
}

internal fun PublicTransportTransfer.getTransportNames(): List<String> {
    if (routeParts.isEmpty()) {
        return emptyList()
    }
    val lastPart = routeParts.last()
    // toSet removes names repeated across transports while keeping first-seen order.
    return lastPart.transports.flatMap { it.names }.toSet().toList()
}

fun PublicTransportType.isMetro(): Boolean =
    this == PublicTransportType.METRO
            || this == PublicTransportType.LIGHT_METRO
            || this == PublicTransportType.MOSCOW_CENTRAL_DIAMETERS
            || this == PublicTransportType.MOSCOW_CENTRAL_RING

/**
 * A Special icon defers to its fallback; Combined never counts as metro.
 */
fun BriefPublicTransportCardModel.TransportIcon.isMetro(): Boolean =
    when (this) {
        is BriefPublicTransportCardModel.TransportIcon.OfType -> type.isMetro()
        is BriefPublicTransportCardModel.TransportIcon.Special -> fallback.isMetro()
        BriefPublicTransportCardModel.TransportIcon.Combined -> false
    }

private fun PublicTransportTransfer.getRouteLogo() = getFirstTransport()?.routeLogo

fun PublicTransportTransfer.getTransportIcon(): BriefPublicTransportCardModel.TransportIcon? {
    val transportTypes = getTransportTypes()
    if (transportTypes.isEmpty()) {
        return null
    }
    // A single type gives a typed icon, coloured only for metro-like types; two or more types give
    // Combined.
    val defaultIcon = when (transportTypes.size) {
        1 -> {
            val type = transportTypes.single()
            BriefPublicTransportCardModel.TransportIcon.OfType(
                type = type,
                color = if (type.isMetro()) getColor() else null
            )
        }
        else -> BriefPublicTransportCardModel.TransportIcon.Combined
    }

    // A non-empty logo wraps the default icon as Special, keeping the default as its fallback.
    val logo = getRouteLogo()?.takeIf { it.isNotEmpty() } ?: return defaultIcon
    return BriefPublicTransportCardModel.TransportIcon.Special(logo, defaultIcon)
}

// Number of changes between transport segments: non-walking segments minus one.
internal fun getTransferCount(transferCount: List<PublicTransportTransferRouteLongEntry>) =
    max(0, transferCount.count { entry -> !entry.value.getOnFoot() } - 1)

/**
 * A transfer counts as walking when it has no route parts or its last part has no transports. For
 * example, entries walk, bus, walk, metro contain 2 riding segments, so getTransferCount returns
 * 1.
 */
private fun PublicTransportTransfer.getOnFoot(): Boolean =
    routeParts.isEmpty() || routeParts.last().transports.isEmpty()

/**
 * Subtracts the value at the entry's end from the value at its start; for example, 15 min at the
 * start and 10 min at the end give 5 min for the segment.
 */
internal fun MillisecondsRouteAttribute.calculateDuration(
    entry: PublicTransportTransferRouteLongEntry
) =
    calculateDuration(entry.point) - calculateDuration(entry.point + entry.length)

/**
 * The value at distance zero, the route's start, is taken as the estimated duration of the whole
 * route.
 */
internal fun TrafficRoute.getEstimatedDuration(): Duration =
    traffic.durations.calculateDuration(RoutePoint(RouteDistance(0)))

/**
 * Adds the segment durations of every walking entry, starting from zero.
 */
internal fun TrafficRoute.getOnFootDuration() = traffic.durations.run {
    route.publicTransportTransfers.entries
        .filter { it.value.getOnFoot() }
        .fold(Duration.ZERO) { acc, entry -> acc + this.calculateDuration(entry) }
}

// Shows at least one minute.
fun Duration.toUiString(context: Context): String {
    // For example, 125 minutes gives hours 2 and minutesInHour 5, shown as "2", the hours string,
    // "5" and the minutes string. A duration of 20 seconds has 0 whole minutes and is raised to 1.
    val minutes = max(1L, inMinutes)
    val hours = inHours
    val minutesInHour = minutes - 60 * hours
    return if (hours > 0) {
        "$hours ${context.getString(R.string.dgis_h__hours)} " +
                "$minutesInHour ${context.getString(R.string.dgis_min__minutes)}"
    } else {
        "$minutes ${context.getString(R.string.dgis_min__minutes)}"
    }
}
