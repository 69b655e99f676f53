/*
 * For horizontal right-to-left lists, swaps the scroll backward and forward actions both in the
 * node info given to accessibility services and in the actions they perform. Vertical or
 * left-to-right lists pass through to LinearLayoutManager unchanged.
 */
package com.obsazo.taxi.rides.core.common.view.accessibility

import android.content.Context
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class AccessibilityLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
    /**
     * A getter, so it follows orientation and layout direction changes on every call.
     */
    private val shouldSwapScrollActions get() = orientation == HORIZONTAL && isLayoutRTL

    override fun onInitializeAccessibilityNodeInfo(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        info: AccessibilityNodeInfoCompat,
    ) {
        super.onInitializeAccessibilityNodeInfo(recycler, state, info)
        if (shouldSwapScrollActions) {
            val scrolLeftAction = info.actionList.firstOrNull { it.id == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD }
            val scrolRightAction = info.actionList.firstOrNull { it.id == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD }
            // Both actions are removed before either is re-added, so the re-added actions are not
            // removed. At the start of an RTL list, where only forward exists, the node ends up
            // offering only backward.
            if (scrolLeftAction != null) {
                info.removeAction(scrolLeftAction)
            }
            if (scrolRightAction != null) {
                info.removeAction(scrolRightAction)
            }
            if (scrolRightAction != null) {
                info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD)
                info.isScrollable = true
            }
            if (scrolLeftAction != null) {
                info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD)
                info.isScrollable = true
            }
        }
    }

    override fun performAccessibilityAction(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        action: Int,
        args: Bundle?,
    ): Boolean {
        // Maps the swapped action back before delegating. In RTL horizontal mode, a requested
        // ACTION_SCROLL_BACKWARD runs LinearLayoutManager's forward scroll, and the reverse. Other
        // actions pass unchanged.
        val performAction = when {
            !shouldSwapScrollActions -> action
            action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD -> AccessibilityNodeInfo.ACTION_SCROLL_FORWARD
            action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD -> AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD
            else -> action
        }
        return super.performAccessibilityAction(recycler, state, performAction, args)
    }
}
