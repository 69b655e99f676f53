/*
 * Builds the Android view for one transfer step of a public-transport card from a
 * PublicTransportCardModel.Transfer. It inflates a layout, fills the title, duration, description
 * and icon, and adds one child view per transport. The boarding and stop-count groups are shown
 * only when their model fields are non-null. A local state object and the nested updateStopsView
 * function let the stop list expand and collapse on click. Private helpers map icon and colour
 * models to drawable resources and ARGB ints, and a Special icon without its own resource falls
 * back to its fallback icon.
 */
package ru.alneria.sdk.routing

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat

import ru.alneria.sdk.R
import ru.alneria.sdk.routing.PublicTransportCardModel.RouteColor
import ru.alneria.sdk.routing.PublicTransportCardModel.TextColor
import ru.alneria.sdk.routing.PublicTransportCardModel.TransferIcon
import ru.alneria.sdk.routing.PublicTransportCardModel.TransferIcon.Empty
import ru.alneria.sdk.routing.PublicTransportCardModel.TransferIcon.Finish
import ru.alneria.sdk.routing.PublicTransportCardModel.TransferIcon.Start
import ru.alneria.sdk.routing.PublicTransportCardModel.TransferIcon.Transport
import ru.alneria.sdk.ui.layoutParams
import ru.alneria.sdk.ui.setTextAndVisibility

@SuppressLint("InflateParams")
internal fun PublicTransportTransferView(context: Context, model: PublicTransportCardModel.Transfer): View {
    // Inflating with a null root applies no parent layout params, hence the lint suppression;
    // whoever adds this view must set its params, as the transport loop below does for its
    // children.
    val view = LayoutInflater.from(context).inflate(R.layout.dgis_public_transport_transfer, null)

    val titleView: TextView = view.findViewById(R.id.dgisPublicTransportTransferTitle)
    titleView.text = model.title

    val durationView: TextView = view.findViewById(R.id.dgisPublicTransportTransferDuration)
    durationView.text = model.duration

    val descriptionView: TextView = view.findViewById(R.id.dgisPublicTransportTransferDescription)
    descriptionView.setTextAndVisibility(model.description)
    descriptionView.setTextColor(model.descriptionColor.toColor(context))

    val iconView: ImageView = view.findViewById(R.id.dgisPublicTransportTransferIcon)
    iconView.setTransferIcon(model.icon)

    val lineView: View = view.findViewById(R.id.dgisPublicTransportTransferLine)
    // The let block returns Unit, which is non-null, so run executes only when lineColor is null,
    // hiding the line completely instead of leaving the layout's default background.
    model.lineColor?.let { lineView.setBackgroundColor(it.toColor(context)) } ?: run { lineView.visibility = View.GONE }

    val transportsLayout: ViewGroup = view.findViewById(R.id.dgisPublicTransportTransferTransports)
    for (transport in model.transports) {
        val publicTransportInfo = PublicTransportView(context, transport)
        // Every transport row spans the full width with a top margin of 16, passed to the
        // layoutParams helper.
        publicTransportInfo.layoutParams = layoutParams(context, width = ViewGroup.LayoutParams.MATCH_PARENT, marginTop = 16)
        transportsLayout.addView(publicTransportInfo)
    }

    val boardingGroupView: View = view.findViewById(R.id.dgisPublicTransportTransferBoardingGroup)
    // Visibility follows boardingDescription alone, and cars are built only inside the let, so a
    // model with cars but no boarding description shows no car row.
    boardingGroupView.isVisible = model.boardingDescription != null
    model.boardingDescription?.let {
        val boardingDescriptionView: TextView = view.findViewById(R.id.dgisPublicTransportTransferBoardingDescription)
        boardingDescriptionView.text = it

        val carsLayout: ViewGroup = view.findViewById(R.id.dgisPublicTransportTransferBoardingCars)
        carsLayout.buildCarsRow(model.cars)
    }

    val stopCountGroupView: View = view.findViewById(R.id.dgisPublicTransportTransferStopGroup)
    stopCountGroupView.isVisible = model.stopCount != null
    // This anonymous object holds a mutable flag shared by the click listener and updateStopsView,
    // so both see the same state; it starts collapsed.
    val stopsState = object {
        var expanded: Boolean = false
    }

    // Re-renders from the current flag on each call. For example, with stops ["A", "B"] and
    // expanded set, the text becomes "A\nB" and the arrow turns 180 degrees; when collapsed, null
    // is passed and the rotation returns to 0.
    fun updateStopsView() {
        val stopsView: TextView = view.findViewById(R.id.dgisPublicTransportTransferStops)
        stopsView.setTextAndVisibility(if (stopsState.expanded) model.stops.joinToString("\n") else null)

        val expandStopsIconView: View = view.findViewById(R.id.dgisPublicTransportTransferExpandStopsIcon)
        expandStopsIconView.isVisible = model.stops.isNotEmpty()
        expandStopsIconView.rotation = if (stopsState.expanded) 180f else 0f
    }

    // No listener is attached when the stop list is empty, so clicking the stop-count group then
    // does nothing, and its expand icon stays hidden.
    if (model.stops.isNotEmpty()) {
        stopCountGroupView.setOnClickListener {
            stopsState.expanded = !stopsState.expanded
            updateStopsView()
        }
    }
    model.stopCount?.let {
        val stopsCountView: TextView = view.findViewById(R.id.dgisPublicTransportTransferStopCount)
        stopsCountView.text = it

        val getOffAfterView: TextView = view.findViewById(R.id.dgisPublicTransportTransferGetOffAfter)
        getOffAfterView.setTextAndVisibility(model.getOffAfter)
    }

    // The initial call renders the collapsed state before the view is returned.
    updateStopsView()

    return view
}

/**
 * Adds one tinted ImageView per car, each with a start margin of 4. Only index 0 uses the
 * first-car drawable. For example, with three cars where only the second is highlighted, the row
 * shows the first-car image dimmed, a regular car highlighted, and a regular car dimmed.
 */
private fun ViewGroup.buildCarsRow(cars: List<PublicTransportCardModel.Car>) {
    cars.forEachIndexed { index, car ->
        val image = ImageView(context).apply {
            layoutParams = layoutParams(context, marginStart = 4)

            // Any value other than true selects the dimmed colour.
            val colorId = when (car.highlighted) {
                true -> R.color.dgis_public_transport_car
                else -> R.color.dgis_public_transport_car_dimmed
            }
            ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, colorId))

            setImageResource(
                when (index) {
                    0 -> R.drawable.dgis_first_subway_car
                    else -> R.drawable.dgis_subway_car
                },
            )
        }

        addView(image)
    }
}

/**
 * A null colour passes a null tint list, which clears any previous tint so that the drawable shows
 * its own colours.
 */
private fun ImageView.setTransferIcon(icon: TransferIcon) {
    val (drawableId, colorInt) = icon.toResourceAndColor(context)

    setImageResource(drawableId)

    val colorStateList = colorInt?.let { ColorStateList.valueOf(it) }
    ImageViewCompat.setImageTintList(this, colorStateList)
}

/**
 * Start and Finish are untinted, Empty is tinted with its RouteColor, and Transport delegates to
 * the transport-icon mapping.
 */
private fun TransferIcon.toResourceAndColor(context: Context): Pair<Int, Int?> =
    when (this) {
        Start -> Pair(R.drawable.dgis_transfer_a, null)
        Finish -> Pair(R.drawable.dgis_transfer_b, null)
        is Empty -> Pair(R.drawable.dgis_transfer_empty, color.toColor(context))
        is Transport -> transportIcon.toTransferResourceAndColor(context)
    }

/**
 * Combined always gets the default line colour. OfType picks a drawable by type; this when has no
 * else branch, so it compiles only while it covers every PublicTransportType value, and SPEED_TRAM
 * reuses the tram drawable.
 */
private fun BriefPublicTransportCardModel.TransportIcon.toTransferResourceAndColor(context: Context): Pair<Int, Int?> =
    when (this) {
        BriefPublicTransportCardModel.TransportIcon.Combined -> {
            val icons = R.drawable.dgis_transfer_combined
            val color = ContextCompat.getColor(context, R.color.dgis_public_transport_line)
            Pair(icons, color)
        }
        is BriefPublicTransportCardModel.TransportIcon.OfType -> {
            val iconResourceId = when (type) {
                PublicTransportType.BUS -> { R.drawable.dgis_transfer_bus }
                PublicTransportType.TROLLEYBUS -> { R.drawable.dgis_transfer_trolleybus }
                PublicTransportType.TRAM -> { R.drawable.dgis_transfer_tram }
                PublicTransportType.SHUTTLE_BUS -> { R.drawable.dgis_transfer_shuttle_bus }
                PublicTransportType.METRO -> { R.drawable.dgis_transport_metro }
                PublicTransportType.SUBURBAN_TRAIN -> { R.drawable.dgis_transfer_suburban_train }
                PublicTransportType.FUNICULAR_RAILWAY -> { R.drawable.dgis_transfer_funicular_railway }
                PublicTransportType.MONORAIL -> { R.drawable.dgis_transfer_monorail }
                PublicTransportType.WATERWAY_TRANSPORT -> { R.drawable.dgis_transfer_waterway }
                PublicTransportType.CABLE_CAR -> { R.drawable.dgis_transfer_cable_car }
                PublicTransportType.SPEED_TRAM -> { R.drawable.dgis_transfer_tram }
                PublicTransportType.PREMETRO -> { R.drawable.dgis_transfer_premetro }
                PublicTransportType.LIGHT_METRO -> { R.drawable.dgis_transfer_light_metro }
                PublicTransportType.AEROEXPRESS -> { R.drawable.dgis_transfer_aeroexpress }
                PublicTransportType.MOSCOW_CENTRAL_RING -> { R.drawable.dgis_transport_mcc }
                PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> { R.drawable.dgis_transport_mcd }
            }
            // A colour set on the icon model wins; without one, the default line colour is used.
            val iconColor = color?.argb ?: ContextCompat.getColor(context, R.color.dgis_public_transport_line)
            Pair(iconResourceId, iconColor)
        }
        is BriefPublicTransportCardModel.TransportIcon.Special -> {
            // A resource from toResource is shown untinted; a null result reruns this mapping on
            // the fallback icon.
            toResource(context)
                ?.let { Pair(it, null) }
                ?: fallback.toTransferResourceAndColor(context)
        }
    }

/**
 * Normal and Highlighted resolve to theme colours, while WithValue uses its own ARGB value
 * unchanged.
 */
private fun TextColor.toColor(context: Context): Int =
    when (this) {
        TextColor.Normal -> ContextCompat.getColor(context, R.color.dgis_card_text_dimmed)
        TextColor.Highlighted -> ContextCompat.getColor(context, R.color.dgis_primary)
        is TextColor.WithValue -> value.argb
    }

/**
 * RouteColor resolves the same way, with Normal and Dimmed mapped to line colours.
 */
private fun RouteColor.toColor(context: Context): Int =
    when (this) {
        RouteColor.Normal -> ContextCompat.getColor(context, R.color.dgis_public_transport_line)
        RouteColor.Dimmed -> ContextCompat.getColor(context, R.color.dgis_public_transport_line_dimmed)
        is RouteColor.WithValue -> value.argb
    }
