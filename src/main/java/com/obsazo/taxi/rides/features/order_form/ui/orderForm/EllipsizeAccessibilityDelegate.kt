/*
 * Extends the RecyclerView's accessibility delegate so that an accessibility hover entering the
 * list first asks ViewUtils to show the full text of formMultilineellipsizetextviewTo.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import android.view.View
import android.view.accessibility.AccessibilityEvent

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate

import databinding.FormBinding

import views.ViewUtils

class EllipsizeAccessibilityDelegate(
    view: RecyclerView,
    private val binding: FormBinding
) : RecyclerViewAccessibilityDelegate(view) {
    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        // Only hover-enter events reach ViewUtils.showFullText, and every other event type skips
        // this branch.
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER) {
            ViewUtils.showFullText(binding.formMultilineellipsizetextviewTo)
        }
        // The base class runs for every event, hover or not, so the RecyclerView keeps its own
        // accessibility handling.
        super.onInitializeAccessibilityEvent(host, event)
    }
}
