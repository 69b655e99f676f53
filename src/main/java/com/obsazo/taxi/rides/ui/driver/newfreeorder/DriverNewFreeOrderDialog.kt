/*
 * Shows a bottom-aligned dialog for a driver's new free order, hosts child screens through a
 * navigator, and relays events between a FreeOrderViewModel and the screens around it. onAttach
 * builds a dependency component, which is kept in a ComponentViewModel, before the injected
 * factory and navigator holder are used. Child dialogs report back through fragment results, which
 * become view model calls. The view model's state and commands are collected from onViewCreated
 * and turned into child dialogs, a loader, or results sent to the activity. The navigator is
 * attached only between onResume and onPause.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obsazo.taxi.rides.R
import app.common.collectViewCommands
import app.di2.ComponentHolder
import app.common.sendActivityResult
import app.common.setActivityResultListener
import app.common.setChildFragmentResultListener
import app.common.showDialog
import app.di.dialogs.LoadingOverlay
import di.ComponentDependencies
import app.di2.ComponentViewModel
import app.di2.NavigationHost
import app.di3.DaggerDriverComponent
import app.di3.DriverNewOrderAppComponent as DriverNewOrderChildDependencies
import app.di3.DriverNewOrderComponent
import app.di3.DriverNewOrderDependencies
import app.di3.DriverNewOrderFactory as DriverNewOrderModule
import app.driverorder.convert.DataSourceProvider as RepositoryApplication
import app.listdialog.ListDialogResult as ListDialog
import app.payment.PaymentItem
import app.payment.PaymentScreenParams
import app.ui.binding8.FrameContainerBinding
import com.github.terrakok.cicerone.androidx.AppNavigator as FragmentNavigator
import com.obsazo.taxi.rides.data.balance.BalanceData
import com.obsazo.taxi.rides.feature.payment.ui.payment_dialog.PaymentDialogFragment
import com.obsazo.taxi.rides.ui.driver.common.DriverOrderConfirmDialog
import com.obsazo.taxi.rides.ui.driver.main.city.balance_dialog.LorvoVioBalanceDialog
import com.obsazo.taxi.rides.ui.driver.newfreeorder.arrivaltimechooser.LorvoVioTenderArrivalTimeChooserDialog
import com.github.terrakok.cicerone.NavigatorHolder
import lorvovio.tender.ShowBalanceDialogAndClose as BalanceDialogAction
import lorvovio.tender.ShowCancelTenderDialog as CancelTenderDialogAction
import lorvovio.tender.CompletedState
import lorvovio.tender.DismissDialog
import lorvovio.tender.DriverNewFreeOrderViewState
import lorvovio.tender.InitialState
import lorvovio.tender.ResetState
import lorvovio.tender.DismissByHash as ShowListDialog
import lorvovio.tender.ShowLoader
import lorvovio.tender.ShowConfirmDialog as ShowOrderConfirm
import lorvovio.tender.ShowPaymentDialog as ShowPaymentCommand
import lorvovio.tender.ShowSnackbar as ShowPhotoCheckError
import lorvovio.tender.showSnackbar
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import order.DriverOrderConfirm
import java.math.BigDecimal
import javax.inject.Inject

class DriverNewFreeOrderDialog : DialogFragment(),
    FreeOrderView.Listener,
    NavigationHost<DriverNewOrderChildDependencies>,
    PaymentDialogFragment.Listener {

    companion object {
        private const val TAG = "DriverNewFreeOrderDialog"
        private const val DIALOG_KEY = "driverNewFreeOrderDialog"
        fun tag(): String = TAG
        fun dialogKey(): String = DIALOG_KEY
    }

    /**
     * Must be set before viewModel is first read, because the lazy block below calls it to build
     * the view model.
     */
    @Inject
    lateinit var viewModelFactory: FreeOrderViewModel.FreeOrderFactory

    /**
     * ViewModelProvider returns the FreeOrderViewModel already stored for this fragment if there
     * is one, so the factory is called with false only when none exists yet. NONE means no
     * locking, so it must only be read from the main thread.
     */
    private val viewModel: FreeOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return viewModelFactory.create(false) as T
            }
        }).get(FreeOrderViewModel::class.java)
    }

    /**
     * Gets this dialog's navigator in onResume and loses it in onPause, so only a resumed dialog
     * receives navigation commands.
     */
    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Lazy because requireActivity() throws before attach. Child screens go into
     * R.id.fragmentContainer through childFragmentManager.
     */
    private val navigator: FragmentNavigator by lazy {
        FragmentNavigator(requireActivity(), R.id.fragmentContainer, childFragmentManager)
    }

    /**
     * The built component lives inside a ComponentViewModel, so it is created once per
     * ViewModelStore rather than once per fragment instance. The final cast of
     * findComponentDependencies() throws a ClassCastException when the controller it finds is not
     * a DriverNewOrderDependencies. appComponent is null when the application is not a
     * ComponentHolder.
     */
    private val component: DriverNewOrderComponent by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val repositoryComponent = findRepositoryApplication().dataSources
                val builder = DaggerDriverComponent.builder()
                    .factory(
                        DriverNewOrderModule(false, this@DriverNewFreeOrderDialog, arguments)
                    )
                    .appComponent((requireContext().applicationContext as? ComponentHolder)?.appComponent)
                    .dataSources(repositoryComponent)
                val builtComponent = builder
                    .sharedAppComponent(findComponentDependencies() as DriverNewOrderDependencies)
                    .build()
                @Suppress("UNCHECKED_CAST")
                return ComponentViewModel(builtComponent) as T
            }
        }).get(ComponentViewModel::class.java).component as DriverNewOrderComponent
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FrameContainerBinding? = null
    /**
     * Created in onCreate, hidden and cleared in onDestroyView, so later show or hide calls do
     * nothing.
     */
    private var loadingOverlay: LoadingOverlay? = null

    // region navigation host

    override val navigationDrawerController: DriverNewOrderChildDependencies get() = component

    // endregion

    // region component lookup

    // Nearest parent fragment, then the activity, then the application
    private fun findRepositoryApplication(): RepositoryApplication {
        // The application context is cast without a check, so a ClassCastException is thrown when
        // no fragment, activity or application implements it.
        var parent = parentFragment
        while (parent != null) {
            if (parent is RepositoryApplication) {
                return parent
            }
            parent = parent.parentFragment
        }
        return activity as? RepositoryApplication
            ?: requireContext().applicationContext as RepositoryApplication
    }

    // Nearest parent fragment, then the activity, then the application
    private fun findComponentDependencies(): Any {
        // A host whose navigationDrawerController is null is skipped, and the search moves further
        // up.
        var parent = parentFragment
        while (parent != null) {
            (parent as? NavigationHost<*>)?.navigationDrawerController?.let { return it }
            parent = parent.parentFragment
        }
        (activity as? NavigationHost<*>)?.navigationDrawerController?.let { return it }
        (context?.applicationContext as? NavigationHost<*>)?.navigationDrawerController?.let { return it }
        // Reached only when no fragment, activity or application host supplies a controller.
        throw IllegalStateException(
            "Указанные зависимости ${DriverNewOrderDependencies::class} не найдены"
        )
    }

    // endregion

    // region FreeOrderView Listener

    override fun onPriceChanged(price: BigDecimal?, fromHash: Int) {
        // Showing a child dialog needs an attached fragment with a usable childFragmentManager.
        if (!isAdded) {
            return
        }
        childFragmentManager.showDialog(
            LorvoVioTenderArrivalTimeChooserDialog::class.java.simpleName,
            true
        ) {
            // The price may be null. The hash passed in is forwarded to the chooser unchanged.
            LorvoVioTenderArrivalTimeChooserDialog.newInstance(fromHash, price)
        }
    }

    /**
     * Same as close(): notifies the ViewModel and is allowed after state is saved.
     */
    override fun onBidTimeout() {
        close()
    }

    override fun onBidError() {
        viewModel.onBidError()
    }

    override fun showState(flags: Int, mainState: String) {
        // do nothing
    }

    override fun close() {
        // The view model is told first, even when the fragment is detached.
        // dismissAllowingStateLoss also works after onSaveInstanceState.
        viewModel.onClose()
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    // endregion

    // region fragment lifecycle

    override fun onAttach(context: Context) {
        // Reading component here builds it on first attach, when parentFragment, activity and
        // context are already set. It also happens before super.onAttach and before any injected
        // field is used.
        component.showNewFreeOrderDialog(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppCardDialogTheme)
        loadingOverlay = LoadingOverlay(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system adds the returned view itself.
        binding = FrameContainerBinding.inflate(LayoutInflater.from(activity), container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingOverlay?.hide()
        binding = null
        loadingOverlay = null
    }

    override fun onPause() {
        // Removed before super.onPause, so no navigation command reaches this dialog's child
        // fragment manager while it is paused.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
        // Runs on every resume, not only once, and passes the same arguments each time.
        viewModel.onViewCreated(arguments)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes into the same bundle after the fragment's own state is saved.
        viewModel.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog and its window exist by then.
        setupDialogWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a dialog window the content is shown as a plain fragment
        if (dialog == null) {
            // Must be set before super.onViewCreated, which otherwise treats the fragment as a
            // dialog.
            showsDialog = false
        }
        super.onViewCreated(view, savedInstanceState)
        viewModel.onPause()
        // Starts both the freeze-flag collection and the command collection, each tied to the view
        // lifecycle.
        observeFreezeFeed()
        // Registered on every view creation, so listeners follow the current view.
        registerResultListeners()
    }

    // endregion

    // region viewModel result listener

    private fun registerResultListeners() {
        // Results whose payload is not a DriverOrderConfirm are ignored.
        setChildFragmentResultListener("ORDER_CONFIRM_RESULT") { bundle ->
            (bundle["ORDER_CONFIRM_RESULT"] as? DriverOrderConfirm)?.let {
                viewModel.onOrderConfirmed(it)
            }
        }
        setChildFragmentResultListener("RESULT_ACCEPT") { bundle ->
            (bundle["KEY_ACCEPT_INDEX"] as? Int).let {
                if (it != null)
                    viewModel.acceptPriceOption(it)
                else
                    viewModel.acceptAtOrderPrice()
            }
        }
        setChildFragmentResultListener("RESULT_DECLINE") { viewModel.onAcceptanceStopped() }
        setChildFragmentResultListener("RESULT_CANCEL") { viewModel.onClose() }
        setChildFragmentResultListener("RESULT_CANCELABLE") { bundle ->
            (bundle["KEY_CANCELABLE"] as? Boolean)?.let {
                // Lets a child switch back-press and outside-tap dismissal. A non-Boolean payload
                // leaves the setting unchanged.
                isCancelable = it
            }
        }
        setChildFragmentResultListener("RESULT_CLOSE") { close() }

        // Shows the child's error message as a snackbar on this dialog's own view.
        setChildFragmentResultListener("RESULT_PHOTO_CHECK_ERROR") { bundle ->
            (bundle["KEY_PHOTO_CHECK_ERROR_MESSAGE"] as? String)?.let { showPhotoCheckError(it) }
        }
        // Only the text of each additional-info entry is passed on. showBalanceDialog also closes
        // this dialog.
        setChildFragmentResultListener("RESULT_SHOW_BALANCE_DIALOG_AND_CLOSE") { bundle ->
            (bundle["KEY_BALANCE_DIALOG_DATA"] as? BalanceData)?.let { data ->
                showBalanceDialog(
                    data.titleAndText.title, data.titleAndText.text, data.additionalInfo.map {
                        it.text
                    }, data.buttonUrl, data.recommendedSum
                )
            }
        }
        // These two come from the activity-level result channel, unlike the child results above.
        setActivityResultListener("RESULT_DRIVER_PAYMENT_CLOSE") {
            viewModel.onCustomPriceClosed()
        }
        setActivityResultListener("RESULT_CUSTOM_PRICE_CLICKED") {
            viewModel.showCustomPriceDialog()
        }
    }

    // endregion

    // region freeze
    private fun observeFreezeFeed() {
        // Every state must be a DriverNewFreeOrderViewState, or the cast throws. Repeated values
        // are dropped: true, true, false sends true and then false.
        val freezeFlow = viewModel.state
            .map { (it as DriverNewFreeOrderViewState).freezeFeed }
            .distinctUntilChanged()
        val lifecycleOwner = viewLifecycleOwner ?: this
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts with a fresh collection. The flag is
            // then sent again even if it did not change.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                freezeFlow.collect {
                    sendFeedFreeze(it)
                }
            }
        }
        // Each command becomes a UI action. InitialState closes the dialog, and ShowListDialog
        // forwards only its hash to the activity.
        collectViewCommands(viewModel.commands) {
            when (it) {
                is ShowOrderConfirm -> showOrderConfirm(it.params)
                is InitialState -> close()
                is DismissDialog -> dismissDialogByTag(it.tag)
                is ShowPaymentCommand -> showPaymentDialog(it.screenParams)
                is ShowLoader -> if (it.show) showLoader() else hideLoader()
                is BalanceDialogAction -> showBalanceDialog(
                    it.title, it.subTitle, it.additionalInfo, it.buttonUri, it.recommendedSum
                )
                is ResetState -> sendBidSentSnackbar()
                is CompletedState -> sendUpdateOrders()
                is ShowPhotoCheckError -> sendPhotoCheckError(it.message)
                is CancelTenderDialogAction -> sendCancelTender(it.orderId, it.client)
                is ShowListDialog -> sendListDialogResult(it.hash)
            }
        }
    }

    /**
     * Searches the activity's fragment manager, not the child one. A missing tag or a fragment
     * that is not a DialogFragment is ignored.
     */
    private fun dismissDialogByTag(tag: String) {
        (activity?.supportFragmentManager?.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    private fun sendFeedFreeze(freeze: Boolean) {
        // sendActivityResult needs an attached fragment, so the flag is dropped after detach.
        if (isAdded)
            sendActivityResult("RESULT_FEED_FREEZE", "KEY_FEED_FREEZE" to freeze)
    }
    // endregion

    // region PaymentDialogFragment Listener

    override fun onPaymentConfirmed(ignored: PaymentItem, price: BigDecimal) {
        // The chosen PaymentItem is not used; only the price is accepted, with true.
        viewModel.acceptPrice(price, true)
    }

    // endregion

    // region payment dialog

    private fun showPaymentDialog(screenParams: PaymentScreenParams?) {
        // screenParams must be non-null, or the assertion throws. The dialog is shown in the child
        // fragment manager under a fixed tag.
        PaymentDialogFragment.create(screenParams!!).show(
            childFragmentManager,
            "PaymentDialogFragment"
        )
    }

    // endregion

    private fun setupDialogWindow() {
        // Does nothing when the fragment runs without a dialog. The attributes are assigned back
        // so the window applies the full width.
        dialog?.run {
            window!!.run {
                setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                val layoutParams = attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes = layoutParams
            }
        }
    }

    // region showLoader dialog

    private fun showLoader() {
        // Does nothing once onDestroyView has cleared the overlay.
        loadingOverlay?.show()
    }

    private fun hideLoader() {
        loadingOverlay?.hide()
    }

    // endregion

    // region showOrderConfirm dialog

    private fun showOrderConfirm(params: DriverOrderConfirmDialog.Params) {
        // The outcome comes back through the ORDER_CONFIRM_RESULT listener.
        childFragmentManager.showDialog("DriverOrderConfirmDialog", true) {
            DriverOrderConfirmDialog.newInstance(params)
        }
    }

    // endregion

    // region balance dialog

    private fun showBalanceDialog(
        title: String?,
        subTitle: String?,
        additionalInfo: List<String>?,
        buttonUri: String?,
        recommendedSum: Float
    ) {
        // The activity is read before close(), which may dismiss and detach this dialog. The
        // balance dialog goes to the activity's fragment manager so it outlives this one.
        val activity = activity
        close()
        // Nothing is shown when detached or when additionalInfo is null. Null title, subtitle and
        // URI become empty strings.
        if (activity != null && additionalInfo != null) {
            LorvoVioBalanceDialog.create(
                title ?: "",
                subTitle ?: "",
                additionalInfo,
                buttonUri ?: "",
                recommendedSum
            ).show(activity.supportFragmentManager, "LorvoVioBalanceDialog")
        }
    }

    // endregion

    // region photo check error

    private fun showPhotoCheckError(message: String) {
        // Skipped when the view is gone. The callback given to showSnackbar calls
        // navigateToDetails().
        binding?.root?.let {
            it.showSnackbar(message) { viewModel.navigateToDetails() }
        }
    }

    // endregion

    // region send activity result

    private fun sendUpdateOrders() {
        if (isAdded) {
            // Sent with no payload, only the key.
            sendActivityResult("KEY_UPDATE_ORDERS")
        }
    }

    private fun sendBidSentSnackbar() {
        if (isAdded) {
            sendActivityResult("BID_SENT_SNACKBAR")
        }
    }

    private fun sendPhotoCheckError(message: String) {
        if (isAdded) {
            sendActivityResult(
                "RESULT_PHOTO_CHECK_ERROR",
                "KEY_PHOTO_CHECK_ERROR_MESSAGE" to message
            )
        }
    }

    private fun sendCancelTender(orderId: Long?, client: String?) {
        // orderId and client are passed as given, including nulls.
        sendActivityResult(
            "KEY_CANCEL_TENDER_DIALOG",
            "ARG_ORDER_ID" to orderId,
            "ARG_CLIENT" to client
        )
    }

    private fun sendListDialogResult(listHash: Int) {
        if (isAdded) {
            // The same simple class name serves as both the result key and the bundle key for the
            // hash.
            val key = ListDialog::class.java.simpleName!!
            sendActivityResult(key, key to listHash)
        }
    }

}
