/*
 * A base CoordinatorLayout behavior in which the subclass computes the child's bounds in
 * calculateLayout. onLayoutChild lays the child out at those bounds, and dependency changes or
 * removals only shift it to match. onLayoutApplied runs after every such pass. The parent is held
 * weakly, so requestParentLayout can ask for a new layout without keeping the parent alive.
 */
package com.obsazo.taxi.rides.core.common.view.behaviors

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import java.lang.ref.WeakReference

abstract class BaseBehavior<T : View>(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<T>(context, attrs) {

    private var parentRef: WeakReference<CoordinatorLayout>? = null
    /**
     * A scratch rectangle reused by every calculateLayout call. Its contents are valid only right
     * after that call.
     */
    private val layoutBounds = Rect()

    private fun clearParentRef() {
        parentRef = null
    }

    private fun storeParentRef(parent: CoordinatorLayout) {
        // The reference is replaced only when a different parent lays out the child.
        if (parentRef?.get() != parent) {
            parentRef = WeakReference(parent)
        }
    }

    protected fun requestParentLayout() {
        // Does nothing before the first onLayoutChild, after detachment, or once the parent is
        // collected.
        parentRef?.get()?.requestLayout()
    }

    protected abstract fun calculateLayout(parentView: CoordinatorLayout, childView: T, outLayout: Rect)

    protected abstract fun onLayoutApplied(parentView: CoordinatorLayout, childView: T)

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: T, dependency: View): Boolean {
        calculateLayout(parent, child, layoutBounds)
        // Only bottom and left are compared. If the computed bottom is 500 and the child's is 480,
        // the child moves down 20. A change in size is not applied until the next onLayoutChild.
        val dyBottom = layoutBounds.bottom - child.bottom
        val dx = layoutBounds.left - child.left
        if (dyBottom != 0 || dx != 0) {
            child.offsetTopAndBottom(dyBottom)
            child.offsetLeftAndRight(dx)
            onLayoutApplied(parent, child)
            // True tells CoordinatorLayout the child's position changed.
            return true
        }
        onLayoutApplied(parent, child)
        return false
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: T, dependency: View) {
        calculateLayout(parent, child, layoutBounds)
        val dyBottom = layoutBounds.bottom - child.bottom
        val dx = layoutBounds.left - child.left
        if (dyBottom != 0 || dx != 0) {
            child.offsetTopAndBottom(dyBottom)
            child.offsetLeftAndRight(dx)
        }
        onLayoutApplied(parent, child)
    }

    override fun onDetachedFromLayoutParams() {
        clearParentRef()
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: T, layoutDirection: Int): Boolean {
        storeParentRef(parent)
        calculateLayout(parent, child, layoutBounds)
        child.layout(layoutBounds.left, layoutBounds.top, layoutBounds.right, layoutBounds.bottom)
        onLayoutApplied(parent, child)
        // True means this behavior did the layout, so CoordinatorLayout skips its default layout
        // for the child.
        return true
    }
}
