/*
 * A Toolbar that hides its standard menu entries and instead shows icon buttons in a horizontal
 * container pinned to its end edge. Callers pass items to addMenuItems, and each item of type Icon
 * becomes an ImageView whose clicks run the item's clickListener. Each new button is inserted at
 * the front of the container but appended to buttonViews, so the on-screen order is the reverse of
 * the index order that menuItemAt uses.
 */
package com.obsazo.taxi.rides.core.common.view.toolbar

import app.common.DimensionUtils
import app.navigation.MenuItem as MenuItem2
import app.navigation.MenuType
import app.resources.ColorIds
import app.result.LayoutIds
import app.ui.ThemeUtils
import androidx.core.view.iterator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.R.attr as AttrDefaults

class ButtonRootToolbar @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = AttrDefaults.toolbarStyle,
) : Toolbar(context, attrs, defStyleAttr) {

	/**
	 * Holds buttons in the order they were added, which is the reverse of their order in the
	 * container.
	 */
	private val buttonViews = mutableListOf<View>()
	private val buttonContainer: LinearLayout = LayoutInflater
		.from(context)
		.inflate(LayoutIds.buttonRootToolbarContainer, null) as LinearLayout

	companion object {}

	init {
		// Gravity.END keeps the button container against the toolbar's end edge.
		addView(
			buttonContainer,
			Toolbar.LayoutParams(Gravity.END)
		)

		// Items are shown as buttons in the container instead of the standard menu
		menu.iterator().forEach { it.isVisible = false }
	}

	fun addMenuItems(vararg menuItems: MenuItem2) {
		// The index counts only within this call's varargs, so the first item of every call gets
		// no margin.
		menuItems.forEachIndexed { index, menuItem ->
			when (menuItem.menuType) {
				is MenuType.Icon -> addMenuButton(menuItem, index)
			}
		}
	}

	private fun addMenuButton(menuItem: MenuItem2, index: Int) {
		ImageView(context).apply {
			// Every item after the first gets a 16dp end margin, which separates it from the
			// button added before it. For example, adding A then B gives the container [B, A],
			// with B's margin before A.
			applyButtonLayout(this, index > 0)
			imageTintList = ThemeUtils.getColorStateListCompat(context, ColorIds.iconTint)
			setImageResource(menuItem.menuType.resId)
			setOnClickListener { onMenuButtonClick(menuItem, it) }
			// Inserting at position 0 makes each newer button appear before the older ones.
			buttonContainer.addView(this, 0)
			buttonViews += this
		}
	}

	private fun onMenuButtonClick(menuItem: MenuItem2, view: View) {
		menuItem.clickListener.invoke()
	}

	private fun applyButtonLayout(view: View, isMarginNeeded: Boolean) {
		view.layoutParams = LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.MATCH_PARENT,
		).apply {
			if (isMarginNeeded) {
				setMargins(0, 0, DimensionUtils.dpToPxSystem(16), 0)
			} else {
				setMargins(0, 0, 0, 0)
			}
		}

		view.setBackgroundResource(
			ThemeUtils.resolveThemeAttr(
				context,
				android.R.attr.selectableItemBackgroundBorderless,
			)
		)
	}

	/**
	 * Returns null for any index outside buttonViews, including negative ones.
	 */
	fun menuItemAt(index: Int): View? = buttonViews.getOrNull(index)

	fun getFirstMenuItem(): View? = menuItemAt(0)

	override fun setNavigationIcon(resId: Int) {
		// A resource id of zero or below clears the icon through the Drawable overload instead of
		// reaching super.
		if (resId <= 0) {
			setNavigationIcon(null)
		} else {
			super.setNavigationIcon(resId)
		}
	}
}
