/*
 * Finds the free rectangle inside a CoordinatorLayout that is left after excluding views listed
 * per side in ConstraintBoundsIds. Each side starts at the container's padded edge. Every listed
 * child that is found and not GONE then tightens that side to its facing edge plus margin. Missing
 * ids and GONE views are skipped. The values come from laid-out child positions, so they reflect
 * the last layout pass. Nothing checks that the result has positive size.
 */
package app.coordinator

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.common.findChildViewById
import app.common.isLayoutLtr
import kotlin.math.max
import kotlin.math.min

/**
 * Geometric constraints calculator. It looks for bounds excluding rectangle
 * with (top, bottom, left, right) bounds represented by arrays of views
 */
object ConstraintBoundsCalculator {

  /**
   * Example: height 1000, no padding, a listed view with top 800 and top margin 16: bottom becomes
   * 784. The smallest candidate wins.
   */
  private fun findBottomLimit(layout: CoordinatorLayout, ids: IntArray): Int {
    var bottom = layout.measuredHeight - layout.paddingBottom
    for (id in ids) {
      val view = layout.findChildViewById(id) ?: continue
      if (view.visibility == View.GONE) {
        continue
      }
      val margins = view.layoutParams as? MarginLayoutParams
      val candidate = view.top - (margins?.topMargin ?: 0)
      bottom = min(bottom, candidate)
    }
    return bottom
  }

  /**
   * In RTL, end views sit on the left, so endIds bound the left side. findRightLimit mirrors this.
   */
  private fun findLeftLimit(layout: CoordinatorLayout, startIds: IntArray, endIds: IntArray): Int {
    val isRtl = !layout.isLayoutLtr()
    val ids = if (isRtl) endIds else startIds
    var left = layout.paddingLeft
    for (id in ids) {
      val view = layout.findChildViewById(id) ?: continue
      if (view.visibility == View.GONE) {
        continue
      }
      val margins = view.layoutParams as? MarginLayoutParams
      val candidate = view.right + (margins?.rightMargin ?: 0)
      left = max(left, candidate)
    }
    return left
  }

  private fun findRightLimit(layout: CoordinatorLayout, startIds: IntArray, endIds: IntArray): Int {
    val isRtl = !layout.isLayoutLtr()
    val ids = if (isRtl) startIds else endIds
    var right = layout.measuredWidth - layout.paddingRight
    for (id in ids) {
      val view = layout.findChildViewById(id) ?: continue
      if (view.visibility == View.GONE) {
        continue
      }
      val margins = view.layoutParams as? MarginLayoutParams
      val candidate = view.left - (margins?.leftMargin ?: 0)
      right = min(right, candidate)
    }
    return right
  }

  /**
   * The largest bottom edge plus bottom margin wins. With no usable views, the limit stays at
   * paddingTop.
   */
  private fun findTopLimit(layout: CoordinatorLayout, ids: IntArray): Int {
    var top = layout.paddingTop
    for (id in ids) {
      val view = layout.findChildViewById(id) ?: continue
      if (view.visibility == View.GONE) {
        continue
      }
      val margins = view.layoutParams as? MarginLayoutParams
      val candidate = view.bottom + (margins?.bottomMargin ?: 0)
      top = max(top, candidate)
    }
    return top
  }

  /**
   * The four sides are found independently, in the container's coordinates.
   */
  fun computeBounds(container: CoordinatorLayout, boundsIds: ConstraintBoundsIds, out: Rect) {
    out.left = findLeftLimit(container, boundsIds.startIds, boundsIds.endIds)
    out.top = findTopLimit(container, boundsIds.topIds)
    out.right = findRightLimit(container, boundsIds.startIds, boundsIds.endIds)
    out.bottom = findBottomLimit(container, boundsIds.bottomIds)
  }
}
