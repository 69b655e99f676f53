/*
 * Bottom sheet that turns a flat list of Reason objects into a menu of problems with an accepted
 * order. Reasons whose parentId is null or 0 become buttons. The others are children, matched to a
 * parent by parentId and shown in a popup. Button clicks and popup item clicks both resolve an id
 * back to a Reason in onReasonSelected. It reports the click and then, by the reason's type, sends
 * a final result, opens the popup or asks the host for the free-text dialog.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.data.data.Reason
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.databinding.ClientOrderProblemChooserBinding
import com.google.android.material.button.MaterialButton
import app.common.sendActivityResult

class OrderAcceptedProblemChooserDialog : BaseBottomSheetDialogFragment(),
    View.OnClickListener,
    PopupMenu.OnMenuItemClickListener {

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"

        fun newInstance(params: List<Reason>): OrderAcceptedProblemChooserDialog {
            return OrderAcceptedProblemChooserDialog().apply {
                arguments = bundleOf(ARG_PARAMS to params)
            }
        }
    }

    private val binding by ViewBindingDelegate(this, ClientOrderProblemChooserBinding::class)
    /**
     * Lazy: a missing argument throws, and a non-List value throws ClassCastException, but the
     * element types are not checked.
     */
    private val reasons: List<Reason> by lazy {
        val value = requireArguments().get(ARG_PARAMS)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$ARG_PARAMS\"")
        @Suppress("UNCHECKED_CAST")
        value as? List<Reason>
            ?: throw ClassCastException("Can't cast an argument with the key \"$ARG_PARAMS\" to ${List::class.java}")
    }

    override val layoutRes: Int
        get() = R.layout.client_order_problem_chooser

    override fun onClick(v: View) {
        if (v is Button) {
            // addReasonButton set the tag to the reason id as an Int; only Button views are
            // handled.
            val id = v.tag as Int
            onReasonSelected(id, v)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addReasonButtons()
        binding.actionButton.setOnClickListener { onCloseClick() }
    }

    private fun addReasonButtons() {
        // Counts only the buttons actually added, so skipped child reasons leave no gaps in the
        // insertion positions.
        var buttonIndex = 0
        for (i in reasons.indices) {
            val reason = reasons[i]
            // If parentId is not 0 this is not top level reason - it will be added as submenu to another reason
            if (reason.parentId != null && reason.parentId != 0L) continue

            addReasonButton(reason, buttonIndex)
            buttonIndex++
        }
    }

    private fun addReasonButton(reason: Reason, buttonIndex: Int) {
        val density = Resources.getSystem().displayMetrics.density
        val button = MaterialButton(requireActivity())
        button.tag = reason.id.toInt()
        button.text = reason.text
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Four times 4 dp, so 16 dp in pixels from the system display density: at density 2.75
        // this is 44 px.
        layoutParams.bottomMargin = (4 * 4 * density).toInt()
        button.layoutParams = layoutParams
        // Clearing the transformation shows the reason text as given, without any all-caps
        // transform from the button style.
        button.transformationMethod = null
        // Offset by one so the buttons go after the child already at index 0 of contentLayout, in
        // list order.
        binding.contentLayout.addView(button, buttonIndex + 1)
        button.setOnClickListener(this)
    }

    private fun finishWithReason(reason: Reason) {
        sendActivityResult("RESULT_DONE_ORDER_WITH_PROBLEM", "ARG_REASON" to reason)
    }

    private fun getChildReasons(parent: Reason): ArrayList<Reason> {
        val children = ArrayList<Reason>()
        for (i in reasons.indices) {
            if (reasons[i].parentId != null && reasons[i].parentId == parent.id) {
                children.add(reasons[i])
            }
        }
        return children
    }

    private fun onReasonSelected(id: Int, v: View?): Boolean {
        // The Int id is widened back to Long for the match; an unknown id returns false without
        // sending anything.
        val reason = reasons.find { it.id == id.toLong() }
        if (reason != null) {
            // Sent for every found reason before its type is examined, including unknown types
            // that then return false.
            sendActivityResult("RESULT_REASON_CLICKED", "ARG_REASON_ID" to reason.id)
            return when (reason.type) {
                null -> {
                    finishWithReason(reason)
                    true
                }

                "menu" -> {
                    // Popup items pass a null view, so a child whose type is menu reports the
                    // click but opens no further popup.
                    if (v != null) {
                        showSubmenu(reason, v)
                    }
                    true
                }

                "url" -> {
                    finishWithReason(reason)
                    true
                }

                "other" -> {
                    showOtherReasonDialog(reason)
                    true
                }

                else -> false
            }
        }
        return false
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun showSubmenu(reason: Reason, v: View) {
        val activity: FragmentActivity? = activity
        val popup = activity?.let {
            PopupMenu(it, v, Gravity.START)
        }
        // With no children nothing is shown; popup is null when the fragment has no activity, and
        // then every call below does nothing.
        val children = getChildReasons(reason)
        if (children.isNotEmpty()) {
            for (i in children.indices) {
                // The item id is the child's id as an Int and its order is the child's position,
                // so onMenuItemClick can resolve it through onReasonSelected.
                popup?.menu?.add(0, children[i].id.toInt(), i, children[i].text)
            }
            popup?.setOnMenuItemClickListener(this)
            popup?.show()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return onReasonSelected(item.itemId, null)
    }

    private fun showOtherReasonDialog(reason: Reason) {
        sendActivityResult("RESULT_SHOW_OTHER_REASON_DIALOG", "ARG_REASON" to reason)
    }
}
