/*
 * Base for order-type list rows. The constructor inflates the given layout against the parent
 * without attaching it, and subclasses must support both a full bind and a selection-only update.
 */
package app.ordertype.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.ordertypes.OrderTypeUi

internal abstract class BaseOrderTypeViewHolder(
    @LayoutRes resId: Int,
    parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(resId, parent, false)) {

    abstract fun bind(orderType: OrderTypeUi, selected: Boolean)

    abstract fun setSelected(selected: Boolean)
}
