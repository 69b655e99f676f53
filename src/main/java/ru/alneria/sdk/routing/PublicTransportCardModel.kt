package ru.alneria.sdk.routing

import android.content.Context
import ru.alneria.sdk.ResourceIds
import ru.alneria.sdk.map.Color

class PublicTransportCardModel(
    route: TrafficRoute,
    context: Context,
    startName: String? = null,
    finishName: String? = null
) {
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

    sealed class TextColor {
        object Normal : TextColor()
        object Highlighted : TextColor()
        data class WithValue(val value: Color) : TextColor()
    }

    sealed class RouteColor {
        object Normal : RouteColor()
        object Dimmed : RouteColor()
        data class WithValue(val value: Color) : RouteColor()
    }

    sealed class TransferIcon {
        object Start : TransferIcon()
        object Finish : TransferIcon()
        data class Transport(val transportIcon: BriefPublicTransportCardModel.TransportIcon) : TransferIcon()
        data class Empty(val color: RouteColor) : TransferIcon()
    }

    data class Car(val highlighted: Boolean)

    val briefModel = BriefPublicTransportCardModel(route, context)
    val transfers: List<Transfer>

    init {
        val durations = route.traffic.durations
        val transfers = mutableListOf<Transfer>()
        var lastColor: RouteColor? = null
        var name: String? = null
        for (routeTransferEntry in route.route.publicTransportTransfers.entries) {
            // Falls back to the previous segment's finish name, then to startName, then to the
            // generic start label. An empty startPointName counts as missing.
            val nextName = routeTransferEntry.value.startPointName.takeIf { it.isNotEmpty() }
                ?: name
                ?: startName
                ?: context.getString(ResourceIds.string.dgis_route_start)
            val nextNameAfterTransfer = routeTransferEntry.value.finishPointName
            val transportTypes = routeTransferEntry.value.getTransportTypes()
            val transports = routeTransferEntry.value.getTransports()
            val simpleTransport = transports.size <= 1
            val isPublicTransport = transports.isNotEmpty()
            val isMetro = transportTypes.size == 1 && transportTypes.first().isMetro
            val stops = routeTransferEntry.value.getStops()
            val title = when {
                !isPublicTransport -> {
                    context.getString(
                        ResourceIds.string.dgis_on_foot_distance,
                        routeTransferEntry.length.toUiString(context)
                    )
                }
                simpleTransport -> {
                    // Exactly one transport here, because the walking case has already matched.
                    val transportType = transportTypes.first()
                    val names = transports.first().names
                    when(names.size) {
                        0 -> transportType.toUiString(context)
                        // A single-named transport gets its name as the description only for
                        // metro. Other single-named transports leave it null so the transports
                        // list is shown.
                        1 -> transportType.takeIf { it.isMetro }?.let { names.first() }
                        else -> null
                    }
                }
                else -> null
            }
            val color = when {
                // Walking segments are drawn dimmed.
                !isPublicTransport -> RouteColor.Dimmed
                transportTypes.size <= 1 -> routeTransferEntry.value.getColor()?.toRouteColor() ?: RouteColor.Normal
                else -> RouteColor.Normal
            }
            val transportIcon = routeTransferEntry.value.getTransportIcon()?.let {
                // The icon is recoloured only when the segment has an explicit colour.
                if (color is RouteColor.WithValue) it.recolor(color.value) else it
            }
            val durationTransfer = calculateDuration(durations, routeTransferEntry)
            val icon = when {
                // name is still null on the first pass, so only the opening row gets the Start
                // icon.
                name == null -> TransferIcon.Start
                transportIcon != null -> TransferIcon.Transport(transportIcon)
                else -> TransferIcon.Empty(lastColor ?: RouteColor.Normal)
            }
            val textColor =
                if (isMetro && color is RouteColor.WithValue)
                    TextColor.WithValue(color.value)
                else
                    TextColor.Normal
            // Transports are listed only when there is no description text to show instead.
            val transport = if (
                title == null
            ) {
                transports
            } else {
                listOf()
            }
            val stopCount = if (isPublicTransport) {
                if (stops.isEmpty()) {
                    // No intermediate stops means a non-stop ride.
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
                    boardingDescription = routeTransferEntry.value.getBoardingDescription(),
                    cars = routeTransferEntry.value.getCars()
                )
            )
            // Kept for the next row's Empty icon and name fallback.
            lastColor = color
            name = nextNameAfterTransfer
        }
        /**
         * The closing row always exists, even for a route with no segments. It falls back to
         * finishName when the last finish name is missing or empty.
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
