package com.obsazo.taxi.rides.core.ui.badge

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.content.res.use
import kotlin.math.max
import app.resources.ResourceIds

/**
 * В качестве дочернего элемента поддерживает [View] или [ViewGroup].<br/>
 *
 * Лейаут позволяет задавать смещение <b>бейджа</b> в соответствии с размерами <b>якорного элемента</b>.
 * В зависимости от [android.view.View.getLayoutDirection] смещение может быть задано справа налево или слева направо.
 * По умолчанию бейдж располагается в последнем добавленном дочернем элементе.
 */
@SuppressLint("WrongConstant")
class BadgeLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
	defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

	/**
	 * Смещение бейджа в процентах относительно ширины якорного элемента
	 */
	fun setAnchorPercentX(anchorPercentX: Float) {
		// Layout is requested only when the value actually changes.
		if (this.anchorPercentX != anchorPercentX) {
			this.anchorPercentX = anchorPercentX
			requestLayout()
		}
	}

	/**
	 * Смещение бейджа в процентах относительно высоты якорного элемента
	 */
	fun setAnchorPercentY(anchorPercentY: Float) {
		if (this.anchorPercentY != anchorPercentY) {
			this.anchorPercentY = anchorPercentY
			requestLayout()
		}
	}

	/**
	 * Можно использовать как "ручку" точки привязки к якорному элементу.
	 * Значение <code>0.5</code> соответствует центру в px,
	 * значение <code>0.2</code> - отступу 20% от начала в px
	 */
	fun setOriginPercentX(originPercentX: Float) {
		if (this.originPercentX != originPercentX) {
			this.originPercentX = originPercentX
			requestLayout()
		}
	}

	/**
	 * Можно использовать как "ручку" точки привязки к якорному элементу.
	 * Значение <code>0.5</code> соответствует центру в px,
	 * значение <code>0.2</code> - отступу 20% от начала в px
	 */
	fun setOriginPercentY(originPercentY: Float) {
		if (this.originPercentY != originPercentY) {
			this.originPercentY = originPercentY
			requestLayout()
		}
	}

	/**
	 * Добавочное значение в px
	 */
	fun setOffsetX(offsetX: Int) {
		if (this.offsetX != offsetX) {
			this.offsetX = offsetX
			requestLayout()
		}
	}

	/**
	 * Добавочное значение в px
	 */
	fun setOffsetY(offsetY: Int) {
		if (this.offsetY != offsetY) {
			this.offsetY = offsetY
			requestLayout()
		}
	}

	/**
	 * Смещение бейджа в процентах относительно ширины якорного элемента
	 */
	private var anchorPercentX: Float = 0f

	/**
	 * Смещение бейджа в процентах относительно высоты якорного элемента
	 */
	private var anchorPercentY: Float = 0f

	/**
	 * Можно использовать как "ручку" точки привязки к якорному элементу.
	 * Значение <code>0.5</code> соответствует центру в px,
	 * значение <code>0.2</code> - отступу 20% от начала в px
	 */
	private var originPercentX: Float = 0f

	/**
	 * Можно использовать как "ручку" точки привязки к якорному элементу.
	 * Значение <code>0.5</code> соответствует центру в px,
	 * значение <code>0.2</code> - отступу 20% от начала в px
	 */
	private var originPercentY: Float = 0f

	/**
	 * Добавочное значение в px
	 */
	private var offsetX: Int = 0
	/**
	 * Добавочное значение в px
	 */
	private var offsetY: Int = 0

	private var badgeView: View? = null

	init {
		context.obtainStyledAttributes(attrs, ResourceIds.BadgeLayout, defStyleAttr, defStyleRes).use(::readAttributes)
	}

	/**
	 * Задает настройки лейаута по ресурсу стиля
	 */
	fun setStyle(@StyleRes styleId: Int) {
		// Every attribute is re-read. Any attribute missing from the style falls back to 0 rather
		// than keeping its current value.
		context.obtainStyledAttributes(styleId, ResourceIds.BadgeLayout).use {
			readAttributes(it)
			requestLayout()
		}
	}

	private fun readAttributes(a: TypedArray) {
		anchorPercentX = a.getFloat(ResourceIds.ANCHOR_PERCENT_X, 0f)
		anchorPercentY = a.getFloat(ResourceIds.ANCHOR_PERCENT_Y, 0f)
		originPercentX = a.getFloat(ResourceIds.ORIGIN_PERCENT_X, 0f)
		originPercentY = a.getFloat(ResourceIds.ORIGIN_PERCENT_Y, 0f)
		offsetX = a.getDimensionPixelSize(ResourceIds.OFFSET_X, 0)
		offsetY = a.getDimensionPixelSize(ResourceIds.OFFSET_Y, 0)
	}

	private fun resetTranslation(view: View) {
		view.translationX = 0f
		view.translationY = 0f
	}

	/**
	 * Разрешает бейджу выходить за свои границы
	 */
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		(parent as? ViewGroup)?.let {
			// This is applied to the direct parent each time the layout is attached, so the parent
			// does not clip this layout to its bounds or padding.
			it.clipChildren = false
			it.clipToPadding = false
		}
	}

	override fun hasOverlappingRendering(): Boolean {
		// Alpha on this layout is applied to each child separately rather than through an
		// offscreen layer, so where the badge and anchor overlap both show through.
		return false
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)
		val badgeView = badgeView ?: return
		// Example with default gravity: width 100, anchorPercentX 1, offsetX 4, originPercentX 0.5
		// and badge width 20 give layoutX 104 and translationX 94, so the badge centre sits 4 px
		// past the right edge. In RTL the translation is -94, which mirrors this to 4 px past the
		// left edge.
		val layoutX = width * anchorPercentX + offsetX
		val layoutY = height * anchorPercentY + offsetY
		if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
			badgeView.translationX = -layoutX + originPercentX * badgeView.measuredWidth
		} else {
			badgeView.translationX = layoutX - originPercentX * badgeView.measuredWidth
		}
		// Vertical placement is the same in both layout directions.
		badgeView.translationY = layoutY - originPercentY * badgeView.measuredHeight
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		var maxWidth = 0
		var maxHeight = 0
		var childState = 0
		// The last child is the badge. It is left out here so it never affects this layout's size.
		// With no children, count is -1 and the loop does not run.
		val count = childCount - 1
		for (i in 0 until count) {
			val child = getChildAt(i)
			if (child.visibility == VISIBLE) {
				measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
				maxWidth = max(maxWidth, child.measuredWidth)
				maxHeight = max(maxHeight, child.measuredHeight)
				childState = View.combineMeasuredStates(childState, child.measuredState)
			}
		}
		// Account for padding too
		maxWidth += paddingLeft + paddingRight
		maxHeight += paddingTop + paddingBottom

		// Check against our minimum height and width
		maxHeight = max(maxHeight, suggestedMinimumHeight)
		maxWidth = max(maxWidth, suggestedMinimumWidth)
		setMeasuredDimension(
			View.resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
			View.resolveSizeAndState(
				maxHeight,
				heightMeasureSpec,
				childState shl View.MEASURED_HEIGHT_STATE_SHIFT
			)
		)
		// The badge is measured after setMeasuredDimension with the same specs, so its measured
		// size exists for onLayout.
		badgeView?.let {
			measureChildWithMargins(it, widthMeasureSpec, 0, heightMeasureSpec, 0)
		}
	}

	override fun onViewAdded(child: View) {
		super.onViewAdded(child)
		// The previous badge becomes an ordinary child, so its offset is cleared.
		badgeView?.let(::resetTranslation)
		// Новый бейдж всегда заменяет предыдущий
		badgeView = getChildAt(childCount - 1)
	}

	override fun onViewRemoved(child: View) {
		super.onViewRemoved(child)
		// Removing a non-badge child leaves the badge as it is. Removing the badge promotes the
		// new last child.
		if (child == badgeView) {
			badgeView?.let(::resetTranslation)
			badgeView = if (childCount > 0) getChildAt(childCount - 1) else null
		}
	}
}
