/*
 * Lists cancellation reasons as buttons and reports the user's pick to the host through activity
 * results. One flat reasons list holds top-level reasons, which have a parentId of null or 0 and
 * get buttons, and child reasons whose parentId equals a parent's id, which appear in a popup
 * menu. Button clicks and menu-item clicks both end in onReasonSelected. That method finds the
 * reason by id, always reports "RESULT_CANCEL_REASON_CLICKED" and then acts on its type. Ids
 * travel as Int through view tags and menu item ids and are compared back as Long.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel

import app.common.sendActivityResult
import app.ui.binding8.BottomSheetButtonBinding
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.data.data.Reason
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

class ClientCancelReasonChooserDialog : BaseBottomSheetDialogFragment(),
    View.OnClickListener,
    PopupMenu.OnMenuItemClickListener {

    /**
     * The cast is unchecked, so only the fact that the value is a List is verified, not its
     * elements.
     */
    private val reasons: List<Reason> by lazy {
        val key = "ARG_PARAMS"
        val value = requireArguments().get(key)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$key\"")
        @Suppress("UNCHECKED_CAST")
        value as? List<Reason>
            ?: throw ClassCastException("Can't cast an argument with the key \"$key\" to ${List::class.java}")
    }
    private val binding by ViewBindingDelegate(this, BottomSheetButtonBinding::class)

    override val layoutRes: Int get() = R.layout.bottom_sheet_button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addTopLevelReasons()
        with(binding) {
            actionButton.setOnClickListener { onDismissClick(this@ClientCancelReasonChooserDialog, it) }
        }
    }

    /**
     * index counts only the buttons actually added, so top-level reasons keep list order even with
     * children between them. For [A top, B child, C top], A goes in at position 1 and C at
     * position 2.
     */
    private fun addTopLevelReasons() {
        var index = 0
        reasons.forEach { reason ->
            if (reason.parentId == null || reason.parentId == 0L) {
                addReasonButton(reason, index++)
            }
        }
    }

    override fun onClick(v: View) {
        if (v is Button) {
            // The tag is the Int set in addReasonButton, and only reason buttons get this
            // listener.
            val reasonId = v.getTag() as Int
            onReasonSelected(reasonId, v)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val reasonId = item.itemId
        // View is null here, so a "menu"-type child picked from the popup cannot open a further
        // popup.
        return onReasonSelected(reasonId, null)
    }

    private fun addReasonButton(reason: Reason, index: Int) {
        // Sizes are in dp scaled by the system density; at a density of 2.0 this gives a 32 px
        // bottom margin and a 100 px minimum height.
        val scale = Resources.getSystem().displayMetrics.density
        // If the fragment has no activity, no button is added.
        activity?.let {
            val menuButton = MaterialButton(it)
            menuButton.tag = reason.id.toInt()
            menuButton.text = reason.text
            val buttonParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            buttonParams.bottomMargin = (8 * 2 * scale).toInt()
            menuButton.layoutParams = buttonParams
            menuButton.minimumHeight = (50 * scale).toInt()
            // A null transformation method shows the reason text exactly as given, without the
            // button's default caps transformation.
            menuButton.transformationMethod = null
            // The offset of 1 keeps every reason button after whatever view sits first in
            // contentLayout.
            binding.contentLayout.addView(menuButton, index + 1)
            menuButton.setOnClickListener(this)
        }
    }

    private fun getChildReasons(parent: Reason): ArrayList<Reason> {
        val popupMenuList = ArrayList<Reason>()
        for (i in reasons.indices) {
            // Children come back in list order, and that order becomes the menu order.
            if (reasons[i].parentId != null && reasons[i].parentId == parent.id) {
                popupMenuList.add(reasons[i])
            }
        }
        return popupMenuList
    }

    private fun showSubMenu(reason: Reason, v: View) {
        val popupMenu = activity?.let {
            PopupMenu(it, v, Gravity.START)
        }

        val submenus = getChildReasons(reason)
        // A parent with no children opens no popup, but the click has already been reported and
        // onReasonSelected still returns true.
        if (!submenus.isNullOrEmpty()) {
            for (i in submenus.indices) {
                popupMenu?.menu?.add(Menu.NONE, submenus[i].id.toInt(), i, submenus[i].text);
            }
            popupMenu?.setOnMenuItemClickListener(this)
            popupMenu?.show()
        }
    }

    private fun onReasonSelected(reasonId: Int, v: View?): Boolean {
        // An unknown id sends nothing and returns false.
        val reason = reasons.find { it.id == reasonId.toLong() }
        if (reason != null) {
            // Sent for every found reason before its type is handled, including types matched by
            // no branch below.
            sendActivityResult("RESULT_CANCEL_REASON_CLICKED", Pair("ARG_REASON_ID", reason.id))
            when (reason.type) {
                // Null and "url" types both send the whole reason as
                // "RESULT_CANCEL_ORDER_WITH_REASON" and leave this sheet open.
                null -> {
                    sendResult(reason)
                    return true
                }
                "url" -> {
                    sendResult(reason)
                    return true
                }
                "menu" -> {
                    v?.let { showSubMenu(reason, it) }
                    return true
                }
                "other" -> {
                    // For "other", the host is asked to show the free-text dialog and this sheet
                    // closes; any other type falls through and returns false.
                    showOtherReasonDialog(reason)
                    dismissAllowingStateLoss()
                    return true
                }
            }
            return false
        }
        return false
    }

    private fun showOtherReasonDialog(reason: Reason) {
        sendActivityResult("RESULT_SHOW_OTHER_CANCEL_REASON_DIALOG", Pair("ARG_REASON", reason))
    }

    private fun sendResult(reason: Reason) {
        sendActivityResult("RESULT_CANCEL_ORDER_WITH_REASON", Pair("ARG_REASON", reason))
    }

    companion object {
        fun newInstance(params: List<Reason>): ClientCancelReasonChooserDialog {
            return ClientCancelReasonChooserDialog().apply {
                arguments = bundleOf("ARG_PARAMS" to params)
            }
        }

        private fun onDismissClick(dialog: ClientCancelReasonChooserDialog, view: View) {
            // Closes the sheet without reporting any reason.
            dialog.dismiss()
        }
    }
}
