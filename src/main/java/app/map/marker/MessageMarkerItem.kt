/*
 * Map marker that shows a message and its time, with a delete icon that is visible only while the
 * item is selected. createOverlay returns a holder whose bind wires the click and delete callbacks
 * and fills both text views. bind(view, data) later refreshes only the time text on an existing
 * view and leaves the message and icon as they were.
 */
package app.map.marker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.setVisibleOrGone
import app.ui.support.Defaults
import app.ui.support.ViewIds
import mapoverlay.MarkerHolder
import org.osmdroid.views.MapView

class MessageMarkerItem(
    private val message: String,
    private val timeText: String,
    private val selected: Boolean,
    private val clickAction: () -> Unit,
    private val deleteAction: () -> Unit,
) : DataMarkerItem<DataMarkerItem.MarkerData> {

    override fun createOverlay(mapView: MapView): MarkerHolder {
        return object : MarkerHolder(Defaults.messageMarkerLayout, mapView) {
            override fun recycle() = Unit

            override fun bind(data: Any?) {
                itemView.setOnClickListener { clickAction() }
                val view = itemView.findViewById<ImageView>(ViewIds.deleteIcon)
                view.setVisibleOrGone(selected)
                view.setOnClickListener { deleteAction() }
                itemView.findViewById<TextView>(ViewIds.messageText).text = message
                itemView.findViewById<TextView>(ViewIds.messageTime).text = timeText
            }
        }
    }

    override fun bind(view: View, data: DataMarkerItem.MarkerData) {
        // The cast throws ClassCastException if data is not a MessageData.
        bindView(view, data as MessageData)
    }

    fun bindView(view: View, data: MessageData) {
        // The lookup is nullable and uses a safe call, so a view without the time text is left
        // unchanged instead of failing.
        view.findViewById<TextView?>(ViewIds.messageTime)?.text = data.timeText
    }
}
