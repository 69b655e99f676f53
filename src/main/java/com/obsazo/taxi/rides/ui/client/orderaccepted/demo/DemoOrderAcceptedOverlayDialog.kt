/*
 * Shows a full-screen demo overlay that cannot be closed by back press or an outside touch. Its
 * only exit is the phone_btn button, which dismisses the dialog and then calls clearDriverState on
 * the injected OrderStateSource. The fragment instance is retained across activity recreation, and
 * the window is stretched to fill the screen in onStart.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted.demo

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.clientorder.ComponentProvider
import app.clientorder.OrderStateSource
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import javax.inject.Inject

class DemoOrderAcceptedOverlayDialog : AbstractionDialogFragment() {

    @Inject
    lateinit var interactor: OrderStateSource

    private fun dismissAndAccept() {
        dismiss()
        interactor.clearDriverState()
    }

    private fun applyOverlayWindow() {
        val dialog = dialog ?: return
        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Unlike the cancel sheet, height is also stretched, and the background is left as the
        // theme sets it.
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = attributes
    }

    override fun releaseResources() {}

    override fun initialize() {
        (hostActivity as? ComponentProvider)
            ?.getComponent()
            ?.injectDemoOverlayDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance when the activity is recreated instead of creating a new
        // one.
        retainInstance = true
        setStyle(STYLE_NORMAL, 2132017501)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the activity's inflater instead of the supplied one, without attaching to
        // container.
        return LayoutInflater.from(activity).inflate(
            2131558477, container, false
        )
    }

    override fun onStart() {
        super.onStart()
        applyOverlayWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.phone_btn).setOnClickListener {
            dismissAndAccept()
        }
    }
}
