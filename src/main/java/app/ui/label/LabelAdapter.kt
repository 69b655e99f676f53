/*
 * Shows labels in a RecyclerView as text views whose backgrounds are tinted with each label's
 * colour. A factory fixes one view type for the whole adapter, and onCreateViewHolder maps it to a
 * layout. onCreateViewHolder also stores the fallback colour that bindItem uses, so bindItem
 * depends on a holder having been created first. Compact mode also restyles the text and sets its
 * colour.
 */
package app.ui.label

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.ThemeUtils
import com.obsazo.taxi.rides.core.data.data.label.LabelData
import logging.Logger as Logger2

class LabelAdapter private constructor(private val labels: List<LabelData>, private val viewType: Int, private val compact: Boolean) : RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {

    private var defaultColor: Int = 0

    class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelView: TextView = itemView.findViewById(R.id.label)
    }

    /**
     * Every position returns the factory's type, so every item uses the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun getItemCount(): Int = labels.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val context = parent.context
        val defaultColor = ContextCompat.getColor(context, R.color.grey_100)
        this.defaultColor = defaultColor

        val inflater = LayoutInflater.from(parent.context)
        // create yields VIEW_TYPE_ROUNDED (tag_1) and ofItems yields VIEW_TYPE_MESSAGE (tag_2), so
        // the fallback layout is reached by neither factory.
        val layoutId = when (viewType) {
            VIEW_TYPE_ROUNDED -> R.layout.view_holder_tag_1
            VIEW_TYPE_MESSAGE -> R.layout.view_holder_tag_2
            else -> R.layout.view_holder_tag_0  // Fallback layout
        }

        val view = inflater.inflate(layoutId, parent, false)
        return LabelViewHolder(view)
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: LabelViewHolder, position: Int) {
        val label = labels[position]
        // A colour string that parseColor cannot read is logged, and the stored default is used,
        // so the bind does not fail.
        val color = try {
            Color.parseColor(label.color)
        } catch (e: Exception) {
            Logger2.instance.log("Invalid color format, using default color")
            defaultColor
        }
        holder.labelView.text = label.text
        if (compact) {
            holder.labelView.setTextAppearance(R.style.LabelTextStyle)
            holder.labelView.setTextColor(
                ThemeUtils.getColorCompat(
                    holder.itemView.context, R.color.tags_14pt
                )
            )
        }
        // mutate gives this view its own drawable state, so the tint does not spread to other
        // views that share the resource; SRC_IN keeps the drawable's shape but fills it with the
        // label colour, and a null background skips tinting.
        val backgroundDrawable = holder.itemView.background
        backgroundDrawable?.mutate()?.colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    companion object {
        private const val VIEW_TYPE_ROUNDED = 1
        private const val VIEW_TYPE_MESSAGE = 2

        fun create(labels: List<LabelData>, compact: Boolean = false): LabelAdapter {
            return LabelAdapter(labels, VIEW_TYPE_ROUNDED, compact)
        }

        /**
         * Message layout, never compact.
         */
        fun ofItems(labels: List<LabelData>): LabelAdapter {
            return LabelAdapter(labels, VIEW_TYPE_MESSAGE, false)
        }
    }
}
