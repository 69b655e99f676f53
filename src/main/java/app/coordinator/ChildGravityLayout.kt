/*
 * Works out where a child view sits inside a bounding rectangle from its CoordinatorLayout
 * gravity, like Gravity.apply but counting the child's margins. layoutChild turns relative gravity
 * into absolute gravity using the layout direction. It then calls one horizontal helper and one
 * vertical helper. Each helper writes only its own pair of edges into the output Rect, so the two
 * calls together fill all four sides. The helpers use measured sizes, so the child must already be
 * measured. When moveInside is set, a child that overflows on its far side is pulled back so that
 * side and its margin fit.
 */
package app.coordinator

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Analog of [Gravity.apply]. Takes into account [MarginLayoutParams]
 */
object ChildGravityLayout {

  /**
   * The left edge goes at rect.left plus the left margin. With moveInside, if the right edge plus
   * the right margin passes rect.right, the child is right-aligned instead. Example: rect 0..100,
   * margins 10 and 10, width 90: 10+90+10=110 > 100, so target=100-10-90=0.
   */
  private fun positionStart(view: View, rect: Rect, moveInside: Boolean, outRect: Rect) {
    var target = rect.left
    val viewMargins = view.layoutParams as? MarginLayoutParams
    target += (viewMargins?.leftMargin ?: 0)
    var boundRight = target + view.measuredWidth
    if (boundRight + (viewMargins?.rightMargin ?: 0) > rect.right && moveInside) {
      target = rect.right - (viewMargins?.rightMargin ?: 0) - view.measuredWidth
      boundRight = target + view.measuredWidth
    }
    outRect.left = target
    outRect.right = boundRight
  }

  /**
   * Vertical twin of positionStart: the top margin applies first, and the bottom margin triggers
   * the pull-back.
   */
  private fun positionTop(view: View, rect: Rect, moveInside: Boolean, outRect: Rect) {
    var target = rect.top
    val viewMargins = view.layoutParams as? MarginLayoutParams
    target += (viewMargins?.topMargin ?: 0)
    var boundBottom = target + view.measuredHeight
    if (boundBottom + (viewMargins?.bottomMargin ?: 0) > rect.bottom && moveInside) {
      target = rect.bottom - (viewMargins?.bottomMargin ?: 0) - view.measuredHeight
      boundBottom = target + view.measuredHeight
    }
    outRect.top = target
    outRect.bottom = boundBottom
  }

  /**
   * The right edge goes at rect.right minus the right margin. With moveInside, if the left margin
   * would cross rect.left, the child is left-aligned instead, even if it then passes its right
   * margin. Example: rect 0..100, margins 10, width 90: target 0, and 0-10 < 0, so the child moves
   * to 10..100.
   */
  private fun positionEnd(view: View, rect: Rect, moveInside: Boolean, outRect: Rect) {
    var target = rect.right
    val viewMargins = view.layoutParams as? MarginLayoutParams
    target -= (viewMargins?.rightMargin ?: 0) + view.measuredWidth
    var boundRight = target + view.measuredWidth
    if (target - (viewMargins?.leftMargin ?: 0) < rect.left && moveInside) {
      target = rect.left + (viewMargins?.leftMargin ?: 0)
      boundRight = target + view.measuredWidth
    }
    outRect.left = target
    outRect.right = boundRight
  }

  /**
   * Centres on rect.centerX(). A left margin shifts the child right and a right margin shifts it
   * left, so equal margins cancel. There is no clamping, so a wide child can overflow. Example:
   * rect 0..100, width 81: 81/2=40, giving 10..91.
   */
  private fun positionCenterHorizontal(view: View, rect: Rect, outRect: Rect) {
    var target = rect.centerX() - view.measuredWidth / 2
    val viewMargins = view.layoutParams as? MarginLayoutParams
    target += (viewMargins?.leftMargin ?: 0)
    target -= (viewMargins?.rightMargin ?: 0)
    outRect.left = target
    outRect.right = outRect.left + view.measuredWidth
  }

  /**
   * Vertical twin of positionCenterHorizontal: the top margin pushes down and the bottom margin
   * pushes up.
   */
  private fun positionCenterVertical(view: View, rect: Rect, outRect: Rect) {
    var target = rect.centerY() - view.measuredHeight / 2
    val viewMargins = view.layoutParams as? MarginLayoutParams
    target += (viewMargins?.topMargin ?: 0)
    target -= (viewMargins?.bottomMargin ?: 0)
    outRect.top = target
    outRect.bottom = outRect.top + view.measuredHeight
  }

  /**
   * Vertical twin of positionEnd, anchored to rect.bottom, with the top margin deciding the
   * pull-back.
   */
  private fun positionBottom(view: View, rect: Rect, moveInside: Boolean, outRect: Rect) {
    var target = rect.bottom
    val viewMargins = view.layoutParams as? MarginLayoutParams
    target -= (viewMargins?.bottomMargin ?: 0) + view.measuredHeight
    var boundBottom = target + view.measuredHeight
    if (target - (viewMargins?.topMargin ?: 0) < rect.top && moveInside) {
      target = rect.top + (viewMargins?.topMargin ?: 0)
      boundBottom = target + view.measuredHeight
    }
    outRect.top = target
    outRect.bottom = boundBottom
  }

  /**
   * The child's layoutParams must be CoordinatorLayout.LayoutParams, or the cast throws
   * ClassCastException. Only outLayout is written.
   */
  fun layoutChild(child: View, bounds: Rect, layoutDirection: Int, moveInside: Boolean, outLayout: Rect) {
    val lp = child.layoutParams as CoordinatorLayout.LayoutParams
    var gravity = lp.gravity
    // The default applies only when no gravity bits are set at all. A gravity of BOTTOM alone
    // leaves the horizontal bits at zero, which centres the child horizontally.
    if (gravity == 0) {
      gravity = Gravity.TOP or Gravity.START
    }
    // This maps START and END to LEFT and RIGHT, so only the absolute constants need matching
    // below. In RTL, START becomes RIGHT.
    gravity = Gravity.getAbsoluteGravity(gravity, layoutDirection)
    val horizontalGravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
    val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
    // Any horizontal value other than LEFT or RIGHT, including CENTER_HORIZONTAL, FILL and zero,
    // is centred.
    when (horizontalGravity) {
      Gravity.LEFT -> positionStart(child, bounds, moveInside, outLayout)
      Gravity.RIGHT -> positionEnd(child, bounds, moveInside, outLayout)
      else -> positionCenterHorizontal(child, bounds, outLayout)
    }
    when (verticalGravity) {
      Gravity.TOP -> positionTop(child, bounds, moveInside, outLayout)
      Gravity.BOTTOM -> positionBottom(child, bounds, moveInside, outLayout)
      else -> positionCenterVertical(child, bounds, outLayout)
    }
  }
}
