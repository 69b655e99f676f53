/*
 * Shows a static loading row for any ProgressItem in the accepted-order list. It inflates the
 * progress layout and binds nothing, since the row carries no data.
 */
package app.ui.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ProgressDelegate : AdapterDelegate<MutableList<Any>>() {
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is ProgressItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.client_layout_progress_item, parent, false)
        return ProgressViewHolder(view)
    }

    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // No op.
    }

    private class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * Marker type with no fields; OrderAcceptedAdapter finds it by type at the end of its list.
     */
    class ProgressItem


}
