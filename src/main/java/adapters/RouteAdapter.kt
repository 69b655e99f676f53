/*
 * Shows a fixed list of address strings, one platform single-line list item per entry, in list
 * order. An empty list shows no rows.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The addresses of a route in order, from pickup through the stops to the destination.
 */
class RouteAdapter(private val routePoints: List<String>) : RecyclerView.Adapter<RouteAdapter.RouteViewHolder>() {

    /**
     * Expects text1, the id used by simple_list_item_1.
     */
    class RouteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val address: TextView = itemView.findViewById(android.R.id.text1)
    }

    override fun getItemCount(): Int = routePoints.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder =
        RouteViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        // Each row shows the string at the same index, with no formatting.
        holder.address.text = routePoints[position]
    }
}
