/*
 * Backs the order form screen: each order store state is turned into an OrderFormState by several
 * injected mappers and local text and colour helpers, and each user action becomes a store
 * dispatch. Store commands of type UiCommand go to the router, the message notifier or the drawer
 * controller, and any other command is appended to the view's command queue. Results from the
 * result bus are filtered by key and value type for four keys: payment method callback, email
 * experiment, info panel and address on map. On construction it dispatches OrderInit, and the
 * first state then starts an order type info load through the interactor. The load reports start
 * and end to the store and may also ask for free drivers. Card flows fetch the add-card URL from
 * the interactor, and depending on app configuration they may first open the email experiment
 * screen, whose result can resume order creation.
 */
package app.di.order

import tracking.ActionPlace
import app.address.model.Address
import com.obsazo.taxi.rides.feature.choose_address_map.domain.AddressOnMapResult
import android.net.Uri
import androidx.lifecycle.viewModelScope
import animation.AnimationState
import autobid.AutobidInfoParams
import com.obsazo.taxi.rides.city.passenger.weldalio.WeldaLioAction as WeldaLioResult
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.messenger.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.core.common.mvvm.onNext
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.OrderDoorToDoor
import com.github.terrakok.cicerone.Router
import app.result.NavigationResultKey
import app.result.PluralRes
import app.result.ResultBus
import app.result.StringRes
import app.util.RequirementLevel
import app.coroutines.launchCatching
import app.coroutines.launchSafely
import app.visibility.DeliveryDetailsParams
import experiment.EmailExperimentCase
import ext.capitalizeFirst
import app.common.empty
import app.ui.buttons.ButtonAction
import app.factories.pair.PaymentMapper
import notifier.MessageNotifier as ConfigStore
import driver.tracking.FormInteractor
import order.type.OrderTypeInfo
import app.order.OptionsParams
import app.order.RideItem.RideItemType
import app.order.WishesParams
import orderstore.ActionPlaceShown
import orderstore.AddCardUnavailable
import app.order.state.BackPressedAction as BackPressed
import app.order.state.CreateOrderAction as CompleteOrder
import app.order.state.SaveAddOrderSourceAction as ConfirmOrderClicked
import app.order.state.AddOrderAction as CreateOrder
import orderstore.DeeplinkHandled
import orderstore.LoadFreeDrivers
import app.order.state.RequestDepartureAction as NavigateToDeparture
import app.order.state.RequestDestinationAction as NavigateToDestination
import app.order.state.RequestStopoverAction as NavigateToStopover
import orderstore.OpenAddCard
import app.order.state.OpenDeeplinkAction as OpenDeeplink
import orderstore.OrderInit
import orderstore.OrderRouteVisibilityChanged
import app.order.state.OrderState
import app.order.state.EntranceAction
import app.order.state.RemoveDestinationAction
import app.order.state.SwapDestinationsAction
import orderstore.OrderTypeInfoLoaded
import orderstore.OrderTypeLoading
import app.order.state.DepartureAction as SelectDeparture
import app.order.state.DestinationChangedAction as SelectDestination
import app.order.state.OnAddressOnMapClickedAction as SelectLocation
import orderstore.SelectOrderType
import orderstore.SelectPaymentItem
import orderstore.SelectPaymentType
import app.order.state.SelectOrderAction as SelectStopover
import orderstore.SetLoading
import orderstore.SetPriceVisible
import app.order.state.ClassesSelectionAction as ShowClasses
import orderstore.ShowComment
import orderstore.ShowCountInfo
import orderstore.ShowDiscountTooltip
import app.order.state.ShowWeldaLioFragmentAction as ShowEmailExperiment
import orderstore.ShowOrderTypes
import orderstore.ShowPaymentMethods
import app.order.state.RequestPriceAction as ShowPaymentSheet
import app.order.state.RequestOptionsAction
import orderstore.ShowPriceInfo
import orderstore.ShowSeatsInfo
import orderstore.ShowTag
import app.order.state.OnFormBoundsAnimationAction as UpdateAnimation
import app.order.state.DoorToDoorActionV2 as UpdateDeliveryDetails
import app.order.state.OptionsAction as UpdateOrderDetails
import app.order.state.DoorToDoorAction as UpdateRecipient
import app.order.state.WishesAction as UpdateWishes
import app.payment.PaymentItem
import app.driver.model.PaymentMethod as PaymentMethodType
import app.ride.api.ResourceProvider
import screens.ChooseAddressOnMapScreen
import app.screens.WeldaLioScreen
import app.order.mapping.BannerStateMapper
import app.order.mapping.OrderScreenMapper as OrderScreenModelMapper
import app.order.mapping.RideActionsBuilder
import app.order.mapping.OrderCardMapper as ScreenModelMapper
import app.order.mapping.SummaryCardMapper
import app.navigation.screens.AdditionalParamsScreen
import app.navigation.screens.SingletonScreenA as EmptyScreen
import app.order.OrderSource
import app.order.state.OrderStore as Store
import app.di.order.NavigateToChooseAddressOnMapScreen as NavigateToChooseAddressOnMap
import app.resources.AlertIcon
import app.resources.ColorIds
import java.math.BigDecimal
import app.order.Wish
import options.result.OptionResult

/**
 * ViewModel экрана формирования заказа.
 *
 * Состояние приходит из [store] и конвертируется в [OrderFormState] для view.
 */
internal class OrderViewModel(
    navigationResultDispatcher: ResultBus,
    private val store: Store,
    private val user: UserProfileStore,
    private val router: Router,
    private val priceGenerator: CurrencyFormatter,
    private val navigationDrawerController: DrawerController,
    private val messageNotifier: ConfigStore,
    private val interactor: FormInteractor,
    private val resourceManager: ResourceProvider,
    private val appConfiguration: AppConfiguration,
    private val departureMapper: ScreenModelMapper,
    private val destinationsMapper: SummaryCardMapper,
    private val priceInputTextContentMapper: RideActionsBuilder,
    private val averageTaxiPriceMapperUi: BannerStateMapper
) : BaseViewModel<OrderFormState>() {

    /**
     * distinctUntilChanged compares whole OrderFormState values, so the view only gets a value
     * when the built state differs from the last one. buildViewState runs on the thread the store
     * emits on, because observeOn moves only the delivery to the main thread. The four result-bus
     * subscriptions all read the same subject. Each one checks both the key and the runtime type
     * of the value, so a value of another type under a matching key is dropped before the cast.
     */
    init {
        // Основная подписка: OrderState → OrderFormState → viewState (LiveData).
        safeSubscribe(
            store.observeState()
                .map(::buildViewState)
                .distinctUntilChanged()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(_viewState::onNext)
        )

        // Команды из Store → handleViewAction (уведомления, навигация, команды view).
        safeSubscribe(store.commands.ofType(UiCommand::class.java).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(::handleViewAction))

        // Результаты из навигационной цепочки: ResultBus отдаёт Pair<NavigationResultKey, Any>,
        // берём только результаты для нужных ключей.
        safeSubscribe(
            navigationResultDispatcher.subject
                .filter { result ->
                    result.first == NavigationResultKey.GO_BACK_TO_MAIN_AND_PAYMENT_METHOD_UPDATE_CALLBACK &&
                        result.second is Boolean
                }
                .map { (_, shouldCheck) -> shouldCheck as Boolean }
                .subscribe(::handleBooleanState, ::logThrowable)
        )

        // Email experiment.
        safeSubscribe(
            navigationResultDispatcher.subject
                .filter { (key, value) ->
                    key == NavigationResultKey.EMAIL_EXPERIMENT &&
                        value is WeldaLioResult
                }
                .map { (_, action) -> action as WeldaLioResult }
                .subscribe(::handleWeldaLioResult, ::logThrowable)
        )

        // Кнопки инфо-панели.
        safeSubscribe(
            navigationResultDispatcher.subject
                .filter { (key, value) ->
                    key == NavigationResultKey.INFO_PANEL &&
                        value is ButtonAction
                }
                .map { (_, action) -> action as ButtonAction }
                .subscribe(::handleButtonAction, ::logButtonActionError)
        )

        // Выбор адреса на карте.
        safeSubscribe(
            navigationResultDispatcher.subject
                .filter { (key, value) ->
                    key == NavigationResultKey.ADDRESS_SELECTION &&
                        value is AddressOnMapResult
                }
                .map { (_, result) -> result as AddressOnMapResult }
                .subscribe(::handleAddressSelection, ::logAddressSelectionError)
        )

        // Начальная загрузка: после первого состояния загружаем данные типа заказа.
        store.dispatch(OrderInit)
        // take(1) runs handleOrderState once, with the first state this subscription receives
        // after OrderInit has been dispatched, and the subscription then completes.
        safeSubscribe(
            store.observeState()
                .take(1)
                .subscribe(::handleOrderState)
        )
    }

    // region State mapping
    /**
     * Конвертация [OrderState] → [OrderFormState].
     */
    private fun buildViewState(orderState: OrderState): OrderFormState {
        // Unformatted price text, with the payment description added when there is one. It is used
        // as p2pProvider and also to choose the price icon colour, so an empty price greys the
        // icon.
        val priceText = buildAddressText(orderState, false)
        // Each of the four mappers gets both the current state and the store. Their outputs go
        // unchanged into the final screen-state builder.
        val departureScreenModel = departureMapper.buildView(orderState, store)
        val summaryScreenModel = destinationsMapper.buildView(orderState, store)
        val priceInput = priceInputTextContentMapper.createScreenState(orderState, store)
        val averageTaxiPrice =
            averageTaxiPriceMapperUi.toBannerState(orderState, store)

        // Arguments are filled by the helper that computes each value. entranceHint gets the
        // entrance text from getDestinationTitle, and priceHint gets the comment hint from
        // getDepartureTitle. paymentContentDescription gets the price text with the currency
        // symbol. The colour slots get colour ids from getAddressIcon, getFavoriteIcon and
        // getOptionsIcon.
        return OrderScreenModelMapper.buildOrderScreenState(
            order = orderState,
            departure = departureScreenModel,
            destination = summaryScreenModel,
            p2pProvider = priceText,
            priceForm = priceInput,
            recommendedPrice = averageTaxiPrice,
            paymentContentDescription = buildAddressText(orderState, true),
            entranceHint = getDestinationTitle(orderState),
            priceHint = getDepartureTitle(orderState),
            classesIcon16Dp_res = getOrderTypeIcon(orderState),
            priceIconColorIdInt = getAddressIcon(priceText),
            departureColor = getFavoriteIcon(orderState),
            destinationColor = getOptionsIcon(orderState),
            actionButtonText = getOrderTitle(orderState),
            _commentText = buildOptionsText(orderState)
        )
    }
    // endregion

    // region Init handlers
    private fun logThrowable(throwable: Throwable) {
        // Error consumer of the payment-method-callback and email-experiment subscriptions. Under
        // RxJava, once onError is received that subscription receives no further results.
        timber.log.Timber.e(throwable)
    }

    /**
     * Error consumer of the info-panel result subscription only.
     */
    private fun logButtonActionError(throwable: Throwable) {
        timber.log.Timber.e(throwable)
    }

    /**
     * Error consumer of the address-on-map result subscription only.
     */
    private fun logAddressSelectionError(throwable: Throwable) {
        timber.log.Timber.e(throwable)
    }

    /**
     * Only the info panel's ADD_CARD button has an effect: it starts the add-card URL request
     * through startOrderLoad. Every other button is ignored.
     */
    private fun handleButtonAction(action: ButtonAction) {
        when (action) {
            ButtonAction.ADD_CARD -> startOrderLoad()
            else -> {}
        }
    }

    /**
     * router.exit() runs for every result, Close included. For Success the case is handled first,
     * so its dispatches come before the exit.
     */
    private fun handleWeldaLioResult(action: WeldaLioResult) {
        when (action) {
            is WeldaLioResult.Success -> handleWeldaLioCase(action.weldaLioCase)
            is WeldaLioResult.Close -> {}
        }
        router.exit()
    }

    /**
     * ADD_CARD requests the add-card URL. ADD_ORDER dispatches CreateOrder and then CompleteOrder,
     * the same pair and order that confirmOrder uses. PUSH and the payment-method callback case do
     * nothing here, so for them the caller's exit is all that happens.
     */
    private fun handleWeldaLioCase(case: EmailExperimentCase) {
        when (case) {
            EmailExperimentCase.ADD_CARD -> startDataLoad()
            EmailExperimentCase.ADD_ORDER -> {
                store.dispatch(CreateOrder())
                store.dispatch(CompleteOrder)
            }
            EmailExperimentCase.PUSH,
            EmailExperimentCase.GO_BACK_TO_MAIN_AND_PAYMENT_METHOD_UPDATE_CALLBACK -> {}
        }
    }

    /**
     * EditRequested first exits the map screen and then dispatches the request action for that
     * address type. Other address types do nothing beyond the exit. Cancelled dispatches nothing
     * and does not call router.exit() here.
     */
    private fun handleAddressSelection(result: AddressOnMapResult) {
        when (result) {
            is AddressOnMapResult.Selected ->
                dispatchAddressSelection(result)
            is AddressOnMapResult.EditRequested -> {
                router.exit()
                when (result.type) {
                    AddressType.DEPARTURE -> navigateToDeparture()
                    AddressType.DESTINATION -> navigateToDestination()
                    AddressType.STOPOVER -> navigateToStopover()
                    else -> {}
                }
            }
            is AddressOnMapResult.Cancelled -> {}
        }
    }

    /**
     * A departure picked on the map is dispatched with needSendFree set to true, while
     * selectDeparture defaults to false. The map screen is exited after the dispatch for every
     * type, including types with no branch.
     */
    private fun dispatchAddressSelection(result: AddressOnMapResult.Selected) {
        when (result.type) {
            AddressType.DEPARTURE -> selectDeparture(result.address, true)
            AddressType.DESTINATION -> selectDestination(result.address)
            AddressType.STOPOVER -> selectStopover(result.address)
            else -> {}
        }
        router.exit()
    }

    /**
     * Acts only when email on card add is OPTIONAL and the user's email is null or blank. It then
     * opens the email experiment with the payment-method-callback case, whose Success result
     * handleWeldaLioCase answers with nothing but the exit. A REQUIRED level does nothing here.
     */
    private fun checkPhoneForWeldaLio() {
        if (appConfiguration.emailFillOnCardAdd == RequirementLevel.OPTIONAL) {
            val userEmail = user.getEmail()
            if (userEmail.isNullOrBlank()) {
                store.dispatch(ShowEmailExperiment(
                    EmailExperimentCase.GO_BACK_TO_MAIN_AND_PAYMENT_METHOD_UPDATE_CALLBACK))
            }
        }
    }

    /**
     * Runs for each Boolean payment-method-update callback taken from the result bus.
     */
    private fun handleBooleanState(value: Boolean) {
        checkPhoneForWeldaLio()
    }

    /**
     * OrderTypeLoading() is dispatched even when the state has no order type id. A load starts
     * only when both orderType and its id are non-null. It runs with autoSelect false and passes
     * the state's assisted deeplink on, to be handled once the info arrives.
     */
    private fun handleOrderState(orderState: OrderState) {
        store.dispatch(OrderTypeLoading())
        orderState.orderType?.id?.let { id ->
            loadOrderType(id, false, orderState.assistedDeeplink)
        }
    }
    // endregion

    // region View action handling
    /**
     * Обработка команд из [store]: навигация и уведомления;
     * остальные команды уходят во view.
     */
    private fun handleViewAction(action: UiCommand) {
        // A ReloadOrderTypeCommand reloads its id through showAddressSearchCode, and a blank id
        // does nothing. A FreeDriversContract command starts the add-card URL request, not a free
        // drivers load. Commands without a branch here are appended to _viewCommands for the view.
        when (action) {
            is ChangeModule -> navigationDrawerController.changeModule(action.module)
            is ShowDataCommand -> {
                // A null title or text becomes an empty string. The two remaining constructor
                // arguments are passed as null.
                val message = ConfigStore.ClientMessage.VerifyMessage(
                    action.data.title ?: "",
                    action.data.text ?: "",
                    null,
                    null
                )
                messageNotifier.show(message)
            }
            is NavigateToEmptyScreen -> {
                router.navigateTo(EmptyScreen.INSTANCE)
            }
            is NavigateToChooseAddressOnMap -> {
                val chooseAddressOnMapScreen = ChooseAddressOnMapScreen(
                    action.addressType,
                    action.location
                )
                router.navigateTo(chooseAddressOnMapScreen)
            }
            is NavigateToAdditionalParams -> {
                router.navigateTo(AdditionalParamsScreen(action.params))
            }
            is ReloadOrderTypeCommand -> { showAddressSearchCode(action.orderTypeId) }
            is NavigateToWeldaLio -> router.navigateTo(WeldaLioScreen(action.args))
            is FreeDriversContract -> startDataLoad()
            else -> _viewCommands.append(action)
        }
    }

    /**
     * Requests the add-card URL in viewModelScope. A non-blank URL dispatches OpenAddCard with it.
     * A blank URL and an error both dispatch AddCardUnavailable, so the store gets one of these
     * two events.
     */
    private fun startDataLoad() = viewModelScope.launchCatching(
        onSuccess = { info ->
            val event = if (info.url.isNotBlank()) {
                OpenAddCard(info.url)
            } else {
                AddCardUnavailable
            }
            store.dispatch(event)
        },
        onError = { store.dispatch(AddCardUnavailable) },
        block = { interactor.getAddCardUrl() }
    )
    // endregion

    // region Screen-model helpers
    private fun getDepartureTitle(orderState: OrderState): String {
        // Returns the order type's comment hint when it is non-null and not blank. Otherwise it
        // returns the default comment hint string. The result fills priceHint.
        val commentHint = orderState.orderType?.commentHint
        return if (commentHint != null && commentHint.isNotBlank()) {
            commentHint
        } else {
            resourceManager.getString(StringRes.commentHintDefault)
        }
    }

    private fun getDestinationTitle(orderState: OrderState): String =
        if (orderState.entrance != null) {
            // Every {num} in the entrance format string is replaced case-sensitively by the
            // entrance. For example, entrance "3" turns each "{num}" into "3". An empty but
            // non-null entrance still takes this branch.
            resourceManager.getString(StringRes.entranceFormat)
                .replace("{num}", orderState.entrance, false)
        } else {
            resourceManager.getString(StringRes.entranceEmpty)
        }

    /**
     * The state's price takes precedence over the deeplink price. needFormatted adds the currency
     * symbol, and without it only formatPrice is used. For example, price 250 with a selected
     * method whose short description is "Cash" is filled into the priceWithPayment string with the
     * formatted 250 and "Cash". With neither price the result is empty, and no payment description
     * is added to it.
     */
    private fun buildAddressText(orderState: OrderState, needFormatted: Boolean): String {
        var addressText = when {
            orderState.price != null && needFormatted -> priceGenerator.formatPriceWithSymbol(orderState.price, orderState.currencyCode)
            orderState.price != null -> priceGenerator.formatPrice(orderState.price)
            orderState.deeplinkPrice != null && needFormatted -> priceGenerator.formatPriceWithSymbol(orderState.deeplinkPrice, orderState.currencyCode)
            orderState.deeplinkPrice != null -> priceGenerator.formatPrice(orderState.deeplinkPrice)
            else -> String.empty()
        }

        // Only the first payment method flagged isSelected is used. When no type info is loaded or
        // no method is selected, the price text stays as it is.
        val selectedPayment = orderState.orderTypeInfo?.paymentMethods?.firstOrNull { it.isSelected }
        val paymentDescription = selectedPayment?.descriptionShort

        if (addressText.isNotBlank() && paymentDescription != null && paymentDescription.isNotBlank()) {
            // If the formatted string comes back null, the price text alone is kept.
            addressText = resourceManager.getFormattedString(StringRes.priceWithPayment, addressText, paymentDescription) ?: addressText
        }

        return addressText
    }
    // endregion

    // region Deeplink handling
    private fun handleDeepLink(uri: Uri?) {
        // A URI is handled only when its last path segment is exactly one of the three listed
        // values. For example, ".../paymentmethods" matches, while ".../paymentmethods/1" does
        // not. A match dispatches OpenDeeplink with the whole URI and then DeeplinkHandled. A null
        // URI, a URI with no segments or any other segment dispatches nothing.
        uri?.let { androidUri ->
            val action = androidUri.lastPathSegment?.let { path ->
                if (listOf("bindcarduip", "discountuip", "paymentmethods").contains(path)) path else null
            }
            if (action != null) {
                store.dispatch(OpenDeeplink(androidUri))
                store.dispatch(DeeplinkHandled)
            }
        }
    }
    // endregion

    // region OrderForm View data
    private fun getOrderTypeIcon(orderState: OrderState): Int =
        when (orderState.options) {
            is WishesParams -> AlertIcon.wishes
            is OptionsParams -> AlertIcon.options
        }

    /**
     * Blank price text gets the secondary text colour, and any other text gets the primary colour.
     */
    private fun getAddressIcon(addressText: String): Int =
        if (addressText.isBlank()) ColorIds.textSecondary else ColorIds.textPrimary

    /**
     * Uses the departure accent colour when the departure is valid and the secondary text colour
     * otherwise. getOptionsIcon does the same for the destination.
     */
    private fun getFavoriteIcon(orderState: OrderState): Int =
        if (orderState.isDepartureValid) ColorIds.accentDeparture else ColorIds.textSecondary

    /**
     * For WishesParams, the checked wishes are counted. For example, 2 checked wishes with a
     * non-blank comment give the wishesWithComment plural for 2, formatted with 2 and with its
     * first letter capitalised. No wishes with a comment give commentAdded, and neither gives an
     * empty string. OptionsParams give null.
     */
    private fun buildOptionsText(orderState: OrderState): String? =
        when (orderState.options) {
            is WishesParams -> {
                val params = orderState.options
                val wishesCount = params.wishes.count { it.isChecked }
                when {
                    wishesCount != 0 && orderState.commentText.isNotBlank() ->
                        resourceManager.getPluralString(
                            PluralRes.wishesWithComment,
                            wishesCount, wishesCount
                        ).capitalizeFirst()
                    wishesCount != 0 ->
                        resourceManager.getPluralString(
                            PluralRes.wishes,
                            wishesCount, wishesCount
                        ).capitalizeFirst()
                    orderState.commentText.isNotBlank() ->
                        resourceManager.getString(StringRes.commentAdded)
                    else -> ""
                }
            }
            is OptionsParams -> null
        }

    private fun getOptionsIcon(orderState: OrderState): Int =
        if (orderState.isDestinationValid) ColorIds.accentDestination else ColorIds.textSecondary

    /**
     * Uses the order type's button title when it is present and not blank, and otherwise the
     * default order button text.
     */
    private fun getOrderTitle(orderState: OrderState): String =
        if (orderState.orderType != null && orderState.orderType.orderButtonTitle != null && orderState.orderType.orderButtonTitle.isNotBlank()) {
            orderState.orderType.orderButtonTitle
        } else {
            resourceManager.getString(StringRes.orderButtonDefault)
        }
    // endregion

    // region Order type data load
    private fun loadOrderType(id: String, autoSelect: Boolean = false, uri: Uri? = null) =
        viewModelScope.launchCatching(
            onStart = { showLoading() },
            onSuccess = { info -> handleOrderTypeInfo(info, autoSelect, id, uri) },
            onError = { store.dispatch(OrderTypeLoading()) },
            onFinally = { hideLoading(autoSelect) },
            block = { interactor.getOrderTypeInfo(id) }
        )

    /**
     * Called from loadOrderType's onStart. hideLoading, passed as onFinally, dispatches the
     * matching SetLoading(false).
     */
    private fun showLoading() {
        store.dispatch(SetLoading(true))
    }

    /**
     * autoSelect decides which step asks for free drivers. With false, OrderTypeInfoLoaded carries
     * needFreeDrivers true and hideLoading dispatches nothing more. With true, the event carries
     * false and hideLoading dispatches LoadFreeDrivers.
     */
    private fun handleOrderTypeInfo(
        orderTypeInfo: OrderTypeInfo,
        autoSelect: Boolean,
        id: String,
        uri: Uri?
    ) {
        // Type info with no payment methods gets the same dispatch as onError, OrderTypeLoading().
        // The deeplink is not handled in that case.
        if (orderTypeInfo.paymentMethods.isEmpty()) {
            store.dispatch(OrderTypeLoading())
        } else {
            store.dispatch(
                OrderTypeInfoLoaded(
                    info = orderTypeInfo,
                    needFreeDrivers = !autoSelect,
                    orderTypeId = id
                )
            )
            // The deeplink is handled after OrderTypeInfoLoaded has been dispatched, and only on
            // this branch.
            handleDeepLink(uri)
        }
    }

    /**
     * Receives loadOrderType's autoSelect from onFinally, so with autoSelect true LoadFreeDrivers
     * is dispatched even after a failed request.
     */
    private fun hideLoading(needFreeDrivers: Boolean) {
        store.dispatch(SetLoading(false))
        if (needFreeDrivers) {
            store.dispatch(LoadFreeDrivers)
        }
    }
    // endregion

    // region User actions
    fun navigateToStopover() {
        // These three request actions are also dispatched by handleAddressSelection when the map
        // screen asks to edit an address.
        store.dispatch(NavigateToStopover)
    }

    fun navigateToDeparture() {
        store.dispatch(NavigateToDeparture)
    }

    fun navigateToDestination() {
        store.dispatch(NavigateToDestination)
    }

    /**
     * Reloads with autoSelect true only when there is an order type id and the loaded info has no
     * wishes list. Otherwise, including when there is no view state at all, it just dispatches
     * LoadFreeDrivers. The reload path also ends with LoadFreeDrivers through hideLoading.
     */
    fun retryLoadOrderType() {
        val wishes = viewState.value?.orderTypeInfo?.wishes
        val id = viewState.value?.orderType?.id ?: ""

        if (id.isNotEmpty() && wishes == null) {
            loadOrderType(id, true)
        } else {
            store.dispatch(LoadFreeDrivers)
        }
    }

    fun showTag(tag: String) {
        store.dispatch(ShowTag(tag))
    }

    fun selectPaymentItem(paymentItem: PaymentItem) {
        store.dispatch(SelectPaymentItem(paymentItem))
    }

    /**
     * Sender and recipient addresses are sent only when door-to-door is checked, and null is sent
     * otherwise. The phone and description are passed either way.
     */
    fun showDeliveryDetails(deliveryDetails: DeliveryDetailsParams) {
        val orderDoorToDoor =
            if (deliveryDetails.isDoorToDoorChecked) {
                OrderDoorToDoor(
                    deliveryDetails.senderAddress,
                    deliveryDetails.recipientAddress
                )
            } else {
                null
            }

        store.dispatch(
            UpdateDeliveryDetails(
                deliveryDetails.recipientPhone,
                orderDoorToDoor,
                deliveryDetails.description
            )
        )
    }

    /**
     * needSendFree defaults to false for calls from the view. Map selections pass true.
     */
    fun selectDeparture(address: Address, needSendFree: Boolean = false) {
        store.dispatch(SelectDeparture(address, needSendFree))
    }

    fun selectStopover(address: Address) {
        store.dispatch(SelectStopover(address))
    }

    fun selectDestination(address: Address) {
        // The single address is wrapped in a one-element list for the destination action.
        store.dispatch(SelectDestination(listOf(address)))
    }

    /** The entrance given in the entrance dialog. */
    fun selectEntrance(entrance: String) {
        store.dispatch(EntranceAction(entrance))
    }

    /** The destination list dialog's edits of the route's stops, by their indices. */
    fun removeDestination(index: Int) {
        store.dispatch(RemoveDestinationAction(index))
    }

    fun moveDestination(fromIndex: Int, toIndex: Int) {
        // Both indices are passed as given, and no range check is made here.
        store.dispatch(SwapDestinationsAction(fromIndex, toIndex))
    }

    fun showSeatsInfo(type: Int, seatsCount: Int) {
        store.dispatch(ShowSeatsInfo(type, seatsCount))
    }

    fun showCountInfo(count: Int) {
        store.dispatch(ShowCountInfo(count))
    }

    fun showComment(comment: String?) {
        store.dispatch(ShowComment(comment))
    }

    fun showAnimation(animationState: AnimationState) {
        store.dispatch(UpdateAnimation(animationState))
    }

    fun showPriceInfo() {
        store.dispatch(ShowPriceInfo)
    }

    fun setPriceVisible(needSaveToSettings: Boolean) {
        store.dispatch(SetPriceVisible(needSaveToSettings))
    }

    /**
     * isCourier is true only when a view state exists and its isCourier is false. In that case the
     * interactor rebuilds the comment and options from optionsResult, and the passed comment and
     * options are not used. With no view state, or with isCourier true, the passed values go
     * through unchanged.
     */
    fun confirmOrderDetails(
        comment: String,
        options: List<Any?>,
        recipientPhoneText: String,
        door: OrderDoorToDoor?,
        optionsResult: MutableMap<String, OptionResult>
    ) {
        val isCourier = viewState.value?.isCourier == false
        val updatedComment = if (isCourier) interactor.buildComment(optionsResult) else comment
        val updatedOptions =
            if (isCourier) interactor.buildOptions(optionsResult) else options

        store.dispatch(
            UpdateOrderDetails(
                updatedComment,
                updatedOptions,
                recipientPhoneText,
                door
            )
        )
        // The recipient phone and door-to-door details were already inside UpdateOrderDetails.
        // They are dispatched again here, after it.
        store.dispatch(UpdateRecipient(recipientPhoneText, door))
    }

    fun selectOrderType(orderTypeId: String) {
        store.dispatch(SelectOrderType(orderTypeId))
    }

    fun showOrderTypes() {
        store.dispatch(ShowOrderTypes)
    }

    /**
     * Matches the item's id against the interactor's payment methods. When there is neither a
     * match nor a default method, the function returns without dispatching.
     */
    fun selectPaymentType(paymentType: PaymentItem, cashLimit: BigDecimal?, isError: Boolean) {
        // An id that matches none of the city's payment methods falls back to its default one.
        val paymentMethod =
            interactor.getPaymentMethods().firstOrNull { it.id == paymentType.id }
                ?: interactor.getDefaultPaymentMethod() ?: return
        store.dispatch(SelectPaymentType(paymentMethod, cashLimit, isError))
    }

    fun showPaymentSheet() {
        store.dispatch(ShowPaymentSheet)
    }

    /** The ride's options: wishes, or a courier order's delivery details. */
    fun showOptions() {
        store.dispatch(RequestOptionsAction)
    }

    fun showClasses(classesIds: List<String>) {
        store.dispatch(ShowClasses(classesIds))
    }

    fun showTooltip(tooltipType: RideItemType) {
        // Only the DISCOUNT_WITH_ADD_CARD item type shows a tooltip, and every other type is
        // ignored.
        if (tooltipType == RideItemType.DISCOUNT_WITH_ADD_CARD) {
            store.dispatch(ShowDiscountTooltip)
        }
    }

    fun confirmOrder(source: OrderSource) {
        // Dispatched on every call, before the email check. The card check reads the selected
        // method from the current view state. With no view state or no selected method, the order
        // is created straight away.
        store.dispatch(ConfirmOrderClicked(source))

        // При обязательном email и оплате картой сначала запрашиваем email.
        if (appConfiguration.emailFillOnCardAdd == RequirementLevel.REQUIRED) {
            val selectedMethod = viewState.value
                ?.orderTypeInfo?.findFirstSelected()?.method
            if (selectedMethod == PaymentMethodType.CARD &&
                (user.getEmail().isNullOrBlank())
            ) {
                store.dispatch(
                    ShowEmailExperiment(EmailExperimentCase.ADD_ORDER)
                )
                // Stops before CreateOrder and CompleteOrder. ConfirmOrderClicked above was
                // already dispatched; the email screen's Success result with ADD_ORDER then
                // dispatches CreateOrder and CompleteOrder from handleWeldaLioCase.
                return
            }
        }
        // On the normal path CreateOrder is dispatched with default arguments, followed by
        // CompleteOrder.
        store.dispatch(CreateOrder())
        store.dispatch(CompleteOrder)
    }

    fun confirmWishes(
        comment: String,
        wishes: List<Any?>,
        optionsResult: MutableMap<String, OptionResult>
    ) {
        // Uses the same isCourier rule as confirmOrderDetails, with the wishes rebuilt by the
        // interactor. Only Wish instances reach the store, and nulls or elements of any other type
        // are dropped by filterIsInstance.
        val isCourier = viewState.value?.isCourier == false
        val updatedComment = if (isCourier) interactor.buildComment(optionsResult) else comment
        val updatedWishes =
            if (isCourier) interactor.buildWishes(optionsResult) else wishes

        store.dispatch(
            UpdateWishes(
                updatedComment,
                updatedWishes.filterIsInstance<Wish>()
            )
        )
    }

    /** Loads the selected order type's details again. */
    fun refresh() {
        // Uses the default id from the current view state. With no state or a blank id, nothing is
        // reloaded.
        showAddressSearchCode()
    }

    /**
     * Public entry to the add-card URL request, which the info panel's ADD_CARD button also uses.
     */
    fun startOrderLoad() = startDataLoad()

    fun changePaymentItem(paymentItem: PaymentItem) {
        // Returns early when the item's method equals the currently selected one. With no view
        // state the selected method is null, so a non-null method always goes on to the request.
        if (paymentItem.method == viewState.value
                ?.orderTypeInfo?.findFirstSelected()?.method
        ) return

        // Only a block is given, with no onSuccess or onError. This method sends no result of the
        // payment update to the store.
        viewModelScope.launchCatching(
            block = {
                val request = with(PaymentMapper) { paymentItem.toPaymentRequest() }
                interactor.updatePayment(request)
            }
        )
    }

    fun showActionPlace(actionPlace: ActionPlace) {
        store.dispatch(ActionPlaceShown(actionPlace))
    }

    /**
     * The default id is read from the view state at each call. A non-blank id dispatches
     * OrderTypeLoading(true) and reloads with autoSelect false and no deeplink URI, so
     * handleDeepLink dispatches nothing. A null or blank id does nothing.
     */
    fun showAddressSearchCode(id: String? = viewState.value?.orderType?.id) {
        if (!id.isNullOrBlank()) {
            store.dispatch(OrderTypeLoading(true))
            loadOrderType(id, false)
        }
    }

    fun showPaymentMethods(paymentMethods: List<PaymentItem>) {
        store.dispatch(ShowPaymentMethods(paymentMethods))
    }

    fun onBackPressed() {
        store.dispatch(BackPressed)
    }

    fun selectLocation(addressType: AddressType, location: Location?) {
        store.dispatch(SelectLocation(addressType, location))
    }

    fun showOrderRouteFor(isShowMap: Boolean) {
        // The visibility change is dispatched on every call. Only when the map is shown is the
        // interactor asked whether to show the route.
        store.dispatch(OrderRouteVisibilityChanged(isShowMap))
        if (isShowMap) {
            viewModelScope.launchCatching(
                onSuccess = { showOrderRoute(it) },
                block = { interactor.shouldShowOrderRoute() }
            )
        }
    }

    private fun showOrderRoute(isShownOnlyOnce: Boolean) {
        // ShowOrderRouteCommand goes to the view only when the interactor answered true.
        if (isShownOnlyOnce) {
            _viewCommands.append(ShowOrderRouteCommand)
        }
    }

    fun showCompletion(needSaveToSettings: Boolean) {
        // Builds the autobid info from the loaded type info's max ETA and minimum driver rating.
        // Without loaded type info, no command is sent.
        viewState.value?.orderTypeInfo?.let { typeInfo ->
            val params = AutobidInfoParams(
                needSaveToSettings,
                typeInfo.maxEta,
                typeInfo.minDriverRating
            )
            _viewCommands.append(ShowAutobidInfoCommand(params))
        }
    }
    // endregion
}
