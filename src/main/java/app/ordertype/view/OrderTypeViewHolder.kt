/*
 * Shows one order type as a list row with a title, an icon loaded from a URL, and markers that
 * depend on selection. bind stores the item and applies everything; setSelected later reapplies
 * only the selection-dependent views, and a click reports the stored item's id. The stored item is
 * lateinit, so bind must run before any click or setSelected call, or reading it throws
 * UninitializedPropertyAccessException.
 */
package app.ordertype.view

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.accessibility.ItemAccessibilityDelegate
import app.common.loadImageWithCallback
import app.common.setVisibleOrGone
import app.common.setVisibleOrInvisible
import app.ordertypes.IconSource as IconUiSource
import app.ordertypes.OrderTypeUi
import app.resources2.DrawableRes
import app.resources2.IdResources

internal class OrderTypeViewHolder(
    @LayoutRes layoutRes: Int,
    parent: ViewGroup,
    private val clickListener: (String) -> Unit
) : BaseOrderTypeViewHolder(layoutRes, parent) {

    private val accessibilityDelegate = ItemAccessibilityDelegate()
    private val badgeView: View = itemView.findViewById(IdResources.order_type_new)
    private val selectionView: View = itemView.findViewById(IdResources.order_type_selection)
    private val iconView: ImageView = itemView.findViewById(IdResources.order_type_image)
    private val highlightView: View = itemView.findViewById(IdResources.order_type_image_highlight)
    private val titleView: TextView = itemView.findViewById(IdResources.order_type_text)
    private val newLabelView: View = itemView.findViewById(IdResources.order_type_new_label)
    private lateinit var orderType: OrderTypeUi

    init {
        itemView.accessibilityDelegate = accessibilityDelegate
        // The listener is set once per holder and reads the bound item at click time, so it stays
        // correct after the row is rebound.
        itemView.setOnClickListener { notifyClick(it) }
    }

    private fun notifyClick(view: View) {
        clickListener(orderType.id)
    }

    private fun applySelection(selected: Boolean) {
        accessibilityDelegate.selected = selected
        // The new label shows only for a new, unselected item and is invisible otherwise, which
        // keeps its space. The badge needs both selection and a description and is gone otherwise.
        newLabelView.setVisibleOrInvisible(orderType.isNew && !selected)
        highlightView.setBackgroundResource(
            if (selected) {
                DrawableRes.order_type_background
            } else {
                // Resources.ID_NULL is 0, which makes setBackgroundResource clear the highlight
                // background.
                Resources.ID_NULL
            }
        )
        badgeView.setVisibleOrGone(isBadgeVisible(selected))
    }

    private fun isBadgeVisible(selected: Boolean): Boolean {
        return selected && orderType.hasDescription
    }

    private fun loadIcon(iconType: IconUiSource.Url) {
        iconView.loadImageWithCallback(
            url = iconType.url,
            onReadyCallback = ::onIconLoaded
        )
    }

    private fun onIconLoaded(loaded: Boolean): Boolean {
        // The selection view is made visible on every callback, whatever the loaded flag says.
        selectionView.setVisibleOrGone(true)
        return false
    }

    override fun bind(orderType: OrderTypeUi, selected: Boolean) {
        accessibilityDelegate.setTitle(orderType.title)
        this.orderType = orderType
        titleView.text = orderType.title
        when (val type = orderType.iconUrl) {
            is IconUiSource.Url -> loadIcon(type)
            else -> {}
        }
        // applySelection below sets this label again and hides it when the item is selected.
        newLabelView.setVisibleOrInvisible(orderType.isNew)
        applySelection(selected)
    }

    override fun setSelected(selected: Boolean) {
        applySelection(selected)
    }

}
