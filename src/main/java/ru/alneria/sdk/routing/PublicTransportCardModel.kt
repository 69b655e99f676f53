/*
 * Builds the step-by-step card for a public transport route. The constructor walks the route's
 * transfers in order and turns each one into a Transfer row with a stop name, a walking or
 * transport description, a line color, an icon, a stop count and boarding hints, then appends one
 * arrival row. Between iterations it carries the previous row's color and the previous transfer's
 * finish point name, which set the next row's icon and title fallback. The extension properties
 * below pull stops, transports, car hints and boarding text from a PublicTransportTransfer, and
 * helpers format distances and transport names through Android string resources.
 */
package ru.alneria.sdk.routing

import android.content.Context
import ru.alneria.sdk.ResourceIds
import ru.alneria.sdk.map.Color
import ru.alneria.sdk.Duration
import ru.alneria.sdk.R

class PublicTransportCardModel(
    route: TrafficRoute,
    context: Context,
    startName: String? = null,
    finishName: String? = null
) {
    /**
     * One row of the card: title is the stop name and description is the walking or transport
     * text. Either description or transports is filled, never both.
     */
    data class Transfer(
        val title: String,
        val duration: String? = null,
        val icon: TransferIcon,
        val lineColor: RouteColor?,
        val description: String?,
        val descriptionColor: TextColor = TextColor.Normal,
        val transports: List<BriefPublicTransportCardModel.Transport> = listOf(),
        val stopCount: String? = null,
        val getOffAfter: String? = null,
        val stops: List<String> = listOf(),
        val boardingDescription: String? = null,
        val cars: List<Car> = listOf()
    )

    /**
     * Highlighted is used only for the final arrival row. WithValue carries a metro line color.
     */
    sealed class TextColor {
        object Normal : TextColor()
        object Highlighted : TextColor()
        data class WithValue(val value: Color) : TextColor()
    }

    /**
     * Dimmed marks walking legs, WithValue a line color taken from the transfer, and Normal
     * everything else.
     */
    sealed class RouteColor {
        object Normal : RouteColor()
        object Dimmed : RouteColor()
        data class WithValue(val value: Color) : RouteColor()
    }

    sealed class TransferIcon {
        object Start : TransferIcon()
        object Finish : TransferIcon()
        data class Transport(val transportIcon: BriefPublicTransportCardModel.TransportIcon) : TransferIcon()
        /**
         * Shown when a row has no transport icon. It carries the previous row's line color, so the
         * marker continues the line that leads into it.
         */
        data class Empty(val color: RouteColor) : TransferIcon()
    }

    data class Car(val highlighted: Boolean)

    /**
     * Built from the same route and context as the detailed rows.
     */
    val briefModel = BriefPublicTransportCardModel(route, context)
    val transfers: List<Transfer>

    init {
        val durations = route.traffic.durations
        val transfers = mutableListOf<Transfer>()
        /**
         * Loop state: lastColor is the previous row's color, and name is the previous transfer's
         * finishPointName. It stays null only before the first row.
         */
        var lastColor: RouteColor? = null
        var name: String? = null
        for (routeTransferEntry in route.route.publicTransportTransfers.entries) {
            // Fallback chain: a non-empty start point name, then the previous finish name, then
            // the caller's startName, then the generic start string. For example, a first transfer
            // with an empty name and no startName gets the resource text.
            val nextName = routeTransferEntry.value.startPointName.takeIf { it.isNotEmpty() }
                ?: name
                ?: startName
                ?: context.getString(ResourceIds.string.dgis_route_start)
            val nextNameAfterTransfer = routeTransferEntry.value.finishPointName
            val transportTypes = routeTransferEntry.value.getTransportTypes()
            val transports = routeTransferEntry.value.transports
            // An empty transports list means a walking leg. Zero or one entry counts as simple.
            val simpleTransport = transports.size <= 1
            val isPublicTransport = transports.isNotEmpty()
            val isMetro = transportTypes.size == 1 && transportTypes.first().isMetro()
            val stops = routeTransferEntry.value.stops
            // Walking gives the on-foot distance. A single transport with no names gives its type
            // name, and a single metro with one name gives that name. Every other case is null,
            // and the transport chips are shown instead.
            val title = when {
                !isPublicTransport -> {
                    context.getString(
                        ResourceIds.string.dgis_on_foot_distance,
                        routeTransferEntry.length.toUiString(context)
                    )
                }
                simpleTransport -> {
                    val transportType = transportTypes.first()
                    val names = transports.first().names
                    when(names.size) {
                        0 -> transportType.toUiString(context)
                        1 -> transportType.takeIf { it.isMetro() }?.let { names.first() }
                        else -> null
                    }
                }
                else -> null
            }
            // A walking leg is always dimmed. A leg with more than one transport type falls back
            // to Normal rather than picking one line's color.
            val color = when {
                !isPublicTransport -> RouteColor.Dimmed
                transportTypes.size <= 1 -> routeTransferEntry.value.getColor()?.toRouteColor() ?: RouteColor.Normal
                else -> RouteColor.Normal
            }
            // The icon is recolored only when a concrete line color exists.
            val transportIcon = routeTransferEntry.value.getTransportIcon()?.let {
                if (color is RouteColor.WithValue) it.recolor(color.value) else it
            }
            val durationTransfer = durations.calculateDuration(routeTransferEntry)
            // Only the first row has a null name, so only it gets the start icon.
            val icon = when {
                name == null -> TransferIcon.Start
                transportIcon != null -> TransferIcon.Transport(transportIcon)
                else -> TransferIcon.Empty(lastColor ?: RouteColor.Normal)
            }
            // Only single-type metro legs with a known color tint the description.
            val textColor =
                if (isMetro && color is RouteColor.WithValue)
                    TextColor.WithValue(color.value)
                else
                    TextColor.Normal
            val transport = if (
                title == null
            ) {
                transports
            } else {
                listOf()
            }
            // The count is the intermediate stops plus one, the arrival stop. With 3 intermediate
            // metro stops it is 4 and selects the "stations" plural. The count is passed both as
            // the plural selector and as the format argument. With no intermediate stops the leg
            // is labeled as a direct route.
            val stopCount = if (isPublicTransport) {
                if (stops.isEmpty()) {
                    context.getString(ResourceIds.string.dgis_direct_route)
                } else {
                    (stops.size + 1).let {
                        context.resources.getQuantityString(
                            if (transportTypes.useStationsInsteadOfStops) {
                                ResourceIds.plurals.dgis_stations
                            } else {
                                ResourceIds.plurals.dgis_stops
                            },
                            it,
                            it
                        )
                    }
                }
            } else {
                null
            }
            transfers.add(
                Transfer(
                    title = nextName,
                    duration = durationTransfer.toUiString(context),
                    icon = icon,
                    lineColor = color,
                    description = title,
                    descriptionColor = textColor,
                    transports = transport,
                    stopCount = stopCount,
                    getOffAfter = stops.lastOrNull()?.let { context.getString(ResourceIds.string.dgis_get_off_after, it) },
                    stops = stops.takeIf { it.size > 1 } ?: listOf(),
                    boardingDescription = routeTransferEntry.value.boardingDescription,
                    cars = routeTransferEntry.value.cars
                )
            )
            // These are updated after the row is added, so the next iteration sees this transfer's
            // color and finish name.
            lastColor = color
            name = nextNameAfterTransfer
        }
        /**
         * The arrival row is always appended, even for a route with no transfers. Its title uses
         * the last finish name if non-empty, then finishName, then the generic finish string. It
         * has no line color.
         */
        transfers.add(
            Transfer(
                title = name?.takeIf { it.isNotEmpty() } ?: finishName ?: context.getString(ResourceIds.string.dgis_route_finish),
                icon = TransferIcon.Finish,
                lineColor = null,
                description = context.getString(ResourceIds.string.dgis_you_have_arrived),
                descriptionColor = TextColor.Highlighted
            )
        )
        this.transfers = transfers
    }
}


/**
 * Takes intermediate stop names from the first route part only, or an empty list when there are no
 * parts.
 */
internal val PublicTransportTransfer.stops: List<String>
    get() {
        if (routeParts.isEmpty()) return emptyList()
        return routeParts.first().intermediateStops.map { it.name }
    }

/**
 * Maps the first route part's transports into card transports. Only metro types receive the
 * transfer's color; all other types get null.
 */
internal val PublicTransportTransfer.transports: List<BriefPublicTransportCardModel.Transport>
    get() {
        if (routeParts.isEmpty()) return emptyList()
        return routeParts.first().transports.map {
            BriefPublicTransportCardModel.Transport(
                BriefPublicTransportCardModel.TransportIcon.OfType(it.type, if (it.type.isMetro()) getColor() else null),
                it.names
            )
        }
    }

/**
 * Returns an empty list when there is no first transport or its boarding suggestion is empty.
 */
internal val PublicTransportTransfer.cars: List<PublicTransportCardModel.Car>
    get() {
        val transport = getFirstTransport() ?: return emptyList()
        if (transport.boardingSuggest.isEmpty()) return emptyList()
        val suggestedCarNumbers = transport.suggestedCarNumbers

        // Always five cars; the suggested ones (1-based numbers) are marked.
        return List(5) {
            // Converts the 0-based index to a car number. Suggested numbers {2, 5} give flags
            // false, true, false, false, true.
            val cardIndex = it + 1
            PublicTransportCardModel.Car(cardIndex in suggestedCarNumbers)
        }
    }

/**
 * Returns the first transport's boarding suggestion with its first character uppercased, or null
 * if it is missing or empty.
 */
internal val PublicTransportTransfer.boardingDescription: String?
    get() = getFirstTransport()?.boardingSuggest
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

/**
 * Combined stays as is, OfType takes the new color, and Special recolors its fallback recursively.
 */
internal fun BriefPublicTransportCardModel.TransportIcon.recolor(color: Color): BriefPublicTransportCardModel.TransportIcon =
    when (this) {
        BriefPublicTransportCardModel.TransportIcon.Combined -> BriefPublicTransportCardModel.TransportIcon.Combined
        is BriefPublicTransportCardModel.TransportIcon.OfType -> copy(color = color)
        is BriefPublicTransportCardModel.TransportIcon.Special -> copy(fallback = fallback.recolor(color))
    }

internal fun Color.toRouteColor(): PublicTransportCardModel.RouteColor = PublicTransportCardModel.RouteColor.WithValue(this)

private fun RouteDistance.toUiString(context: Context): String {
    // Distances are clamped to at least 1 m, and meters below 1000 are truncated: 0.4 shows "1",
    // 999.9 shows "999". At 1000 and above, kilometers get one decimal in the default locale, so
    // 1540 shows 1.5 (or 1,5).
    val meters = maxOf(1.0, this.meters)
    return if (meters < 1000) {
        val wholeMeters = meters.toInt()
        "$wholeMeters ${context.getString(R.string.dgis_m__meters)}"
    } else {
        "%.1f ${context.getString(R.string.dgis_km)}".format(meters / 1000)
    }
}

/**
 * The when expression has a branch for each enum value, so adding a type requires a new string
 * here.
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
