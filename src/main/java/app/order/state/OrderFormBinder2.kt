/*
 * Turns order-screen actions into follow-up actions that open dialogs, panels and pickers or
 * change the form's flags. bind merges six streams, and each one filters the same action stream by
 * type. Display requests are paired with the order state and mapped by a matching builder. Three
 * readiness signals together produce the form's ready notification. Suggestion requests load
 * addresses between loading indicators. Map-move, order-type and Highrate actions map to single
 * commands. The class holds no mutable fields: builders read the passed state and the injected
 * interactors at the moment each action arrives.
 */
package app.order.state

import app.address4.AddressDialogParams
import app.common.pairWith
import app.driver.model.PaymentMethod
import app.factories.pair.InfoPanelFactory
import app.factories.pair.OrderOptionsMapper
import app.options2.OptionsPickerScreenParams
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData as AlertGroup
import app.factory.FormUIParams
import app.order.OptionsDialogParams
import app.order.OptionsParams
import app.order.WishesParams
import app.order.mapping.OrderScreenMapper
import app.ride.api.ResourceProvider
import app.result.StringRes
import app.store.Binder
import app.visibility.DeliveryDetailsParams
import app.visibility.VisibilityMode
import infopanel.InfoPanelType
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.feature.address_selection.domain.AddressInteractor
import driver.tracking.DriverLocationSource
import driver.tracking.FormInteractor
import driver.tracking.GeoPermissionInteractor
import kotlin.collections.firstOrNull
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

/**
 * Binder for the order form; every output is produced from actions passed to bind, and the class
 * keeps no state of its own.
 */
class OrderFormBinder2(
    private val addressInteractor: AddressInteractor,
    private val mapInteractor: DriverLocationSource,
    private val formInteractor: FormInteractor,
    private val geoPermissionInteractor: GeoPermissionInteractor,
    private val resourceManager: ResourceProvider,
    private val infoPanelDataBuilder: InfoPanelFactory,
    private val priceActionBuilder: RideStateMapper,
) : Binder<OrderState, OrderAction> {

    private fun handleDisplayActions(
        state: Observable<OrderState>,
        actions: Observable<OrderAction>,
    ): Observable<OrderAction> {
        // Only the nine request types accepted by isDisplayAction get here, so the throwing else
        // branch in buildDisplayAction is not reached through this path.
        return actions
            .filter { isDisplayAction(it) }
            .pairWith(state)
            .map(::buildDisplayAction)
    }

    private fun isDisplayAction(action: OrderAction): Boolean {
        // These nine types must match the branches of buildDisplayAction one for one; a type added
        // here without a branch there would throw and end the merged stream.
        return action is RequestDepartureAction || action is RequestDestinationAction ||
                action is RequestStopoverAction || action is RequestPriceAction ||
                action is RequestTripStateAction || action is RequestOptionsAction ||
                action is RequestEntranceAction || action is RequestCardOnboardingAction ||
                action is RequestDiscountAction
    }

    private fun isTerminalAction(action: OrderAction): Boolean {
        // These three readiness types must match the branches of buildParamsForAction, which
        // throws on any other action.
        return action is FirstStateHandledAction || action is MapReadyAction || action is ViewsReadyAction
    }

    private fun mergeStateAndActions(
        state: Observable<OrderState>,
        actions: Observable<OrderAction>
    ): Observable<OrderAction> {
        // Each readiness action sets only its own flag on a copy of state.formUIParams, and the
        // other two flags are read from the state as given. For example, if the state already has
        // isMapReady and areViewsReady set, a FirstStateHandledAction completes all three and
        // passes the filter. Once hasFormInitialized is true, no later readiness action gets
        // through.
        return actions
            .filter { isTerminalAction(it) }
            .pairWith(state)
            .filter { (_, state) -> !state.hasFormInitialized }
            .map(::buildParamsForAction)
            .filter { it.isMapReady && it.hasFirstStateBeenHandled && it.areViewsReady }
            .switchMap {
                // startWithItem puts FormInitializedAction ahead of FormReadyAction, so the
                // initialized flag is emitted before the ready signal.
                Observable.just<OrderAction>(FormReadyAction).startWithItem(FormInitializedAction)
            }
    }

    /**
     * The copy is not written back here; it only decides whether all three readiness flags hold
     * for this action.
     */
    private fun buildParamsForAction(pair: Pair<OrderAction, OrderState>): FormUIParams {
        val (action, state) = pair
        return when (action) {
            is FirstStateHandledAction -> state.formUIParams.copy(hasFirstStateBeenHandled = true)
            is MapReadyAction -> state.formUIParams.copy(isMapReady = true)
            is ViewsReadyAction -> state.formUIParams.copy(areViewsReady = true)
            else -> throw IllegalStateException("Illegal action: $action")
        }
    }

    /**
     * The price request is the one case delegated to the injected RideStateMapper; every other
     * branch uses a builder in this class.
     */
    private fun buildDisplayAction(pair: Pair<OrderAction, OrderState>): OrderAction {
        val (action, state) = pair
        return when (action) {
            is RequestDepartureAction -> buildLocationAction(state)
            is RequestDestinationAction -> buildDestinationAction(state)
            is RequestStopoverAction -> buildStopoverAction(state)
            is RequestPriceAction -> priceActionBuilder.toViewState(state)
            is RequestTripStateAction -> buildSectionAction(state)
            is RequestOptionsAction -> buildShowCardsAction(state)
            is RequestEntranceAction -> buildTextAction(state)
            is RequestCardOnboardingAction -> buildCardOnboardingAction(state)
            is RequestDiscountAction -> buildDiscountCardAction(state)
            else -> throw IllegalStateException("Illegal action")
        }
    }

    /**
     * Each request emits ShowLoadingAction first, then HideLoadingAction and
     * SuggestionLoadedAction with the loaded addresses. On failure the error is logged and only
     * HideLoadingAction follows, so the loader is cleared and the stream stays alive. Because of
     * flatMap, overlapping requests can interleave their outputs.
     */
    private fun handleSelectAddressActions(actions: Observable<OrderAction>): Observable<OrderAction> {
        return actions
            .ofType(RequestSuggestionsAction::class.java)
            .flatMap {
                // fromCallable defers reading addresses until subscription, so each request reads
                // the addresses afresh.
                Single.fromCallable { addressInteractor.addresses }
                    .toObservable()
                    .flatMap { suggestion ->
                        Observable.just<OrderAction>(HideLoadingAction, SuggestionLoadedAction(suggestion))
                    }
                    .doOnError(timber.log.Timber::e)
                    .onErrorReturnItem(HideLoadingAction)
                    .startWithItem(ShowLoadingAction)
            }
    }

    // region Build UI-state actions
    private fun buildCardOnboardingAction(state: OrderState): OrderAction {
        // Shows the onboarding panel only when no card payment method exists but add-card does;
        // otherwise the result is NoOpAction.
        return createPanelActionForAddOrAddCard(
            state = state,
            panelBuilder = infoPanelDataBuilder::createAddCardPanel,
            panelType = InfoPanelType.CARD_ONBOARDING,
        )
    }

    private fun buildDestinationAction(state: OrderState): OrderAction {
        // With two or more destinations a list is shown instead of a dialog. The second flag is
        // true only for two or three entries: with 3 destinations it is true, and with 4 it is
        // false.
        return if (state.destinationList.size > 1) {
            ShowDestinationListAction(
                state.destinationList.map { it.formatAddress(state.isShowFullAddress) },
                state.destinationList.size < 4
            )
        } else {
            // With zero or one destination the dialog edits the first destination, or starts
            // empty. The order type id is passed only for city-to-city orders and is null
            // otherwise.
            DisplayAddressAction(
                params = AddressDialogParams(
                    address = state.destinationList.firstOrNull(),
                    type = AddressType.DESTINATION,
                    addressRequired = state.isAddressRequired,
                    dependency = state.departure?.address,
                    showFullAddressInAutocomplete = state.orderType?.isCity2City == true,
                    orderTypeId = state.orderType?.orderId.takeIf { state.orderType?.isCity2City == true },
                    cityId = null,
                )
            )
        }
    }

    /**
     * Uses the same card test as createPanelActionForAddOrAddCard but always shows a panel. If the
     * payment methods are null, both flags are false, so the select-card panel is chosen.
     */
    private fun buildDiscountCardAction(state: OrderState): OrderAction {
        val methods = state.orderTypeInfo?.paymentMethods
        val isWithoutCards = methods?.none { it.isCardMethod() } == true
        val hasAddCard = methods?.any { it.method == PaymentMethod.ADD_CARD } == true
        return if (isWithoutCards && hasAddCard) {
            ShowInfoPanelAction(infoPanelDataBuilder.createAddCardHintPanel(), InfoPanelType.DISCOUNT_ADD_CARD)
        } else {
            ShowInfoPanelAction(infoPanelDataBuilder.createPaymentMethodsPanel(), InfoPanelType.DISCOUNT_SELECT_CARD)
        }
    }

    /**
     * The nearest addresses are read synchronously from addressInteractor while this action is
     * built.
     */
    private fun buildDepartureAction(state: OrderState): OrderAction {
        return DisplayAddressAction(
            params = AddressDialogParams(
                address = state.departure,
                type = AddressType.DEPARTURE,
                isDestinationDetermined = state.destinationList.isNotEmpty(),
                addressRequired = state.isAddressRequired,
                nearestAddresses = addressInteractor.addresses,
                cityId = null,
            )
        )
    }

    private fun buildSectionAction(state: OrderState) =
        ShowTripStateAction(OrderScreenMapper.toTripState(state))

    /**
     * A stopover dialog always starts with no address; like the destination dialog, it depends on
     * the departure address.
     */
    private fun buildStopoverAction(state: OrderState): OrderAction {
        return DisplayAddressAction(
            params = AddressDialogParams(
                address = null,
                type = AddressType.STOPOVER,
                addressRequired = state.isAddressRequired,
                dependency = state.departure?.address,
                showFullAddressInAutocomplete = state.orderType?.isCity2City == true,
                orderTypeId = state.orderType?.orderId.takeIf { state.orderType?.isCity2City == true },
                cityId = null,
            )
        )
    }

    /**
     * A null entrance becomes an empty string, and the entrance is never marked required here.
     */
    private fun buildTextAction(state: OrderState): OrderAction {
        return ShowEntranceCommandAction(
            entrance = state.entrance.orEmpty(),
            isRequired = false,
        )
    }

    /**
     * Any non-empty wishes list forces the door-to-door form, whatever type the options are. Only
     * when there are no wishes does the options type decide.
     */
    private fun buildShowCardsAction(state: OrderState): OrderAction {
        val wishes = state.orderTypeInfo?.wishes
        if (wishes.isNullOrEmpty().not()) {
            return buildDoorToDoorAction(state)
        }
        // This when has no else branch, so it compiles only because these two cases cover every
        // possible type of options.
        return when (state.options) {
            is OptionsParams -> buildRegularAddressAction(state)
            is WishesParams -> buildDoorToDoorAction(state)
        }
    }

    private fun buildRegularAddressAction(state: OrderState): OrderAction {
        val params = OrderOptionsMapper.toOrderParams(state, isDoorToDoor = false)
        return buildAddressFormAction(params, false)
    }


    private fun buildDoorToDoorAction(state: OrderState): OrderAction {
        val params = OrderOptionsMapper.toOrderParams(state, isDoorToDoor = true)
        return buildAddressFormAction(params, true)
    }

    // endregion

    private fun buildAddressFormAction(params: OptionsDialogParams, isDoorToDoor: Boolean): OrderAction {
        // Only isCourier == true leads to the delivery form; false and null both go to the options
        // picker. In the delivery form, each hint or label with empty text falls back to a string
        // resource.
        return if (params.isCourier == true) {
            DisplayDeliveryDetailsAction(
                params = DeliveryDetailsParams(
                    isDoorToDoorEnabled = params.doorToDoor != null,
                    doorToDoorLabel = params.doorToDoor?.doorToDoorCheckboxText
                        .orEmpty()
                        .ifEmpty {
                            resourceManager.getString(StringRes.door_to_door_label)
                        },
                    isDoorToDoorChecked = params.orderDoorToDoor != null,
                    senderAddressHint = params.doorToDoor?.senderAddressPlaceholder
                        .orEmpty()
                        .ifEmpty {
                            resourceManager.getString(StringRes.specify_address_hint)
                        },
                    senderAddress = params.orderDoorToDoor?.senderSpecifyingAddress.orEmpty(),
                    recipientAddressHint = params.doorToDoor?.recipientAddressPlaceholder
                        .orEmpty()
                        .ifEmpty {
                            resourceManager.getString(StringRes.specify_address_hint)
                        },
                    recipientAddress = params.orderDoorToDoor?.recipientSpecifyingAddress.orEmpty(),
                    recipientPhoneState = when {
                        // A missing phone field is hidden, a required one is marked required, and
                        // any other is just visible.
                        params.recipientPhone == null -> VisibilityMode.HIDDEN
                        params.recipientPhone.isRequired -> VisibilityMode.REQUIRED
                        else -> VisibilityMode.VISIBLE
                    },
                    recipientPhoneLabel = params.recipientPhone?.placeholder
                        .orEmpty()
                        .ifEmpty {
                            resourceManager.getString(StringRes.recipient_phone_hint)
                        },
                    recipientPhone = params.recipientPhoneText.orEmpty(),
                    isDescriptionRequired = params.commentRequired,
                    descriptionHint = params.commentHint
                        .orEmpty()
                        .ifEmpty { resourceManager.getString(StringRes.delivery_description_hint) },
                    description = params.commentText.orEmpty(),
                )
            )
        } else {
            // Here the comment hint falls back to the resource when it is blank as well as when it
            // is empty, whereas the delivery branch replaces only empty text.
            ShowOptionsPickerAction(
                params = OrderOptionsMapper.buildResultFromOrder(
                    orderParams = params.copy(
                        commentHint = params.commentHint.takeIf { !it.isNullOrBlank() }
                            ?: resourceManager.getString(StringRes.comment_hint),
                    ),
                    isDoorToDoor = isDoorToDoor,
                )
            )
        }
    }

    /**
     * The panel builder is called only when the panel will be shown. The payment methods must be
     * non-null, include no card method and include ADD_CARD. An empty list passes the none test
     * but fails the any test, so it yields NoOpAction.
     */
    private fun createPanelActionForAddOrAddCard(
        state: OrderState,
        panelBuilder: () -> AlertGroup,
        panelType: InfoPanelType,
    ): OrderAction {
        val orderType = state.orderTypeInfo
        return if (
            orderType?.paymentMethods?.none { it.isCardMethod() } == true
            && orderType.paymentMethods.any { it.method == PaymentMethod.ADD_CARD }
        ) {
            ShowInfoPanelAction(
                data = panelBuilder.invoke(),
                type = panelType,
            )
        } else {
            NoOpAction
        }
    }

    private fun handleMapMoveActions(actions: Observable<OrderAction>): Observable<OrderAction> {
        // The location is read from mapInteractor each time a move is requested, not cached.
        return actions.ofType(RequestMapMoveAction::class.java).map<OrderAction> {
            MapMoveCommandAction(mapInteractor.getCurrentLocation(), true)
        }
    }

    private fun handleChangeOrderTypeActions(actions: Observable<OrderAction>): Observable<OrderAction> {
        // Every order-type change resets the flag to false.
        return actions.ofType(ChangeOrderTypeAction::class.java).map<OrderAction> { FlagAction(false) }
    }

    private fun buildLocationAction(state: OrderState): OrderAction {
        // Asking for permission takes priority over the departure dialog. The request is recorded
        // on the interactor before ActivityResultPendingAction is returned, so this map has a side
        // effect per action.
        return if (geoPermissionInteractor.shouldRequestPermission()) {
            geoPermissionInteractor.onPermissionRequested()
            ActivityResultPendingAction
        } else buildDepartureAction(state)
    }

    private fun handleInfoPanelActions(actionSource: Observable<OrderAction>): Observable<OrderAction> {
        // Each Highrate action is answered with FlagAction(false) after 500 ms. RxJava's delay
        // emits on the computation scheduler by default, not on the thread that emitted the
        // action.
        return actionSource.ofType(Highrate::class.java)
            .delay(500L, TimeUnit.MILLISECONDS)
            .map<OrderAction> {
                FlagAction(false)
            }
    }

    /** OrderOptionsMapper's builders in the form these handlers call them: the door-to-door form lists its wishes as custom options. */
    private fun OrderOptionsMapper.toOrderParams(state: OrderState, isDoorToDoor: Boolean) = state.toOrderParams(isDoorToDoor)

    /**
     * The mapper receiver is not used; the call only forwards to the OptionsDialogParams extension
     * of the same name.
     */
    private fun OrderOptionsMapper.buildResultFromOrder(orderParams: OptionsDialogParams, isDoorToDoor: Boolean): OptionsPickerScreenParams =
        orderParams.buildResultFromOrder(isDoorToDoor)

    override fun bind(
        actions: Observable<OrderAction>,
        state: Observable<OrderState>,
    ): Observable<OrderAction> {
        // All six handlers subscribe to the same actions stream, and mergeArray interleaves their
        // outputs. An error in any one handler that is not caught inside it, such as a builder's
        // IllegalStateException, ends the whole merged stream.
        return Observable.mergeArray(
            handleDisplayActions(actions = actions, state = state),
            mergeStateAndActions(state = state, actions = actions),
            handleMapMoveActions(actions = actions),
            handleSelectAddressActions(actions),
            handleChangeOrderTypeActions(actions = actions),
            handleInfoPanelActions(actions),
        )
    }
}
