package ru.alneria.sdk.routing

import android.content.Context

import ru.alneria.sdk.Duration
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Color

/**
 * Start value minus end value, so the result is positive only when the attribute decreases along
 * the entry; e.g. 600 s at the start and 420 s at the end give 180 s.
 */
internal fun MillisecondsRouteAttribute.calculateDuration(entry: PublicTransportTransferRouteLongEntry): Duration =
    calculateDuration(entry.point) - calculateDuration(entry.point + entry.length)

internal val PublicTransportTransfer.stops: List<String>
    get() {
        // With no route parts there are no stops; only the first part's intermediate stops are
        // listed.
        if (routeParts.isEmpty()) return emptyList()
        return routeParts.first().intermediateStops.map { it.name }
    }

internal val PublicTransportTransfer.transports: List<BriefPublicTransportCardModel.Transport>
    get() {
        if (routeParts.isEmpty()) return emptyList()
        // Only metro icons take the transfer's color; every other type gets a null color.
        return routeParts.first().transports.map {
            BriefPublicTransportCardModel.Transport(
                BriefPublicTransportCardModel.TransportIcon.OfType(it.type, if (it.type.isMetro) color else null),
                it.names
            )
        }
    }

internal val PublicTransportTransfer.cars: List<PublicTransportCardModel.Car>
    get() {
        val transport = firstTransport ?: return emptyList()
        // An empty boarding suggestion hides the car list even when suggested car numbers exist.
        if (transport.boardingSuggest.isEmpty()) return emptyList()
        val suggestedCarNumbers = transport.suggestedCarNumbers

        // Always five cars; the suggested ones (1-based numbers) are marked.
        return List(5) {
            // Suggested numbers outside 1..5 never mark a car.
            val cardIndex = it + 1
            PublicTransportCardModel.Car(cardIndex in suggestedCarNumbers)
        }
    }

/**
 * Null rather than an empty string; the first letter is upper-cased.
 */
internal val PublicTransportTransfer.boardingDescription: String?
    get() = firstTransport?.boardingSuggest
        ?.takeIf { it.isNotEmpty() }
        ?.replaceFirstChar { it.uppercase() }

@get:JvmName("getUseStationsInsteadOfStops")
internal val Set<PublicTransportType>.useStationsInsteadOfStops: Boolean
    get() = size == 1 && when (first()) {
        PublicTransportType.METRO -> true
        PublicTransportType.SUBURBAN_TRAIN -> true
        PublicTransportType.PREMETRO -> true
        PublicTransportType.LIGHT_METRO -> true
        PublicTransportType.MOSCOW_CENTRAL_RING -> true
        PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> true
        else -> false
    }

internal fun BriefPublicTransportCardModel.TransportIcon.recolor(color: Color): BriefPublicTransportCardModel.TransportIcon =
    when (this) {
        // Combined carries no color and stays as is; Special recolors its fallback.
        BriefPublicTransportCardModel.TransportIcon.Combined -> BriefPublicTransportCardModel.TransportIcon.Combined
        is BriefPublicTransportCardModel.TransportIcon.OfType -> copy(color = color)
        is BriefPublicTransportCardModel.TransportIcon.Special -> copy(fallback = fallback.recolor(color))
    }

internal fun Color.toRouteColor(): PublicTransportCardModel.RouteColor = PublicTransportCardModel.RouteColor.WithValue(this)

private fun RouteDistance.toUiString(context: Context): String {
    // Clamped so it never shows "0 m". toInt truncates, so 999.7 gives "999 m". From 1000 on it
    // switches to km: 1234 gives "1.2 km", with the decimal separator taken from the default
    // locale.
    val meters = maxOf(1.0, this.meters)
    return if (meters < 1000) {
        val wholeMeters = meters.toInt()
        "$wholeMeters ${context.getString(R.string.dgis_m__meters)}"
    } else {
        "%.1f ${context.getString(R.string.dgis_km)}".format(meters / 1000)
    }
}

/**
 * The when covers every enum value, so adding a type makes this fail to compile until it gets a
 * string.
 */
fun PublicTransportType.toUiString(context: Context): String =
    when (this) {
        PublicTransportType.BUS -> context.getString(R.string.dgis_public_transport_type_bus)
        PublicTransportType.TROLLEYBUS -> context.getString(R.string.dgis_public_transport_type_trolleybus)
        PublicTransportType.TRAM -> context.getString(R.string.dgis_public_transport_type_tram)
        PublicTransportType.SHUTTLE_BUS -> context.getString(R.string.dgis_public_transport_type_shuttle_bus)
        PublicTransportType.METRO -> context.getString(R.string.dgis_public_transport_type_metro)
        PublicTransportType.SUBURBAN_TRAIN -> context.getString(R.string.dgis_public_transport_type_suburban_train)
        PublicTransportType.FUNICULAR_RAILWAY -> context.getString(R.string.dgis_public_transport_type_funicular_railway)
        PublicTransportType.MONORAIL -> context.getString(R.string.dgis_public_transport_type_monorail)
        PublicTransportType.WATERWAY_TRANSPORT -> context.getString(R.string.dgis_public_transport_type_waterway)
        PublicTransportType.CABLE_CAR -> context.getString(R.string.dgis_public_transport_type_cable_car)
        PublicTransportType.SPEED_TRAM -> context.getString(R.string.dgis_public_transport_type_speed_tram)
        PublicTransportType.PREMETRO -> context.getString(R.string.dgis_public_transport_type_premetro)
        PublicTransportType.LIGHT_METRO -> context.getString(R.string.dgis_public_transport_type_light_metro)
        PublicTransportType.AEROEXPRESS -> context.getString(R.string.dgis_public_transport_type_aeroexpress)
        PublicTransportType.MOSCOW_CENTRAL_RING -> context.getString(R.string.dgis_public_transport_type_mcc)
        PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> context.getString(R.string.dgis_public_transport_type_mcd)
    }
