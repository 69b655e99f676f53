/*
 * A FrameLayout that offers each intercept and touch event to its TouchHandlers before its own
 * FrameLayout handling. Handlers are asked in list order, and the first that returns true stops
 * the rest. Additions and removals queued in the two pending lists are applied after each pass, so
 * the handlers list is not changed while being iterated.
 */
package com.obsazo.taxi.rides.core.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchHandlerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var dispatching = false
    private val handlers = ArrayList<TouchHandler>()
    private val handlersToAdd = mutableListOf<TouchHandler>()
    private val handlersToRemove = mutableListOf<TouchHandler>()

    interface TouchHandler {
        fun handleTouch(event: MotionEvent): Boolean
        fun interceptTouch(event: MotionEvent): Boolean
    }

    // Applies the handler changes queued while an event was being dispatched
    private fun applyPendingChanges() {
        // Removals are applied before additions, so a handler queued both to add and to remove in
        // one pass is dropped.
        handlersToAdd.removeAll(handlersToRemove)
        handlers.removeAll(handlersToRemove)
        handlers.addAll(handlersToAdd)
        handlersToRemove.clear()
        handlersToAdd.clear()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        dispatching = true
        val handled = handlers.any { it.interceptTouch(ev) }
        dispatching = false
        applyPendingChanges()
        // Returning true from intercept makes this layout take the gesture away from its children.
        return handled || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dispatching = true
        val handled = handlers.any { it.handleTouch(event) }
        dispatching = false
        applyPendingChanges()
        return handled || super.onTouchEvent(event)
    }
}
