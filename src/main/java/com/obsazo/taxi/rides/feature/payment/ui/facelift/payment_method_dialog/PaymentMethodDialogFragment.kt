/*
 * Shows a bottom-sheet dialog for choosing a payment method, built from a PriceState argument and
 * driven by PaymentMethodDialogViewModel. The view model publishes a view state, which fills the
 * list, title and hint, and a queue of one-off view commands, which the fragment handles one at a
 * time. List taps and info-panel results go back to the view model. Outcomes leave the dialog
 * either as a parent fragment result or through the Listener found on the parent fragment or
 * activity. Injection in onAttach must run before the view model is first used.
 */
package com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import app.driverorder.convert.DataSourceProvider as RepositoryApplication
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView
import com.obsazo.taxi.rides.feature.infopanel.ui.InfoPanel
import com.obsazo.taxi.rides.feature.payment.databinding.CommonPaymentMethodDialogBinding
import app.result.StringRes
import app.resources.AlertIcon
import app.resources.ColorIds
import app.payment.di.DependencyGraph
import app.common.appComponent
import app.common.sendParentFragmentResult
import app.common.setChildFragmentResultListener
import app.common.setSnackbarIcon
import app.common.setVisibleOrGone
import extensions.showFeedback
import app.common.showSnackbar
import infopanel.InfoPanelType
import app.payment.PaymentItem
import app.payment2.CardPaymentOption
import app.payment2.CashPaymentOption
import paymentmethods.ErrorSnackbar
import app.payment2.NoPaymentOption
import paymentmethods.PaymentMethodSelected
import paymentmethods.PaymentMethodsListener
import app.payment2.PriceState
import paymentmethods.ShowAvailablePaymentMethods
import paymentmethods.ShowItemInfo
import paymentresources.LayoutIds
import paymentresources.StringIds
import java.util.LinkedList
import javax.inject.Inject

/**
 * The header's end button can switch the list between the view state's items and its
 * availableItems. handleBackPressed either switches it back or closes the dialog.
 */
class PaymentMethodDialogFragment : BaseBottomSheetDialogFragment() {

    private val binding by ViewBindingDelegate(this, CommonPaymentMethodDialogBinding::class)

    @Inject
    lateinit var viewModelFactory: PaymentMethodDialogViewModel.Factory

    private lateinit var adapter: PaymentMethodAdapter

    /**
     * Reads the PriceState that newInstance stored under "ARG_PARAMS". It throws
     * IllegalArgumentException if the argument is missing and ClassCastException if it has another
     * type.
     */
    private val params: PriceState by lazy {
        @Suppress("DEPRECATION")
        val value = requireArguments().get("ARG_PARAMS")
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"ARG_PARAMS\"")
        value as? PriceState
            ?: throw ClassCastException("Can't cast an argument with the key \"ARG_PARAMS\" to ${PriceState::class.java}")
    }

    /**
     * The provider is scoped to this fragment, so the factory runs only when no view model is
     * stored yet. At that point viewModelFactory must already be injected. The lazy holder takes
     * no lock.
     */
    private val viewModel: PaymentMethodDialogViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                viewModelFactory.create(params) as T
        }).get(PaymentMethodDialogViewModel::class.java)
    }

    override val layoutRes: Int = LayoutIds.commonPaymentMethodDialog

    interface Listener {
        fun onDismissed()
        fun onNoPaymentSelected()
    }

    /**
     * Injection happens before super.onAttach so that viewModelFactory is set before any lifecycle
     * code can reach the view model. The cast throws if the application object is not a
     * RepositoryApplication.
     */
    override fun onAttach(context: Context) {
        val dataSources = (context.applicationContext as RepositoryApplication).dataSources
        DependencyGraph.factory()
            .create(appComponent, dataSources)
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being recreated, so onScreenShown is skipped and
        // not reported again for the same screen.
        if (savedInstanceState == null) {
            viewModel.onScreenShown()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener().onDismissed()
    }

    override fun onResume() {
        super.onResume()
        // The root view must be focusable and hold focus to receive key events. Back is handled on
        // ACTION_UP only, so one press runs handleBackPressed once.
        requireView().apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    handleBackPressed()
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // List callbacks go straight to the view model; neither one changes the UI directly.
        adapter = PaymentMethodAdapter(object : PaymentMethodAdapter.PaymentMethodListener {
            override fun onItemSelected(item: PaymentItem) {
                viewModel.onPaymentItemClicked(item)
            }

            override fun onItemActionClicked(item: PaymentItem) {
                viewModel.onPaymentItemInfoClicked(item)
            }
        })

        binding.itemsList.adapter = adapter
        binding.root.run {
            setTitleRes(StringIds.paymentMethodTitle)

            setBackButtonVisible(true)
            setOnBackClickListener {
                handleBackPressed()
            }
            setStartButtonContentDescription(getString(StringRes.backButtonDescription))
            updateEndButton()
        }

        observeViewState()

        // Each command is polled, which removes it from the shared queue. An observer attached
        // later therefore finds only commands not yet handled, and they run in the order they were
        // queued.
        viewModel.viewCommands.observe(viewLifecycleOwner, Observer { queue: LinkedList<ViewCommand> ->
            var viewCommand = queue.poll()
            while (viewCommand != null) {
                handleViewCommand(viewCommand)
                viewCommand = queue.poll()
            }
        })

        // The InfoPanel opened by showDeleteCardInfo sends back under "ARG_DATA" the PaymentItem
        // it was given as data. A missing or mistyped value throws, the same way params does.
        setChildFragmentResultListener("INFO_PANEL_RESULT") { result ->
            @Suppress("DEPRECATION")
            val value = result.get("ARG_DATA")
                ?: throw IllegalArgumentException("The Fragment $result does not have an argument with the key \"ARG_DATA\"")
            val item = value as? PaymentItem
                ?: throw ClassCastException("Can't cast an argument with the key \"ARG_DATA\" to ${PaymentItem::class.java}")
            viewModel.requestPayment(item)
        }
    }

    private fun observeViewState() {
        val viewState = viewModel.viewState
        // Mapping each field and applying distinctUntilChanged means a view is touched only when
        // its own field changes. For example, a new title does not resubmit the list.
        viewState.map { it.isHintVisible }.distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer {
                binding.paymentMethodHint.setVisibleOrGone(it)
            })
        viewState.map { it.title }.distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer {
                binding.labelText.setText(it)
            })
        viewState.map { it.items }.distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer {
                adapter.submitList(it)
            })
    }

    // Dismisses unless every listed item is a card method; then the full list is restored instead.
    private fun handleBackPressed() {
        // With an empty list, any() is false, so the else branch runs. [card, cash] dismisses the
        // dialog; [card, card] restores the list.
        val items = adapter.currentList
        if (items.isNotEmpty() && items.any { it.isCardMethod().not() }) {
            viewModel.onBackClicked()
            dismiss()
        } else {
            viewModel.onCloseClicked()
            // Restores the view state's items, replacing availableItems shown by the edit button,
            // and resets the title and end button.
            adapter.submitList(viewModel.viewState.value?.items)
            binding.root.setTitleRes(StringIds.paymentMethodTitle)
            updateEndButton()
        }
    }

    /**
     * When no available item is a card method, nothing is changed here. An end button made visible
     * earlier keeps its state.
     */
    private fun updateEndButton(): BottomSheetView =
        binding.root.apply {
            if (viewModel.viewState.value?.availableItems?.any { it.isCardMethod() } == true) {
                setEndButtonVisible(true)
                setEndButtonIconRes(AlertIcon.edit)
                // Switches to the editing view, showing availableItems under the edit title with
                // the end button hidden. updateEndButton can show the button again, for example
                // through the back path or ShowAvailablePaymentMethods.
                setOnEndButtonClickListener {
                    viewModel.onRetryClicked()
                    adapter.submitList(viewModel.viewState.value?.availableItems)
                    setTitleRes(StringRes.editPaymentMethodsTitle)
                    setEndButtonVisible(false)
                    viewModel.onHelpClicked()
                }
                setEndButtonContentDescription(
                    getString(
                        StringRes.actionContentDescription,
                        getString(StringRes.editActionLabel),
                        getString(StringIds.paymentMethodTitle)
                    )
                )
            }
        }

    /**
     * The tag is the InfoPanel simple class name, which handleViewCommand uses to find this panel
     * again.
     */
    private fun showDeleteCardInfo(item: PaymentItem) {
        InfoPanel.newInstance(
            params = viewModel.mapToInfoPanel(item),
            data = item,
            infoPanelType = InfoPanelType.DELETE_CARD,
        ).show(
            childFragmentManager,
            InfoPanel::class.simpleName
        )
    }

    /**
     * A parent fragment that implements Listener wins over the activity. If neither implements it,
     * IllegalAccessException is thrown.
     */
    private fun listener(): Listener {
        return when {
            parentFragment is Listener -> parentFragment as Listener
            activity is Listener -> activity as Listener
            else -> throw IllegalAccessException("Listener is not implemented")
        }
    }

    private fun handleViewCommand(viewCommand: ViewCommand) {
        // Looked up again for each command, so it is null whenever no InfoPanel is currently
        // attached.
        val infoPanel =
            childFragmentManager.findFragmentByTag(InfoPanel::class.simpleName)

        when (viewCommand) {
            is PaymentMethodSelected -> {
                // The chosen method goes to the parent fragment under "RESULT_PAYMENT_METHOD"
                // before the dialog closes.
                sendParentFragmentResult("RESULT_PAYMENT_METHOD", "ARG_RESULT_PAYMENT_METHOD" to viewCommand.paymentMethod)
                dismiss()
            }
            is NoPaymentOption -> {
                listener().onNoPaymentSelected()
                dismissAllowingStateLoss()
            }
            is ShowItemInfo -> {
                showDeleteCardInfo(viewCommand.item)
            }
            is CardPaymentOption -> {
                // If no InfoPanel is shown or its view is gone, no feedback is shown, but
                // onScreenResumed is still called.
                infoPanel?.view?.showFeedback()
                viewModel.onScreenResumed()
            }
            is ErrorSnackbar -> {
                view?.let {
                    it.showSnackbar(messageRes = viewCommand.messageRes, duration = -1) {
                        it.setSnackbarIcon(AlertIcon.error, ColorIds.error)
                    }
                }
                // onScreenStopped is called even when the fragment has no view and no snackbar is
                // shown.
                viewModel.onScreenStopped()
            }
            is ShowAvailablePaymentMethods -> {
                // The title goes back to the default, the view model gets the new items, and the
                // end button is re-evaluated against the updated state. A parent that implements
                // PaymentMethodsListener then receives the same items.
                binding.root.setTitleRes(StringIds.paymentMethodTitle)
                viewModel.updatePaymentMethods(viewCommand.items)
                viewModel.showAvailablePaymentMethods(viewCommand.items)
                updateEndButton()
                (parentFragment as? PaymentMethodsListener)?.onPaymentMethodsChanged(viewCommand.items)
            }
            is CashPaymentOption -> {
                (infoPanel as? BaseBottomSheetDialogFragment)?.dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        fun newInstance(params: PriceState): PaymentMethodDialogFragment {
            // putParcelable requires PriceState to be Parcelable; the params getter reads it back
            // under the same key.
            val bundle = Bundle().apply {
                putParcelable("ARG_PARAMS", params)
            }
            return PaymentMethodDialogFragment().apply {
                arguments = bundle
            }
        }
    }
}
