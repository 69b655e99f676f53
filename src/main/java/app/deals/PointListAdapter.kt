/*
 * Shows a list of strings in a RecyclerView and picks a different row layout for the first, last
 * and middle positions. setPoints replaces the whole backing list and redraws it. getItemViewType
 * supplies a position-based type, which onCreateViewHolder turns into a layout.
 */
package app.deals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class PointListAdapter : RecyclerView.Adapter<PointListAdapter.PointViewHolder>() {
    private val points = ArrayList<String>()

    class PointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.textTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            when (viewType) {
                TYPE_FIRST -> R.layout.work_deals_list_first_item
                TYPE_LAST -> R.layout.work_deals_list_last_item
                else -> R.layout.work_deals_list_middle_item
            }, parent, false
        )
        return PointViewHolder(view)
    }

    override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
        holder.textView.text = points[position]
    }

    override fun getItemCount(): Int = points.size

    fun setPoints(points: List<String>) {
        this.points.clear()
        this.points.addAll(points)
        // A full refresh is needed because the list is replaced wholesale.
        notifyDataSetChanged()
    }

    /**
     * Position 0 is matched first, so a one-item list gets TYPE_FIRST and never TYPE_LAST. With
     * three points, positions 0, 1 and 2 map to first, middle and last.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> TYPE_FIRST
        points.size - 1 -> TYPE_LAST
        else -> TYPE_MIDDLE
    }

    companion object {
        private const val TYPE_FIRST = 0
        private const val TYPE_MIDDLE = 1
        private const val TYPE_LAST = 2
    }
}
