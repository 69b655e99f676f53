/*
 * Helpers for tooltip placement. They attach or detach global layout listeners only while the tree
 * observer is alive, and they measure a view's on-screen rectangle from its measured size or its
 * position inside a container. The rectangle helpers reuse file-level scratch objects between
 * calls.
 */
package app.tooltip2

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

private val tmpLocation = IntArray(2)

private val anchorRect = Rect()
private val containerRect = Rect()

/**
 * A ViewTreeObserver that is no longer alive throws IllegalStateException on add or remove, so the
 * call is skipped instead.
 */
internal fun View.addGlobalLayoutListenerSafely(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    if (viewTreeObserver.isAlive) {
        viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}

internal fun View.removeGlobalLayoutListenerSafely(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    if (viewTreeObserver.isAlive) {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}

internal fun View.getScreenBounds(out: Rect): Boolean {
    if (!isAttachedToWindow) {
        return false
    }
    getLocationOnScreen(tmpLocation)
    val x = tmpLocation[0]
    val y = tmpLocation[1]
    out.set(x, y, x + measuredWidth, y + measuredHeight)
    return true
}

/**
 * For example, an anchor at screen (100, 300) sized 50x20 inside a container at (0, 200) gives
 * (100, 100, 150, 120). If either view is detached, the method returns false and leaves out
 * untouched.
 */
internal fun View.computeRelativeBounds(containerView: View, out: Rect): Boolean {
    val hasAnchorRect = getScreenBounds(anchorRect)
    val hasContainerRect = containerView.getScreenBounds(containerRect)
    if (!hasAnchorRect || !hasContainerRect) {
        return false
    }
    val x = anchorRect.left - containerRect.left
    val y = anchorRect.top - containerRect.top
    out.set(x, y, x + anchorRect.width(), y + anchorRect.height())
    return true
}
