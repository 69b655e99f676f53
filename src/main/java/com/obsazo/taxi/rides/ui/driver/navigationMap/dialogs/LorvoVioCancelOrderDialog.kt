/*
 * Bottom sheet asking the driver to confirm cancelling an order, with a title and avatar that stay
 * live from the ride's timer stream. In onAttach it injects itself from the keyed component for
 * the parent map fragment's tenderId, then picks the parent fragment or the activity as its
 * CancelOrderDialogListener. The view subscribes to observeTimer, casting each item to
 * TenderHeader and binding it, and the subscription is disposed in onDestroyView. Confirm notifies
 * the listener and dismisses; close only dismisses.
 */
package com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.driver.city.RideDataSource
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.customViews.AvatarView
import com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapFragment
import com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapV2Fragment
import app.common.setDebouncedClickListener
import app.component.AppComponentHolder
import javax.inject.Inject
import io.reactivex.rxjava3.disposables.Disposable
import app.rides.tender.TenderHeader

class LorvoVioCancelOrderDialog : BaseBottomSheetDialogFragment() {

    override val layoutRes: Int
        get() = R.layout.bottom_sheet_confirm_cancel_order

    @Inject
    internal lateinit var interactor: RideDataSource

    private var listener: CancelOrderDialogListener? = null
    private var titleView: TextView? = null
    private var avatarView: AvatarView? = null
    private var subscription: Disposable? = null

    override fun onAttach(context: Context) {

        // Injection happens before super.onAttach. Under any parent other than these two map
        // fragment types nothing is injected, and interactor is left unset.
        when {
            parentFragment is DriverNavigationMapFragment -> {

                val parent = parentFragment as DriverNavigationMapFragment
                AppComponentHolder.instance.getKeyedComponent(parent.tenderId).injectCancelOrderDialog(this)
            }

            parentFragment is DriverNavigationMapV2Fragment -> {

                val parent = parentFragment as DriverNavigationMapV2Fragment
                AppComponentHolder.instance.getKeyedComponent(parent.tenderId).injectCancelOrderDialog(this)
            }
        }

        super.onAttach(context)

        // Null when neither host implements the listener, in which case confirming only dismisses
        // the sheet. It is cleared again in onDetach.
        listener = when {
            parentFragment is CancelOrderDialogListener -> parentFragment as CancelOrderDialogListener
            activity is CancelOrderDialogListener -> activity as CancelOrderDialogListener
            else -> null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView = view.findViewById(R.id.cancel_order_dialog_title)
        avatarView = view.findViewById(R.id.cancel_order_dialog_avatar)

        view.findViewById<View>(R.id.cancel_order_dialog_cancel_button).setDebouncedClickListener { handleCloseClick(it) }
        view.findViewById<View>(R.id.cancel_order_dialog_confirm_button).setDebouncedClickListener { handleConfirmClick(it) }

        // Each timer emission rebinds the title and avatar. The handle is kept so that
        // onDestroyView can stop updates before the views are gone.
        subscription = interactor.observeTimer().cast(TenderHeader::class.java).subscribe(::handleModelUpdate)
    }

    override fun onDestroyView() {
        subscription?.dispose()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun handleCloseClick(ignored: View) {
        // dismissAllowingStateLoss lets the sheet close even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    private fun handleConfirmClick(ignored: View) {
        listener?.onCancelOrderConfirmed()
        dismissAllowingStateLoss()
    }

    private fun handleModelUpdate(model: TenderHeader) {
        bindModel(model)
    }

    private fun bindModel(model: TenderHeader) {

        titleView?.text = model.title

        // The avatar is set only when both the small and large images are present, while the icon
        // is applied on every update.
        if (model.avatar != null && model.avatarBig != null) {
            avatarView?.setAvatar(model.avatar, model.avatarBig)
        }

        avatarView?.setIcon(model.avatarIcon)
    }

    interface CancelOrderDialogListener {

        fun onCancelOrderConfirmed()
    }
}
