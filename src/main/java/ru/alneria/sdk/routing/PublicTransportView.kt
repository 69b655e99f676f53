/*
 * Builds the view for one transport: it inflates an info layout, titles it by transport type, sets
 * the icon, and lays out name views through a ConstraintLayout Flow helper.
 */
package ru.alneria.sdk.routing

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow

import ru.alneria.sdk.R

@SuppressLint("InflateParams")
internal fun PublicTransportView(context: Context, model: BriefPublicTransportCardModel.Transport): View {
    val view = LayoutInflater.from(context).inflate(R.layout.dgis_public_transport_info, null)

    val titleView: TextView = view.findViewById(R.id.dgisPublicTransportTitle)
    // The cast requires an OfType icon; a Combined or Special icon would throw ClassCastException
    // here.
    val type = (model.icon as BriefPublicTransportCardModel.TransportIcon.OfType).type
    titleView.text = type.toUiString(context)

    val iconView: ImageView = view.findViewById(R.id.dgisPublicTransportIcon)
    iconView.setTransportIcon(model.icon)

    val container = view as ViewGroup
    val namesFlow: Flow = view.findViewById(R.id.dgisPublicTransportNames)
    buildPublicTransportNamesRow(context, model) { transportNameView ->
        transportNameView.apply {
            // Flow places views by id, so each name view gets a generated id and joins the same
            // root container before the Flow references it.
            id = View.generateViewId()
            container.addView(this)
        }

        namesFlow.addView(transportNameView)
    }

    return view
}
