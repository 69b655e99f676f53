/*
 * Runs the taxi order form screen, binding a view model's state to the views and turning its
 * commands into dialogs, toasts, intents and permission requests. Each emitted viewState goes
 * through render into a FormStateWatcher, which updates the views bound to the properties it is
 * given. viewCommands go through handleCommand, which opens dialogs on childFragmentManager. Those
 * dialogs report back through the listener overrides and fragment results, which call the view
 * model again. Visibility changes travel as AnimationVisibility snapshots through a subject, a 200
 * ms debounce and a TransitionQueue, so the layout changes can animate. The setup order is fixed:
 * inject in onAttach, view model in onCreate, wiring in onViewCreated, navigator attached only
 * while resumed.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import resources.ColorRes
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.PropertyReference1Impl
import binding.FormBinding
import app.order.RideItemType as TooltipType
import views.ViewUtils
import app.di.order.OrderViewModel as FormViewModel
import app.di.order.OrderFormState
import java.util.LinkedList
import com.obsazo.taxi.rides.feature.autocomplete.ui.AddressDialogFragment
import com.obsazo.taxi.rides.feature.autocomplete.ui.AddressDialogFragment as AddressSearchDialogFragment
import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.obsazo.taxi.rides.city.passenger.autobid.ui.AutobidInfoBottomSheet as AutoBidDialogFragment
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.order_type_classes.ClassesDialogFragment
import com.obsazo.taxi.rides.core.common.base.BackPressHandler as BackPressedListener
import com.obsazo.taxi.rides.core.common.base.BaseActivity
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.base.LayoutResProvider
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.view.accessibility.AccessibilityLinearLayoutManager
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.OrderDoorToDoor
import app.address.model.Address
import app.address4.AddressDialogParams
import com.obsazo.taxi.rides.city.passenger.order_types.OrderTypesView
import com.obsazo.taxi.rides.feature.order_types.dialogs.OrderTypeInfoDialogParams
import app.pricing2.SetPriceDialogParams
import app.payment.PaymentItem
import com.obsazo.taxi.rides.feature.payment.ui.payment_dialog.PaymentScreenParams
import com.obsazo.taxi.rides.features.order_form.databinding.OrderFormOrderFormBinding
import app.order.HighrateOptions
import app.order.OrderSource
import app.order.OptionsDialogParams
import app.order.OrderType
import app.order.OrderTypeClassesPanel
import app.order.PelleTixOptions
import com.obsazo.taxi.rides.features.order_form.entity.WishesDialogParams
import com.obsazo.taxi.rides.features.order_form.ui.action_dialog.InfoDialogParams
import com.obsazo.taxi.rides.features.order_form.ui.orderForm.entrance.EntranceFormat
import com.github.terrakok.cicerone.NavigatorHolder
import destinationlist.DestinationItem
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.destination_list.DestinationListDialogFragment
import app.quanonia.store.NodeRepository
import com.obsazo.taxi.rides.city.passenger.entrance_dialog.v2.EntranceDialogFragmentV2 as EntranceDialogFragment
import errordialog.ErrorDialogFragment
import app.ui.setOnDebouncedClickListener as click
import app.common.empty
import app.common.setChildFragmentResultListener as listenFragmentResult
import app.common.setVisibleOrGone as setVisible
import app.common.showToast as showMessage
import app.common.showToast
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.highrateOptions.HighrateOptionsDialogFragment
import infodialog.InfoDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.SingleSubject
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import navigation.FormNavigator
import com.obsazo.taxi.rides.city.passenger.options_picker.options.ui.OptionsPickerFragment as OptionsDialogFragment
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.ConfirmDialogFragment as ActionDialogFragment
import orderform.HideTooltipCommand
import orderform.OpenUrl
import app.di.order.OrderFormState as OrderFormState2
import orderform.RequestFinish
import app.di.order.ShowAccuracyCommand as RequestLocationPermission
import orderform.ScrollCommand
import orderform.ShowAddressDialog
import app.di.order.ShowParamsCommand as ShowAddressSearchDialog
import orderform.ShowAddressTypeDialog
import app.di.order.ShowAutobidInfoCommand as ShowAutoBidCommand
import orderform.ShowCardErrorCommand
import orderform.ShowCardLoadingToast
import orderform.ShowCardReloadToast
import app.di.order.ShowClassesCommand as ShowClassesDialogCommand
import app.di.order.ShowDestinationsCommand as ShowDestinationListDialog
import app.di.order.ShowEntranceCommand as ShowEntranceDialog
import app.di.order.ShowHighrateCommand as ShowHighrateOptionsDialog
import app.di.order.ShowInfoPanelCommand as ShowInfoDialog
import orderform.ShowOptionsDialog
import app.di.order.ShowOrderTypeCommand as ShowOrderTypeInfoDialog
import orderform.ShowOrderTypesDialog
import orderform.ShowPaymentDialog
import app.di.order.PelleTixEvent as ShowPriceProtectDialog
import app.di.order.OpenWithParams as ShowSetPriceDialog
import app.di.order.ShowTextCommand as ShowToastCommand
import orderform.ShowTooltipCommand
import orderform.ShowWishesDialog
import orderformres.R
import com.obsazo.taxi.rides.city.passenger.order_types.dialogs.OrderTypeInfoDialogFragment as OrderTypeInfoDialog
import ordertypes.OrderTypesAdapter
import com.obsazo.taxi.rides.feature.payment.ui.payment_dialog.PaymentDialogFragment
import populardestinations.PopularAdapter
import populardestinations.PopularDestinationItem
import populardestinations.PopularDestinationsItemDecoration
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.pelleTix.PelleTixDialogFragment
import app.ride.api.ResourceProvider as ResourceManager
import com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog.SetPriceDialogFragment
import statewatcher.FormStateWatcher
import timber.log.Timber
import touch.HorizontalScrollTouchListener
import transitionqueue.TransitionQueue
import animation.AnimationState as BoundsState
import wishesdialog.WishesDialogFragment
import corecommonres.R as coreCommonR
import coreuires.R as coreUiR

/**
 * Implements the listener interfaces of every dialog it opens, so a dialog shown on
 * childFragmentManager reports back through one of the override methods below. Each override only
 * forwards to viewModel. layoutRes supplies the layout id for the fragment, and onBackPressed
 * always consumes the back press.
 */
class FormFragment : BaseFragment(),
    AddressDialogFragment.Listener,
    EntranceDialogFragment.Listener,
    DestinationListDialogFragment.Listener,
    OptionsDialogFragment.Listener,
    PaymentDialogFragment.Listener,
    ActionDialogFragment.Listener,
    ClassesDialogFragment.Listener,
    WishesDialogFragment.Listener,
    InfoDialogFragment.Listener,
    BackPressedListener,
    LayoutResProvider {

    /**
     * Built on first access, which is onResume, so the activity is attached by then. It navigates
     * inside the activity's navigation_container.
     */
    private val navigator: FormNavigator by lazy {
        FormNavigator(requireActivity(), R.id.navigation_container)
    }

    /**
     * Created in onViewCreated before createFormStateWatcher, because the popularDestinations
     * binding in the watcher calls updateList on it.
     */
    private lateinit var popularDestinationsTagsAdapter: PopularAdapter

    private val binding by ViewBindingDelegate(this, OrderFormOrderFormBinding::class)
    /**
     * The click lambda reaches viewModel, which is set in onCreate, before any view exists to be
     * clicked.
     */
    private val orderTypesAdapter: OrderTypesAdapter by lazy {
        OrderTypesAdapter(
            onItemClick = { viewModel.selectOrderType(it) },
        )
    }
    /**
     * Holds the subscriptions made in onViewCreated. onDestroyView calls clear rather than
     * dispose, so the same container can take the subscriptions of the next view.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * The scroll-to-start subscription is kept apart from disposables because each
     * renderOrderTypes call disposes and may replace it. onDestroyView disposes it as well.
     */
    private var itemsDisposable: Disposable? = null

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Assigned in onCreate from the factory there. Every click handler, listener override and
     * result listener goes through it.
     */
    private lateinit var viewModel: FormViewModel

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * The form_parent_layout view. It is the key for queued transitions and the fallback scene
     * root when the parent fragment has no transition_root.
     */
    private lateinit var parent: ViewGroup
    private lateinit var formStateWatcher: FormStateWatcher
    /**
     * Stays false until the first render has passed its state to the watcher. It limits
     * startOrderLoad to once per view, and visibility changes are not animated while it is false.
     * onDestroyView resets it so that a recreated view loads again.
     */
    private var isInitialized: Boolean = false
    /**
     * Mirrors isFormExpanded through the watcher, and it is the second condition for animating
     * visibility changes.
     */
    private var isReadyToAnimate: Boolean = false
    /**
     * Registered in onViewCreated. The result is reduced to a single granted flag for the view
     * model.
     */
    private lateinit var permissionRequest: ActivityResultLauncher<Array<String>>

    /**
     * Actions enqueued here run through the observeActions subscription made in onViewCreated, and
     * errors from that stream are only logged.
     */
    private val transitionQueue = TransitionQueue()

    /**
     * Created on first use. onDestroyView dismisses every tooltip it manages.
     */
    private val tooltipManager: OrderTooltipViewManager by lazy { OrderTooltipViewManager() }

    /**
     * Most arguments map one to one onto PaymentScreenParams, except two. savedPrice goes to
     * protectPrice, and selectedMethodId, which handleCommand resolves from the command's
     * paymentDescription, goes to providerId. showPriceInputTooltip is not part of the params and
     * only decides whether a tooltip follows the dialog.
     */
    private fun showPaymentDialog(
        price: BigDecimal,
        recommendProtectDescription: String?,
        isProtectRecommendVisible: Boolean,
        methods: List<PaymentItem>,
        selectedMethodId: String,
        isLoadingVisible: Boolean,
        payMethodIcon: Int,
        payColor: Int,
        showPriceInputTooltip: Boolean,
        savedPrice: BigDecimal?,
        isProtectVisible: Boolean,
    ) {
        val paymentDialog = PaymentDialogFragment.newInstance(
            PaymentScreenParams(
                price = price,
                protectPrice = savedPrice,
                paymentDescription = recommendProtectDescription,
                protectRecommended = isProtectRecommendVisible,
                paymentItems = methods,
                providerId = selectedMethodId,
                loadingButtonState = isLoadingVisible,
                cardIcon = payMethodIcon,
                cardIconColor = payColor,
                protectVisible = isProtectVisible,
            )
        )
        paymentDialog.show(childFragmentManager, "PaymentDialogFragment")
        // The tooltip is queued against this dialog instance after show. When it appears,
        // onPriceInputTooltipShown tells the view model so that it can stop asking for it.
        if (showPriceInputTooltip.not()) {
            return
        }
        tooltipManager.enqueueShowPriceInputTooltip(paymentDialog, viewModel::onPriceInputTooltipShown)
    }


    /**
     * A null price is passed straight through to the dialog.
     */
    private fun showPelleTixDialog(price: BigDecimal?, options: PelleTixOptions) {
        val protectDialog = PelleTixDialogFragment.newInstance(
            price = price,
            options = options
        )

        protectDialog.show(childFragmentManager, "PelleTixDialogFragment")
    }

    private fun showOptionsDialog(params: OptionsDialogParams) {
        val dialog = OptionsDialogFragment.newInstance(params)

        dialog.show(childFragmentManager, "OptionsDialogFragment")
    }

    /**
     * The dialog instance is not kept, because the chosen price returns through the
     * "SetPriceDialogFragment" fragment result registered in onViewCreated.
     */
    private fun showSetPriceDialog(params: SetPriceDialogParams) {
        SetPriceDialogFragment.newInstance(params)
            .show(childFragmentManager, "SetPriceDialogFragment")
    }

    private fun showWishesDialog(params: WishesDialogParams) {
        val dialog = WishesDialogFragment.newInstance(params)

        dialog.show(childFragmentManager, "WishesDialogFragment")
    }

    private fun showHighrateOptionsDialog(options: HighrateOptions) {
        val dialog = HighrateOptionsDialogFragment.newInstance(options)

        dialog.show(childFragmentManager, "HighrateOptionsDialogFragment")
    }


    /**
     * A snapshot of the six values animated together. Data class equality lets
     * distinctUntilChanged drop a snapshot equal to the last one. cardVisibility is a raw View
     * visibility value assigned as is, and the other fields are booleans applied through
     * setVisible.
     */
    private data class AnimationVisibility(
        val isTaxiVisible: Boolean,
        val isCommentVisible: Boolean,
        val isCardLoaderVisible: Boolean,
        val cardVisibility: Int,
        val isCommentCardVisible: Boolean,
        val isClassesVisible: Boolean
    )

    /**
     * Most fields are applied straight from the snapshot. The comment group also reads the current
     * viewState, which after the debounce may be newer than the snapshot.
     */
    private fun applyVisibilities(visibilities: AnimationVisibility) {
        binding.formGroupClasses.setVisible(visibilities.isClassesVisible)
        /**
         * Example: with isCommentVisible true, isOptionsVisible false and isOptionsEnabled false,
         * the group hides. If isOptionsEnabled is true it shows. If viewState has no value yet,
         * isOptionsVisible != false is true and the group shows.
         */
        binding.formGroupComment.setVisible(
            visibilities.isCommentVisible &&
                    (viewModel.viewState.value?.isOptionsVisible != false || viewModel.viewState.value?.isOptionsEnabled == true)
        )
        binding.formProgressbarCard.setVisible(visibilities.isCardLoaderVisible)
        binding.formGroupCard.visibility = visibilities.cardVisibility
        binding.formGroupCardComment.setVisible(visibilities.isCommentCardVisible)
        binding.formContainerAverageTaxiPrice.setVisible(visibilities.isTaxiVisible)
    }

    /**
     * Called by the watcher for the types and selected pair with the whole state. It submits the
     * list, then scrolls to the selected type or arranges the first-fill scroll to the start, and
     * finally hides the row unless it has more than one type.
     */
    private fun renderOrderTypes(vs: OrderFormState2) {
        // Drops any scroll-to-start subscription still waiting from an earlier render, so only the
        // latest list can trigger that scroll.
        itemsDisposable?.dispose()
        // The result is -1 when the selected type is not in the list.
        val index = vs.types.indexOf(vs.selected)
        // Example: on the first fill the adapter is empty, types is [A, B, C] and A is selected,
        // so index is 0 and scrollToStart is true. Selecting C later gives index 2 with three
        // items in the adapter, so scrollToStart is false.
        val scrollToStart =
            orderTypesAdapter.itemCount == 0
                    && vs.types.isNotEmpty()
                    && index == 0
        // The list is submitted on every render of the types, so a new list of the same size
        // replaces the old one too.
        with(binding) {
            submitOrderTypes(vs.types, scrollToStart)
        }
        // Read after submitList, so it refers to the adapter's current contents.
        val itemVisible = orderTypesAdapter.isItemVisible(index)

        val view = binding.formOrdertypesview
        // The smooth scroll is posted so it runs after the view has handled the new list. It is
        // skipped on a first fill, where the fit check handles scrolling.
        if (scrollToStart.not() && itemVisible) {
            view.post { view.smoothScrollToPosition(index) }
        }
        // With zero or one type the row is gone.
        view.setVisible(orderTypesAdapter.itemCount > 1)
    }

    /**
     * Runs on the main thread after fitItemsOnScreen. Only a list that did not fit is
     * smooth-scrolled back to position 0.
     */
    private fun OrderTypesView.scrollOrderTypesToStart(isItemsFitsOnScreen: Boolean) {
        if (isItemsFitsOnScreen.not()) {
            smoothScrollToPosition(0)
        }
    }

    /**
     * Only on a first fill does it subscribe to fitSubject, turning each fit result into a scroll
     * back to the start. The subscription is stored in itemsDisposable, and the list is always
     * submitted.
     */
    private fun OrderFormOrderFormBinding.submitOrderTypes(
        items: List<OrderType>,
        scrollToStart: Boolean
    ) {
        if (scrollToStart) {
            itemsDisposable = formOrdertypesview.fitSubject
                .flatMap { formOrdertypesview.fitItemsOnScreen(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { formOrdertypesview.scrollOrderTypesToStart(it) }
        }
        orderTypesAdapter.submitList(items)
    }

    // When the items do not fit, scroll to the end and report back after the scroll command arrives
    private fun OrderTypesView.fitItemsOnScreen(isItemsFitsOnScreen: Boolean): Single<Boolean> {
        // A list that fits needs no scrolling, so the result comes back at once.
        if (isItemsFitsOnScreen) {
            return Single.just(isItemsFitsOnScreen)
        }
        // A list that does not fit jumps to its last item without animation. It then waits for
        // priceSetSubject plus 300 ms before emitting false. The delay runs on the computation
        // scheduler, hence observeOn(mainThread) in submitOrderTypes. SingleSubject keeps its
        // success value, so once a ScrollCommand has arrived, later calls wait only for the delay.
        scrollToPosition(orderTypesAdapter.itemCount - 1)

        return priceSetSubject
            .delay(300L, TimeUnit.MILLISECONDS)
            .map { isItemsFitsOnScreen }
    }

    private fun showClassesDialog(orderTypes: List<OrderType>, classesPanel: OrderTypeClassesPanel) {
        ClassesDialogFragment.newInstance(classesPanel, orderTypes).show(
            childFragmentManager,
            "ClassesDialogFragment"
        )
    }

    /**
     * The dialog's tag is the title, so a null title gives an untagged dialog.
     */
    private fun showActionDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        icon: String?,
    ) {
        ActionDialogFragment.newInstance(
            title = title,
            message = message,
            positiveText = positiveText,
            negativeText = negativeText,
            icon = icon
        ).show(
            childFragmentManager,
            title
        )
    }

    /**
     * Missing icon URL, title or description text become empty strings before reaching the dialog.
     */
    private fun showOrderTypeInfoDialog(orderType: OrderType) {
        OrderTypeInfoDialog
            .newInstance(
                OrderTypeInfoDialogParams(
                    icon = orderType.iconUrl.orEmpty(),
                    name = orderType.descriptionTitle.orEmpty(),
                    description = orderType.descriptionText.orEmpty(),
                )
            )
            .show(
                childFragmentManager,
                "TAG_ORDER_TYPE_INFO_DIALOG"
            )
    }

    private fun showEntranceDialog(
        entrance: String?,
        required: Boolean,
        maxSymbol: Int?,
        symbolsFormat: EntranceFormat
    ) {
        // The arguments are positional, so their order must match newInstance: entrance, required,
        // maxSymbol, symbolsFormat.
        EntranceDialogFragment.newInstance(
            entrance,
            required,
            maxSymbol,
            symbolsFormat
        )
            .show(
                childFragmentManager,
                "EntranceDialogFragment"
            )
    }

    private fun showCardErrorDialog() {
        val positiveActionName = getString(coreCommonR.string.card_error_action)
        // The same "CARD_ERROR_TAG" string is passed both as the dialog's own tag argument and as
        // its fragment tag.
        ErrorDialogFragment.newInstance(
            tag = "CARD_ERROR_TAG",
            title = getString(coreCommonR.string.card_error_title),
            message = getString(coreCommonR.string.card_error_message),
            positiveActionName = positiveActionName
        ).show(
            childFragmentManager,
            "CARD_ERROR_TAG"
        )
    }

    private fun showInfoDialog(params: InfoDialogParams) {
        val infoDialog = InfoDialogFragment.newInstance(params)

        infoDialog.show(childFragmentManager, "InfoDialogFragment")
    }

    private fun showAutoBidDialog() {
        val autoBidDialog = AutoBidDialogFragment.newInstance()
        autoBidDialog.show(childFragmentManager, "AutoBidDialogFragment")
    }

    private fun showAddressSearchDialog(params: AddressDialogParams) {
        // Tagged with the dialog class's simple name, unlike the other dialogs, which use string
        // literals.
        AddressSearchDialogFragment.newInstance(params)
            .show(childFragmentManager, AddressSearchDialogFragment::class.simpleName)
    }

    /**
     * Completed by a ScrollCommand in handleCommand, and fitItemsOnScreen waits on it. As a
     * SingleSubject it succeeds once, and a later onSuccess has no effect.
     */
    private val priceSetSubject = SingleSubject.create<Boolean>()

    /**
     * Delivered through the viewCommands LiveData on the main thread. Each known command type maps
     * to one dialog, toast, intent, permission request or subject event, and any other command
     * falls through to the empty else.
     */
    internal fun handleCommand(vc: ViewCommand) {
        when (vc) {
            is ShowTooltipCommand -> {
                // Tooltips are placed in the activity's passenger_container rather than this
                // fragment's view. When a tooltip reports a type back, it goes to
                // viewModel.showTooltip.
                val container = requireActivity().findViewById<ViewGroup>(R.id.passenger_container)
                tooltipManager.showTooltip(vc, container) { type ->
                    viewModel.showTooltip(type)
                }
            }

            is HideTooltipCommand -> tooltipManager.handleHideCommand(vc)
            is RequestFinish -> requestFinish()
            is ShowAddressDialog -> showAddressDialog(
                vc.address,
                vc.isEdit,
                vc.canRemove,
                vc.tags
            )

            is ShowAddressSearchDialog -> showAddressSearchDialog(vc.params)
            is ShowDestinationListDialog -> showDestinationListDialog(vc.items)
            is RequestLocationPermission -> requestLocationPermission()
            is ShowAddressTypeDialog -> showAddressTypeDialog(
                vc.address,
                vc.addressType,
                vc.isEdit,
                vc.comment,
                vc.canRemove,
                vc.title
            )
            is ShowCardErrorCommand -> showCardErrorDialog()
            is ShowCardLoadingToast ->
                showToast(
                    getString(coreCommonR.string.card_loading_toast),
                    true
                )

            is ShowCardReloadToast ->
                showToast(
                    getString(coreCommonR.string.card_reload_toast),
                    true
                )

            is ShowClassesDialogCommand -> showClassesDialog(vc.orderTypes, vc.panel)
            is ShowPaymentDialog -> showPaymentDialog(
                price = vc.price,
                recommendProtectDescription = vc.recommendProtectDescription,
                isProtectRecommendVisible = vc.protectRecommended,
                methods = vc.paymentItems,
                selectedMethodId = resourceManager.getString(vc.paymentDescription) ?: "",
                isLoadingVisible = vc.loadingButtonState,
                payMethodIcon = vc.cardIcon,
                payColor = vc.cardIconColor,
                showPriceInputTooltip = vc.showPriceInputTooltip,
                savedPrice = vc.savedPrice,
                isProtectVisible = vc.isProtectVisible
            )

            is ShowSetPriceDialog -> showSetPriceDialog(vc.params)
            is ShowOptionsDialog -> showOptionsDialog(vc.params)
            is ShowHighrateOptionsDialog -> showHighrateOptionsDialog(vc.options)
            is ShowWishesDialog -> showWishesDialog(vc.params)
            is ShowEntranceDialog -> showEntranceDialog(
                vc.entrance,
                vc.required,
                vc.maxSymbol,
                vc.symbolsFormat
            )

            is ShowOrderTypeInfoDialog -> showOrderTypeInfoDialog(vc.orderType)
            is ShowOrderTypesDialog -> {
                // The order types command only opens the generic action dialog with the command's
                // texts and icon.
                showActionDialog(
                    title = vc.title,
                    message = vc.message,
                    positiveText = vc.positiveActionName,
                    negativeText = vc.negativeActionName,
                    icon = vc.icon
                )
            }

            is ShowInfoDialog -> showInfoDialog(vc.params)
            is ShowPriceProtectDialog -> showPelleTixDialog(vc.price, vc.options)
            is ShowAutoBidCommand -> showAutoBidDialog()
            is OpenUrl -> {
                // Parses the URL and asks the system for an app to view it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(vc.url))
                startActivity(intent)
            }
            is ScrollCommand -> priceSetSubject.onSuccess(true)
            is ShowToastCommand -> showMessage(vc.message)

            else -> {}
        }
    }

    /**
     * Registers one handler per state property with add, or per group of properties with
     * addOnChange(combine(...)). Each handler writes its values to the views in binding, and the
     * built watcher is fed every state in render.
     */
    private fun createFormStateWatcher(): FormStateWatcher = with(binding) {
        FormStateWatcher.Builder().apply {
            // Only records the flag, which gates animated visibility in onViewCreated.
            add(OrderFormState2::isFormExpanded) { isReadyToAnimate = it }
            add(OrderFormState2::addAddressIconRes) { formImageviewAddAddress.setImageResource(it) }
            add(OrderFormState2::classesText) { formMultilineellipsizetextviewClasses.text = it }
            add(OrderFormState2::optionsText) { formTextviewOptions.text = it }
            add(OrderFormState2::priceText) { formTextviewPrice.text = it }
            add(OrderFormState2::priceRecommendedText) { formTextviewPriceAppRecommended.text = it }
            add(OrderFormState2::commentText) { formMultilineellipsizetextviewComment.text = it }
            add(OrderFormState2::isAutoBidVisible) { formIconAutoBid.setVisible(it) }
            // The address wins over the hint, so the hint shows only while fromAddress is null.
            // The same rule applies to the destination below.
            addOnChange(combine(OrderFormState2::fromAddress, OrderFormState2::fromHint)) { state ->
                formMultilineellipsizetextviewFrom.text = state.fromAddress ?: state.fromHint
            }
            addOnChange(combine(OrderFormState2::toAddress, OrderFormState2::toHint)) { state ->
                formMultilineellipsizetextviewTo.text = state.toAddress ?: state.toHint
            }
            addOnChange(combine(OrderFormState2::entranceText, OrderFormState2::isEntranceVisible)) { state ->
                formTextviewEntrance.text = state.entranceText
                formTextviewEntrance.setVisible(state.isEntranceVisible)
            }
            addOnChange(combine(OrderFormState2::cardText, OrderFormState2::isCardEnabled)) { state ->
                formTextviewCard.text = state.cardText
                formTextviewCard.isEnabled = state.isCardEnabled
            }
            add(OrderFormState2::isSubmitEnabled) { formButtonSubmit.isEnabled = it }
            add(OrderFormState2::submitText) { formButtonSubmit.text = it }
            add(OrderFormState2::isAverageTaxiPriceRepeatVisible) { formTextviewAverageTaxiPriceRepeat.setVisible(it) }
            // The state carries a color resource id, resolved against the current context each
            // time it changes.
            add(OrderFormState2::commissionColor) { color ->
                formTextviewCommission.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        color
                    )
                )
            }
            add(OrderFormState2::commissionText) { formTextviewCommission.text = it }
            // Re-tints whatever compound drawables the card text has. The array has four slots
            // (start, top, end, bottom), so empty slots are null and skipped. SRC_IN paints the
            // drawable's opaque pixels in the color.
            add(OrderFormState2::cardIconColor) { payMethodColor ->
                val drawables = formTextviewCard.compoundDrawablesRelative
                drawables.forEach { drawable ->
                    drawable?.colorFilter =
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                payMethodColor
                            ),
                            PorterDuff.Mode.SRC_IN
                        )
                }
            }
            // Uses a color state list resource as the container's background tint.
            add(OrderFormState2::isAverageTaxiPriceHighlighted) { isHighlighted ->
                if (isHighlighted) {
                    // A tint is set when the price is highlighted. A false value clears the tint.
                    val colorStateList =
                        ContextCompat.getColorStateList(requireContext(), coreUiR.color.average_price_highlight)
                    formContainerAverageTaxiPrice.backgroundTintList = colorStateList
                } else {
                    formContainerAverageTaxiPrice.backgroundTintList = null
                }
            }
            addOnChange(combine(OrderFormState2::isPriceRecommendedVisible, OrderFormState2::isPriceVisible)) { state ->
                formTextviewPriceAppRecommended.setVisible(state.isPriceRecommendedVisible)
                formTextviewPrice.setVisible(state.isPriceVisible)
            }
            addOnChange(combine(OrderFormState2::isAddAddressVisible, OrderFormState2::isAddAddressEnabled)) { state ->
                formImageviewAddAddress.setVisible(state.isAddAddressVisible)
                formImageviewAddAddress.isEnabled = state.isAddAddressEnabled
            }
            addOnChange(combine(OrderFormState2::isClassesEnabled, OrderFormState2::classesHint)) { state ->
                formMultilineellipsizetextviewClasses.isEnabled = state.isClassesEnabled
                formMultilineellipsizetextviewClasses.hint = state.classesHint
            }
            addOnChange(combine(OrderFormState2::isCommentEnabled, OrderFormState2::commentHint)) { state ->
                formMultilineellipsizetextviewComment.isEnabled = state.isCommentEnabled
                formMultilineellipsizetextviewComment.hint = state.commentHint
            }
            add(OrderFormState2::averageTaxiPriceRepeatText) { formTextviewAverageTaxiPriceRepeat.text = it }
            add(OrderFormState2::isAutoBidEnabled) { formIconAutoBid.isActivated = it }
            add(OrderFormState2::optionsButtonText) { formButtonOptions.text = it }
            add(OrderFormState2::isPriceEnabled) { formTextviewPrice.isEnabled = it }
            add(OrderFormState2::isEntranceEnabled) { formTextviewEntrance.isEnabled = it }
            // Loading is shown on the host activity only when it is a BaseActivity. Otherwise the
            // flag has no visible effect.
            add(OrderFormState2::isGlobalLoading) {
                if (it) {
                    (activity as? BaseActivity)?.showLoading()
                } else {
                    (activity as? BaseActivity)?.hideLoading()
                }
            }
            add(OrderFormState2::isFromEnabled) { formMultilineellipsizetextviewFrom.isEnabled = it }
            add(OrderFormState2::isToEnabled) { formMultilineellipsizetextviewTo.isEnabled = it }
            // A new start drawable replaces the old one and carries no color filter, so the color
            // is applied again here. A color change alone is handled by the cardIconColor entry
            // above, so both handlers can run for one color change.
            addOnChange(combine(OrderFormState2::cardIconRes, OrderFormState2::cardIconColor)) { state ->
                formTextviewCard.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(requireContext(), state.cardIconRes),
                    null,
                    null,
                    null
                )
                formTextviewCard.compoundDrawablesRelative.forEach { drawable ->
                    drawable?.colorFilter =
                        PorterDuffColorFilter(
                            ContextCompat.getColor(requireContext(), state.cardIconColor),
                            PorterDuff.Mode.SRC_IN
                        )
                }
            }
            // Passes the whole state, since renderOrderTypes needs both the list and the selected
            // type.
            addOnChange(combine(OrderFormState2::types, OrderFormState2::selected)) { state ->
                renderOrderTypes(state)
            }
            // These six values are not written to views here. They are bundled and pushed to
            // visibilitySubject, so the pipeline in onViewCreated decides whether to apply them at
            // once or animate them.
            addOnChange(
                combineAll(
                    OrderFormState2::isTaxiVisible,
                    OrderFormState2::isCommentVisible,
                    OrderFormState2::isCardLoaderVisible,
                    OrderFormState2::cardVisibility,
                    OrderFormState2::isCommentCardVisible,
                    OrderFormState2::isClassesVisible
                )
            ) { state ->
                visibilitySubject.onNext(
                    AnimationVisibility(
                        state.isTaxiVisible,
                        state.isCommentVisible,
                        state.isCardLoaderVisible,
                        state.cardVisibility,
                        state.isCommentCardVisible,
                        state.isClassesVisible
                    )
                )
            }
            // The tag row is visible only while the list is non-empty.
            add(OrderFormState2::popularDestinations) { popularDestinations: List<PopularDestinationItem> ->
                popularDestinationsTagsAdapter.updateList(popularDestinations)
                formRecyclerviewPopularDestinationsTags.setVisible(popularDestinations.isNotEmpty())
            }
            add(OrderFormState2::isSubmitVisible) { formButtonSubmit.setVisible(it) }
            add(OrderFormState2::isOptionsButtonEnabled) { formButtonOptions.isEnabled = it }
        }.build()
    }

    /**
     * The options button state is computed here on every render rather than through the watcher.
     */
    private fun render(vs: OrderFormState2) {
        with(binding) {
            // The options button shows only when options are visible, comment content is visible
            // and isOptionsEnabled is false. Example: visible, comment shown and enabled true
            // leaves the button gone.
            formButtonOptions.setVisible(
                vs.isOptionsVisible && vs.isOptionsEnabled == false && vs.isCommentVisible
            )
        }
        formStateWatcher.update(vs)
        // isInitialized flips only after the first update, so the visibility snapshot pushed
        // during that update is applied without animation. Later renders return here, and the view
        // model starts loading the order once per view.
        if (isInitialized) {
            return
        }
        isInitialized = true
        viewModel.startOrderLoad()
    }

    private fun showAddressDialog(
        address: Address,
        isEdit: Boolean,
        canRemove: Boolean,
        tags: List<String?>
    ) {
        // Both address dialogs pass the same impressionSection value and use the same fragment
        // tag.
        val dialog = AddressDialogFragment.newInstance(
            address = address,
            isEdit = isEdit,
            canRemove = canRemove,
            tags = tags,
            impressionSection = "appcity"
        )
        dialog.show(childFragmentManager, "AddressDialogFragment")
    }

    private fun showAddressTypeDialog(
        address: Address,
        addressType: AddressType,
        isEdit: Boolean,
        comment: String?,
        canRemove: Boolean,
        title: String?
    ) {
        // The typed variant also carries the address type, comment and title.
        val dialog = AddressDialogFragment.newTypedInstance(
            address = address,
            addressType = addressType,
            isEdit = isEdit,
            comment = comment,
            canRemove = canRemove,
            title = title,
            impressionSection = "appcity"
        )
        dialog.show(childFragmentManager, "AddressDialogFragment")
    }

    private fun showDestinationListDialog(items: List<DestinationItem>) {
        DestinationListDialogFragment
            .newInstance(items)
            .show(childFragmentManager, "DestinationListDialogFragment")
    }

    /**
     * The listed views are excluded from boundsTransition, so a layout change never animates them.
     * Each view is added to the exclusions, not to the targets.
     */
    private fun addTransitionTargets(vararg targets: View) {
        targets.forEach { boundsTransition.excludeTarget(it, true) }
    }

    /**
     * Tells the view model when the bounds animation starts and finishes. Cancel, pause and resume
     * are ignored.
     */
    private val boundsTransitionListener = object : Transition.TransitionListener {

        override fun onTransitionStart(transition: Transition) {
            viewModel.showAnimation(BoundsState.START)
        }

        override fun onTransitionEnd(transition: Transition) {
            viewModel.showAnimation(BoundsState.FINISH)
        }

        override fun onTransitionCancel(transition: Transition) = Unit
        override fun onTransitionPause(transition: Transition) = Unit
        override fun onTransitionResume(transition: Transition) = Unit
    }

    /**
     * A BehaviorSubject replays its latest snapshot to a new subscriber. After the view is
     * recreated, the new pipeline receives the last visibilities at once, and since isInitialized
     * is false it applies them without animation.
     */
    private val visibilitySubject = BehaviorSubject.create<AnimationVisibility>()
    /**
     * A 300 ms change-bounds and fade set shared by every queued transition. It must be declared
     * after boundsTransitionListener, because properties initialize in order and addListener would
     * otherwise receive an uninitialized value.
     */
    private val boundsTransition = TransitionSet().addTransition(ChangeBounds()).addTransition(Fade())
        .setDuration(300)
        .addListener(boundsTransitionListener)

    override fun onAttach(context: Context) {
        // Fills the @Inject fields before super.onAttach, so resourceManager and navigatorHolder
        // are set by onCreate.
        NodeRepository.get(this).inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider calls the factory only when this fragment has no stored view model of
        // this class, so the instance survives configuration changes. The factory returns whatever
        // NodeRepository provides, cast unchecked to T.
        viewModel =
            ViewModelProvider(
                this,
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return NodeRepository.get(this@FormFragment)
                            .provideViewModel() as T
                    }
                }
            ).get(FormViewModel::class.java)
    }

    override fun onDestroyView() {
        // Resetting isInitialized makes the next view's first render call startOrderLoad again and
        // show its first visibilities without animation.
        isInitialized = false
        disposables.clear()
        // Disposes the pending scroll-to-start subscription, which is not part of disposables.
        itemsDisposable?.dispose()
        tooltipManager.dismissAll()
        super.onDestroyView()
    }

    override fun onPause() {
        // Navigation commands reach this fragment's navigator only between onResume and onPause.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    /**
     * The order of steps matters. The popular-destinations adapter must exist before the watcher,
     * the watcher before the viewState observer, and the permission launcher must be registered
     * before the fragment starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping a popular destination selects it as the destination, and the index argument is
        // ignored.
        val addressAddAction = { address: Address, index: Int ->
            viewModel.selectDestination(address)
        }
        popularDestinationsTagsAdapter = PopularAdapter(
            addressAddAction
        )

        parent = view.findViewById<ViewGroup>(R.id.form_parent_layout)

        // Executes each queued transition action as it is emitted. Errors go to Timber at debug
        // level.
        disposables.add(
            transitionQueue.observeActions()
                .subscribe({ it() }, { Timber.d(it) })
        )
        // Built before observing viewState, because render calls formStateWatcher.update on the
        // first emission.
        formStateWatcher = createFormStateWatcher()
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.viewCommands.observe(viewLifecycleOwner, ::handleCommand)

        // A missing result, or one that is not a Pair, is ignored. A Pair whose parts are not a
        // PaymentItem and a BigDecimal throws ClassCastException. The free-price flag is always
        // false on this path.
        listenFragmentResult("SetPriceDialogFragment") { bundle ->
            val result =
                bundle.get("SetPriceDialogFragment") as? Pair<*, *> ?: return@listenFragmentResult
            viewModel.onPaymentTypeChanged(result.first as PaymentItem, result.second as BigDecimal, false)
        }

        // Unlike the set-price result, a missing key throws IllegalArgumentException and a value
        // that is not a Map throws ClassCastException. The map's key and value types are not
        // checked.
        listenFragmentResult("RESULT_OPTIONS_PICKER") { result ->
            val value = result.get("RESULT_OPTIONS_PICKER")
                ?: throw IllegalArgumentException(
                    "The Fragment $result does not have an argument with the key \"RESULT_OPTIONS_PICKER\""
                )
            val selectedOptions = value as? Map<*, *>
                ?: throw ClassCastException(
                    "Can't cast an argument with the key \"RESULT_OPTIONS_PICKER\" to ${Map::class.java}"
                )
            viewModel.run {
                // Without a state value, or with isOptionsPicked not true, the default variant is
                // used. Both variants get empty strings and an empty list for the other arguments.
                if (viewModel.viewState.value?.isOptionsPicked == true) {
                    onOptionsPicked(String.empty(), emptyList(), selectedOptions)
                } else {
                    onOptionsPickedDefault(String.empty(), emptyList(), String.empty(), null, selectedOptions)
                }
            }

        }

        with(binding) {
            // Every listener here is the debounced click extension, so rapid repeated taps do not
            // reach the view model each time.
            formMultilineellipsizetextviewFrom.click { viewModel.navigateToDeparture() }
            formMultilineellipsizetextviewTo.click { viewModel.navigateToDestination() }
            formTextviewEntrance.click { viewModel.onEntranceClicked() }
            formMultilineellipsizetextviewClasses.click { viewModel.onClassesClicked() }
            formMultilineellipsizetextviewComment.click { viewModel.onCommentClicked() }
            // The comment field, the options text and the options button all open the same comment
            // handling in the view model.
            formTextviewOptions.click { viewModel.onCommentClicked() }
            formButtonOptions.click { viewModel.onCommentClicked() }
            formImageviewAddAddress.click { viewModel.navigateToStopover() }
            formTextviewAverageTaxiPriceRepeat.click { viewModel.onAverageTaxiPriceRepeatClicked() }
            formTextviewPrice.click { viewModel.showPaymentSheet() }
            formTextviewPriceAppRecommended.click { viewModel.showPaymentSheet() }
            formIconAutoBid.click { viewModel.onAutoBidClicked() }
            formButtonSubmit.click { viewModel.confirmOrder(OrderSource.SUBMIT_BUTTON) }
            formTextviewCard.click { viewModel.onCardClicked() }
            // The adapter is set on the recycler view inside OrderTypesView, not on OrderTypesView
            // itself.
            formOrdertypesview.recyclerView.adapter = orderTypesAdapter
            formRecyclerviewPopularDestinationsTags.apply {
                adapter = popularDestinationsTagsAdapter
                layoutManager = AccessibilityLinearLayoutManager(
                    requireContext(),
                    RecyclerView.HORIZONTAL,
                    false
                )
                // Attached to the horizontal tag list, and a click on the list itself opens
                // destination selection.
                setOnTouchListener(HorizontalScrollTouchListener(this))
                click {
                    viewModel.navigateToDestination()
                }

                addItemDecoration(PopularDestinationsItemDecoration(requireContext()))
                // Accessibility traversal visits the tag list after the destination field, so
                // screen readers read the tags right after "to".
                setAccessibilityDelegateCompat(object : RecyclerViewAccessibilityDelegate(this) {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.setTraversalAfter(formMultilineellipsizetextviewTo)
                    }
                })
            }
            // These four views take no part in the bounds animation.
            addTransitionTargets(
                formOrdertypesview,
                formRecyclerviewPopularDestinationsTags,
                formMultilineellipsizetextviewFrom,
                formMultilineellipsizetextviewTo
            )
            // The visibility pipeline. Equal snapshots are dropped. Until the form is both
            // expanded and initialized, a snapshot is applied at once and stops in the filter.
            // Otherwise it waits 200 ms of quiet, so of snapshots arriving 50 ms apart only the
            // last is animated.
            disposables.addAll(
                visibilitySubject
                    .distinctUntilChanged()
                    .filter { visibilities ->
                        // Until the form is ready, apply visibilities at once without animation
                        if (isReadyToAnimate && isInitialized) {
                            true
                        } else {
                            applyVisibilities(visibilities)
                            false
                        }
                    }
                    .debounce(200L, TimeUnit.MILLISECONDS)
                    .subscribe { visibilities ->
                        transitionQueue.enqueue(parent) {
                            // The parent fragment's transition_root is the scene root when it
                            // exists, so the transition can cover views outside this fragment.
                            // Otherwise parent is used.
                            val sceneRoot = parentFragment?.view?.findViewById<ViewGroup>(R.id.transition_root)
                                ?: parent
                            // beginDelayedTransition records the current layout first, so the
                            // visibility changes applied right after it animate.
                            TransitionManager.beginDelayedTransition(sceneRoot, boundsTransition)
                            applyVisibilities(visibilities)
                        }
                    },
                formOrdertypesview.scrollEvents
                    .subscribe { viewModel.onOrderTypesScrolled() }
            )
        }

        // Granted only when every requested permission is granted. all is true for an empty result
        // map.
        permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            viewModel.onPermissionResult(result.all { it.value })
        }
    }

    override val layoutRes: Int get() = R.layout.order_form_order_form

    override fun onAddressPicked(address: Address) {
        viewModel.onAddressSelected(address)
    }

    /**
     * The chosen address type and a location that may be null go to the view model together.
     */
    override fun onTypeChanged(addressType: AddressType, location: Location?) {
        viewModel.selectLocation(addressType, location)
    }

    override fun onCommentChanged(comment: String?) {
        viewModel.showComment(comment)
    }

    /**
     * The comment and wishes path passes an empty map as the last argument.
     */
    override fun onCommentAndWishesChanged(comment: String, wishes: List<String>) {
        viewModel.confirmWishes(comment, wishes, emptyMap())
    }

    override fun onOptionsChanged(
        comment: String,
        options: List<String>,
        recipientPhoneText: String,
        door: OrderDoorToDoor?) {
        // The options path also passes an empty map as the last argument, after the recipient
        // phone text and door-to-door data.
        viewModel.confirmOrderDetails(comment, options, recipientPhoneText, door, emptyMap())
    }

    override fun onClassesSelected(selectedClassesIds: List<String>) {
        viewModel.showClasses(selectedClassesIds)
    }

    override fun onNothingChanged() {
    }

    override fun onPaymentTypeChanged(paymentType: PaymentItem, price: BigDecimal, freePrice: Boolean) {
        viewModel.onPaymentTypeChanged(paymentType, price, freePrice)
    }

    override fun onPaymentPreview(paymentType: PaymentItem, price: BigDecimal) {
    }

    /**
     * Returning true always consumes the back press, and the view model decides what back means.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun onTipChanged(tip: Int) {
        viewModel.onTipChanged(tip)
    }

    private fun requestLocationPermission() {
        // Asks for fine and coarse location together, and only while attached to an activity.
        if (activity != null) {
            permissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    override fun onPriceRangeChanged(lowerValue: Int, upperValue: Int) {
        viewModel.onPriceRangeChanged(lowerValue, upperValue)
    }

    override fun onTagSelected(tag: String) {
        viewModel.showTag(tag)
    }

    override fun onPromoChanged(code: String?) {
        viewModel.onPromoChanged(code)
    }

    /**
     * A changed departure or destination address goes to the matching view model setter.
     */
    override fun onFromAddressChanged(address: Address) {
        viewModel.selectDeparture(address)
    }

    override fun onToAddressChanged(address: Address) {
        viewModel.selectDestination(address)
    }

    companion object


    /**
     * A function object that selects an order type by id on the fragment's view model. Calling it
     * before onCreate would reach the uninitialized viewModel.
     */
    private class TypeSelectionHandler(
        private val fragment: FormFragment
    ) : (String) -> Unit {
        override fun invoke(typeId: String) {
            fragment.viewModel.selectOrderType(typeId)
        }
    }

    /**
     * A function reference bound to a FormViewModel receiver. invoke casts the stored receiver
     * back and forwards the tooltip type to showTooltip.
     */
    private class TooltipClickHandler(
        receiver: FormViewModel
    ) : (TooltipType) -> Unit, FunctionReferenceImpl(1, receiver, FormViewModel::class.java, "showTooltip", "showTooltip(Lapp/order/RideItemType;)V", 0) {
        override fun invoke(type: TooltipType) {
            (this.receiver as FormViewModel).showTooltip(type)
        }
    }

    /**
     * Shows the app-recommended label only when the price is app-recommended. It picks
     * priceRecommended or priceDefault as the color and gives both price texts the same color
     * state list.
     */
    private class PriceRecommendedColorBinder(
        private val binding: FormBinding,
        private val fragment: FormFragment
    ) : (Boolean) -> Unit {
        override fun invoke(isAppPrice: Boolean) {
            ViewUtils.setVisible(binding.formTextviewPriceAppRecommended, isAppPrice)
            val colorRes = if (isAppPrice) ColorRes.priceRecommended else ColorRes.priceDefault
            val color = ContextCompat.getColorStateList(fragment.requireContext(), colorRes)
            binding.priceTextView.setTextColor(color)
            binding.formTextviewPriceAppRecommended.setTextColor(color)
        }
    }

    /**
     * true swaps the price text for the error and repeat texts. Only then is the error text
     * announced to accessibility services.
     */
    private class AverageTaxiPriceStateBinder(
        private val binding: FormBinding
    ) : (Boolean) -> Unit {
        override fun invoke(average: Boolean) {
            ViewUtils.setVisible(binding.formTextviewAverageTaxiPrice, !average)
            ViewUtils.setVisible(binding.formTextviewAverageTaxiPriceError, average)
            ViewUtils.setVisible(binding.formTextviewAverageTaxiPriceRepeat, average)
            if (average) {
                binding.formTextviewAverageTaxiPriceError.announceForAccessibility(binding.formTextviewAverageTaxiPriceError.text)
            }
        }
    }

    /**
     * Parses the text as HTML before display and announces the parsed text, so markup is not read
     * aloud.
     */
    private class PriceTextAnnouncer(
        private val binding: FormBinding
    ) : (String) -> Unit {
        override fun invoke(text: String) {
            binding.formTextviewAverageTaxiPrice.text = HtmlCompat.fromHtml(text, 0)
            binding.formTextviewAverageTaxiPrice.announceForAccessibility(binding.formTextviewAverageTaxiPrice.text)
        }
    }

    /**
     * The tint changes only while the comment is visible, so a hidden comment keeps its last tint
     * until it shows again.
     */
    private class CommentIconTintBinder(
        private val binding: FormBinding
    ) : (OrderFormState) -> Unit {
        override fun invoke(state: OrderFormState) {
            if (state.isCommentVisible) {
                ViewUtils.setTintColorRes(binding.formImageviewComment, state.commentIconColorResId)
            }
        }
    }

    /**
     * Like the tint binder, the icon is replaced only while the comment is visible.
     */
    private class CommentIconBinder(
        private val binding: FormBinding
    ) : (OrderFormState) -> Unit {
        override fun invoke(state: OrderFormState) {
            if (state.isCommentVisible) {
                binding.formImageviewComment.setImageResource(state.commentIconResId)
            }
        }
    }

    /**
     * A stateless factory whose INSTANCE returns a new tooltip manager on each call.
     */
    private class TooltipViewManagerFactory : () -> OrderTooltipViewManager {
        override fun invoke(): OrderTooltipViewManager {
            return OrderTooltipViewManager()
        }

        companion object {
            val INSTANCE = TooltipViewManagerFactory()
        }
    }

    // Drains the queue, delivering each pending event once.
    private class QueuedEventObserver(
        private val callback: (Any) -> Unit
    ) : Observer<LinkedList<Any>> {
        /**
         * poll removes each event, so delivered events are gone from the shared list and another
         * observer sees none of them. A null list is ignored. Because poll also returns null for a
         * null element, such an element ends the loop and leaves any later events queued.
         */
        override fun onChanged(events: LinkedList<Any>?) {
            if (events == null) return
            
            var event: Any? = null
            do {
                event = events.poll()
                if (event != null) {
                    callback(event)
                }
            } while (event != null)
        }
    }

    /**
     * Forwards only non-null values, so callbacks never see a null.
     */
    private class NonNullObserver<T : Any>(
        private val callback: (T) -> Unit
    ) : Observer<T> {
        override fun onChanged(value: T?) {
            if (value != null) {
                callback(value)
            }
        }
    }

    /**
     * Sets the entrance text visibility from a single flag.
     */
    private class EntranceVisibilityBinder(
        private val binding: FormBinding
    ) : (Boolean) -> Unit {
        override fun invoke(isVisible: Boolean) {
            ViewUtils.setVisible(binding.formTextviewEntrance, isVisible)
        }
    }

    /**
     * The value is a color resource id applied as the auto-bid icon tint.
     */
    private class AutoBidIconBinder(
        private val binding: FormBinding
    ) : (Int) -> Unit {
        override fun invoke(colorRes: Int) {
            ViewUtils.setTintColorRes(binding.formIconAutoBid, colorRes)
        }
    }

    /**
     * The value is a color resource id applied as the tint of the departure point icon.
     */
    private class PointFromIconBinder(
        private val binding: FormBinding
    ) : (Int) -> Unit {
        override fun invoke(colorRes: Int) {
            ViewUtils.setTintColorRes(binding.formImageviewPointFrom, colorRes)
        }
    }

    private class ClassesTextSetter(
        private val binding: FormBinding
    ) : (String) -> Unit {
        override fun invoke(text: String) {
            binding.classesTextView.text = text
        }
    }

    /**
     * Like the hint binder below, it writes only while classes are visible, so hidden classes keep
     * the last text.
     */
    private class ClassesTextBinder(
        private val binding: FormBinding
    ) : (OrderFormState) -> Unit {
        override fun invoke(state: OrderFormState) {
            if (state.isClassesVisible) {
                binding.classesInput.text = state.classesText
            }
        }
    }

    private class ClassesHintBinder(
        private val binding: FormBinding
    ) : (OrderFormState) -> Unit {
        override fun invoke(state: OrderFormState) {
            if (state.isClassesVisible) {
                binding.classesInput.hint = state.classesHint
            }
        }
    }

    /**
     * Reads isClassesVisible from an untyped receiver. The cast throws for null or any object that
     * is not an OrderFormState, and INSTANCE is the shared reader. The other property readers
     * below follow the same pattern, each for its own property.
     */
    private class ClassesVisibleProperty : PropertyReference1Impl(
        OrderFormState::class.java, "isClassesVisible", "isClassesVisible()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isClassesVisible
        }

        companion object {
            val INSTANCE = ClassesVisibleProperty()
        }
    }

    private class PriceRecommendedRedesignProperty : PropertyReference1Impl(
        OrderFormState::class.java, "isPriceRecommendedRedesign", "isPriceRecommendedRedesign()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isPriceRecommendedRedesign
        }

        companion object {
            val INSTANCE = PriceRecommendedRedesignProperty()
        }
    }

    private class AverageTaxiPriceErrorProperty : PropertyReference1Impl(
        OrderFormState::class.java, "isAverageTaxiPriceError", "isAverageTaxiPriceError()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isAverageTaxiPriceError
        }

        companion object {
            val INSTANCE = AverageTaxiPriceErrorProperty()
        }
    }

    private class AverageTaxiPriceTextProperty : PropertyReference1Impl(
        OrderFormState::class.java, "averageTaxiPriceText", "getAverageTaxiPriceText()Ljava/lang/String;", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).averageTaxiPriceText
        }

        companion object {
            val INSTANCE = AverageTaxiPriceTextProperty()
        }
    }

    /**
     * Reads the same property as ClassesVisibleProperty and keeps its own shared INSTANCE.
     */
    private class ClassesVisibleAccessor : PropertyReference1Impl(
        OrderFormState::class.java, "isClassesVisible", "isClassesVisible()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isClassesVisible
        }

        companion object {
            val INSTANCE = ClassesVisibleAccessor()
        }
    }

    /**
     * A third reader of isClassesVisible with the same cast rule.
     */
    private class ClassesVisibleReader : PropertyReference1Impl(
        OrderFormState::class.java, "isClassesVisible", "isClassesVisible()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isClassesVisible
        }

        companion object {
            val INSTANCE = ClassesVisibleReader()
        }
    }

    private class ClassesIconUrlProperty : PropertyReference1Impl(
        OrderFormState::class.java, "classesIconUrl", "getClassesIconUrl()Ljava/lang/String;", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).classesIconUrl
        }

        companion object {
            val INSTANCE = ClassesIconUrlProperty()
        }
    }

    private class ClassesTextProperty : PropertyReference1Impl(
        OrderFormState::class.java, "classesText", "getClassesText()Ljava/lang/String;", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).classesText
        }

        companion object {
            val INSTANCE = ClassesTextProperty()
        }
    }

    private class ClassesHintProperty : PropertyReference1Impl(
        OrderFormState::class.java, "classesHint", "getClassesHint()Ljava/lang/String;", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).classesHint
        }

        companion object {
            val INSTANCE = ClassesHintProperty()
        }
    }

    private class EntranceTextProperty : PropertyReference1Impl(
        OrderFormState::class.java, "entranceText", "getEntranceText()Ljava/lang/String;", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).entranceText
        }

        companion object {
            val INSTANCE = EntranceTextProperty()
        }
    }

    /**
     * Reads the form's global loading flag from the state. Any other receiver type fails the cast.
     */
    private class FormGlobalLoadingProperty : PropertyReference1Impl(
        OrderFormState::class.java, "formGlobalLoading", "getFormGlobalLoading()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).formGlobalLoading
        }

        companion object {
            val INSTANCE = FormGlobalLoadingProperty()
        }
    }

    private class FormAverageTaxiPriceLoadingProperty : PropertyReference1Impl(
        OrderFormState::class.java, "formAverageTaxiPriceLoading", "getFormAverageTaxiPriceLoading()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).formAverageTaxiPriceLoading
        }

        companion object {
            val INSTANCE = FormAverageTaxiPriceLoadingProperty()
        }
    }

    private class FormExpandedProperty : PropertyReference1Impl(
        OrderFormState::class.java, "isFormExpanded", "isFormExpanded()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isFormExpanded
        }

        companion object {
            val INSTANCE = FormExpandedProperty()
        }
    }

    private class CommentVisibleProperty : PropertyReference1Impl(
        OrderFormState::class.java, "isCommentVisible", "isCommentVisible()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isCommentVisible
        }

        companion object {
            val INSTANCE = CommentVisibleProperty()
        }
    }

    /**
     * Reads the same property as CommentVisibleProperty and keeps its own INSTANCE.
     */
    private class CommentVisibleAccessor : PropertyReference1Impl(
        OrderFormState::class.java, "isCommentVisible", "isCommentVisible()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isCommentVisible
        }

        companion object {
            val INSTANCE = CommentVisibleAccessor()
        }
    }

    /**
     * Returns the color resource id that CommentIconTintBinder applies while the comment is
     * visible.
     */
    private class CommentIconColorResIdProperty : PropertyReference1Impl(
        OrderFormState::class.java, "commentIconColorResId", "getCommentIconColorResId()I", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).commentIconColorResId
        }

        companion object {
            val INSTANCE = CommentIconColorResIdProperty()
        }
    }

    /**
     * Returns the drawable resource id that CommentIconBinder sets while the comment is visible.
     */
    private class CommentIconResIdProperty : PropertyReference1Impl(
        OrderFormState::class.java, "commentIconResId", "getCommentIconResId()I", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).commentIconResId
        }

        companion object {
            val INSTANCE = CommentIconResIdProperty()
        }
    }
}
