package ru.alneria.sdk.routing

import android.content.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Color

class BriefPublicTransportCardModel(route: TrafficRoute, context: Context) {
    val title: String
    val transports: List<Transport>
    val description: List<String>

    /**
     * Read once. Both the icon row and the transfer count come from this same list.
     */
    private val _transfers = route.route.publicTransportTransfers.entries

    init {
        title = getEstimatedDuration(route).toUiString(context)

        transports = _transfers.mapNotNull { entry: PublicTransportTransferRouteLongEntry ->
            val type = entry.value
            // Transfers without an icon are left out of the row, but getTransferCount still
            // receives every entry.
            val icon = getTransportIcon(type) ?: return@mapNotNull null
            val names = getTransportNames(type)

            Transport(icon, names)
        }

        val transfersCount = getTransferCount(_transfers)
        // Zero uses a dedicated string, because the plural resource is only used for counts of one
        // or more.
        val transfersStr = if (transfersCount == 0) {
            context.getString(R.string.dgis_no_transfers)
        } else {
            context.resources.getQuantityString(
                R.plurals.dgis_transfers, transfersCount, transfersCount
            )
        }

        val onFootDuration = getOnFootDuration(route)
        // Walking time appears only when nonzero. A null here is dropped by listOfNotNull, so the
        // description can hold one item or two.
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
