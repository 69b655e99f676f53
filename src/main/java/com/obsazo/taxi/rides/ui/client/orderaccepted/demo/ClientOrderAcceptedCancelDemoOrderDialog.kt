/*
 * Shows a two-button bottom sheet for the demo order. The OrderStateSource is injected in
 * initialize through the host activity's component. The positive button only dismisses, while the
 * negative one calls clearDriverState and leaves the sheet open. In onStart, once the dialog
 * exists, its window is pinned to the bottom at full width with a transparent background.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted.demo

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.clientorder.ComponentProvider
import app.clientorder.OrderStateSource
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import app.common.createDialog
import databinding.BottomSheetButtonsBinding
import javax.inject.Inject

class ClientOrderAcceptedCancelDemoOrderDialog : AbstractionDialogFragment() {
    @Inject
    lateinit var interactor: OrderStateSource

    private fun applyBottomSheetWindow() {
        // Without a created dialog there is no window to adjust, so nothing happens.
        val dialog = dialog ?: return
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the attributes applies the new width to the window.
        window.attributes = attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun releaseResources() {}

    /**
     * interactor is set only when the host activity implements ComponentProvider and getComponent
     * returns a non-null component.
     */
    override fun initialize() {
        (hostActivity as? ComponentProvider)
            ?.getComponent()
            ?.injectCancelDemoOrderDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132017501)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // binding is null when the fragment has no activity, and createDialog then receives a null
        // view.
        val binding = activity?.layoutInflater?.let(BottomSheetButtonsBinding::inflate)
        binding?.positiveButton?.setOnClickListener {
            dismiss()
        }
        binding?.negativeButton?.setOnClickListener {
            interactor.clearDriverState()
        }

        return requireActivity().createDialog(
            view = binding?.root
        )
    }

    override fun onStart() {
        super.onStart()
        applyBottomSheetWindow()
    }
}
