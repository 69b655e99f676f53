/*
 * Shows a list of text items as single TextViews created in code and reports the adapter position
 * of a tapped row. The constructor settings are read only in onCreateViewHolder, so changing them
 * later affects only rows created afterwards. Replacing the items rebinds every row.
 */
package app.textlist

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.resources.TextViewStyles

// Adapter для списка строк с настраиваемой высотой, стилем текста и выравниванием.
internal open class TextListAdapter(
    var itemHeight: Int,
    var maxLines: Int,
    @StyleRes var textStyle: Int,
    var gravity: Int,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<CharSequence> = listOf()
        set(value) {
            // Lists are compared by content, so assigning an equal list skips the full
            // notifyDataSetChanged refresh.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = AppCompatTextView(parent.context)
        TextViewStyles.applyTextAppearance(view, textStyle)
        // Only the horizontal part of gravity is kept. START maps to view-start alignment, END
        // maps to view-end, and anything else, including the absolute Gravity.LEFT, gives centered
        // text. The vertical part is always replaced by CENTER_VERTICAL.
        val horizontalGravity = gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
        view.textAlignment = when (horizontalGravity) {
            Gravity.START -> View.TEXT_ALIGNMENT_VIEW_START
            Gravity.END -> View.TEXT_ALIGNMENT_VIEW_END
            else -> View.TEXT_ALIGNMENT_CENTER
        }
        view.gravity = horizontalGravity or Gravity.CENTER_VERTICAL
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            itemHeight
        )
        // Each row has the fixed height itemHeight, and text beyond maxLines ends with an
        // ellipsis.
        view.maxLines = maxLines
        view.ellipsize = TextUtils.TruncateAt.END
        view.setOnClickListener { onItemViewClick(view, it) }
        return TextViewHolder(view)
    }

    private fun onItemViewClick(view: View, clickedView: View) {
        // The position is read at click time and may be RecyclerView.NO_POSITION (-1) while the
        // row's adapter position is unknown.
        onItemClick((view.layoutParams as RecyclerView.LayoutParams).absoluteAdapterPosition)
    }

    private class TextViewHolder(view: AppCompatTextView) : RecyclerView.ViewHolder(view)
}
