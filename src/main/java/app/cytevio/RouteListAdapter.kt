/*
 * Shows a list of address strings in a RecyclerView, inflating each row from the layout id given
 * by the caller, and reports row taps through an optional listener. Only the secondary constructor
 * sets the listener. With the primary constructor, rows still take clicks, but nothing is
 * notified.
 */
package app.cytevio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.feature.navigator_chooser.R

internal class RouteListAdapter(
    @LayoutRes
    private val layoutId: Int,
    private val routesList: List<String>
) : RecyclerView.Adapter<RouteListAdapter.RouteViewHolder>() {

    private var listener: OnAddressClickListener? = null

    constructor(
        @LayoutRes
        layoutId: Int,
        routesList: List<String>,
        listener: OnAddressClickListener
    ) : this(layoutId, routesList) {
        this.listener = listener
    }

    interface OnAddressClickListener{
        fun onAddressClick(address: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return RouteViewHolder(view)
    }

    override fun getItemCount(): Int = routesList.size

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        holder.addressView.text = routesList[position]
    }

    internal inner class RouteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The supplied layout must contain this id as a TextView, otherwise the cast throws when
         * the holder is created.
         */
        val addressView = itemView.findViewById<View>(R.id.item_navigator_suggest_address) as TextView

        init {
            itemView.setOnClickListener{
                // Sends the text currently bound to the row, so the listener receives the address
                // shown at that position.
                listener?.onAddressClick(addressView.text.toString())
            }
        }
    }
}
