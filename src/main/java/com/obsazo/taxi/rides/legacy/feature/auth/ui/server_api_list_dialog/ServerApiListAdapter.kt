/*
 * Backs the host list with its own copy of the host names, overriding getItem and getCount, so
 * ArrayAdapter's internal list goes unused. Rows whose position is below the number of removable
 * hosts get a visible remove icon and the custom-host colour; the other rows hide the icon. The
 * row at selectedPosition is drawn bold. updateData replaces all data and redraws, and row and
 * icon clicks reach the listener with the row position.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.ui.server_api_list_dialog

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.resources.ColorIds
import web.AuthorizationDimens
import web.ViewIds

class ServerApiListAdapter(context: Context, resource: Int, private val listener: ItemActionListener) : ArrayAdapter<String?>(context, resource) {

  private val items: MutableList<String?> = java.util.ArrayList()
  /**
   * Only its size is read, to decide which leading rows are removable.
   */
  private val removableItems: MutableList<String?> = java.util.ArrayList()
  private val validViewType = 1
  private var invalidViewType = 0

  private var selectedPosition = 0

  interface ItemActionListener {
    fun onItemSelected(position: Int)
    fun onItemRemoved(position: Int)
  }

  override fun getItem(position: Int): String? = items[position]

  /**
   * Scans case-insensitively and returns the first match, or -1 when nothing matches, for example
   * "API.host" finds "api.host".
   */
  fun indexOfItem(host: String?): Int {
    for (index in 0 until items.size) {
      if (items[index].equals(host, ignoreCase = true)) {
        return index
      }
    }
    return -1
  }

  override fun getPosition(item: String?): Int = indexOfItem(item)

  fun getSelectedPosition(): Int = selectedPosition

  override fun getCount(): Int = items.size

  /**
   * Two types keep removable and fixed rows in separate recycling pools, even though both inflate
   * the same layout.
   */
  override fun getViewTypeCount(): Int = 2

  override fun getItemViewType(position: Int): Int = if (isRemovablePosition(position)) {
    validViewType
  } else {
    invalidViewType
  }

  class ItemViewHolder {
    var titleView: TextView? = null
    var iconView: ImageView? = null
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val view: View
    val holder: ItemViewHolder?
    if (convertView == null) {
      view = LayoutInflater.from(context).inflate(AuthorizationDimens.serverHostItem, parent, false)
      holder = ItemViewHolder()
      holder.titleView = view.findViewById(ViewIds.hostTitle)
      holder.iconView = view.findViewById(ViewIds.removeIcon)
      view.tag = holder
    } else {
      view = convertView
      // A recycled row carries its holder in the tag, set when the row was first inflated.
      holder = convertView.tag as? ItemViewHolder
    }
    if (isRemovablePosition(position)) {
      val color = view.resources.getColor(ColorIds.customHostText)
      holder?.titleView?.setTextColor(color)
      // Click listeners are set on every bind because a recycled view may now show a different
      // position.
      holder?.iconView?.setOnClickListener { onRemoveClicked(position) }
      holder?.iconView?.visibility = View.VISIBLE
    } else {
      val color = view.resources.getColor(ColorIds.defaultHostText)
      holder?.titleView?.setTextColor(color)
      holder?.iconView?.visibility = View.GONE
    }
    holder?.titleView?.text = getItem(position)
    if (position == selectedPosition) {
      holder?.titleView?.setTypeface(null, Typeface.BOLD)
    } else {
      holder?.titleView?.setTypeface(Typeface.DEFAULT)
    }
    view.setOnClickListener { onSelectClicked(position) }
    return view
  }

  /**
   * Null lists count as empty. The selected index is stored without a range check, so -1 makes no
   * row bold.
   */
  fun updateData(hostNames: List<String?>?, removableHosts: List<String?>?, selected: Int) {
    items.clear()
    removableItems.clear()
    if (hostNames != null) {
      items.addAll(hostNames)
    }
    if (removableHosts != null) {
      removableItems.addAll(removableHosts)
    }
    selectedPosition = selected
    notifyDataSetChanged()
  }

  /**
   * For example, with two removable hosts only rows 0 and 1 qualify.
   */
  private fun isRemovablePosition(position: Int): Boolean = position >= 0 && position < removableItems.size

  private fun onRemoveClicked(position: Int) {
    listener.onItemRemoved(position)
  }

  private fun onSelectClicked(position: Int) {
    listener.onItemSelected(position)
  }
}
