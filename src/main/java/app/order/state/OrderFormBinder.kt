/*
 * Turns incoming order actions into follow-up actions for the store, mostly by pairing each action
 * with order state through pairWith and returning new actions. bind merges six independent
 * streams, and each one filters the actions by type. Tapping an order type goes through
 * buildOrderConfirmation. That path either asks the user to confirm the fields that would be lost,
 * or emits SelectOrderTypeAction. When that action arrives on the actions stream,
 * bindConfirmations expands it into the actual change actions. The interactor keeps a per-type
 * "description shown" flag: bindDismissals sets it and needsFixedPriceCheck reads it.
 */
package app.order.state

import app.common.emptyString
import app.common.pairWith
import features.FeatureToggler
import app.order.Option
import app.order.Option.OptionType.FROM_DOOR_TO_DOOR
import app.order.Option.OptionType.HAS_CHILD_SEAT
import app.order.Option.OptionType.MINIBUS
import app.order.OptionsBase
import app.order.OptionsParams
import app.order.OrderType
import app.order.Wish
import app.order.WishesParams
import io.reactivex.rxjava3.core.ObservableSource as ActionSource
import io.reactivex.rxjava3.core.Observable
import orderstore.SelectOrderType as OrderTypeSelectedAction
import orderstore.OrderTypeInfoLoaded as SetOrderTypeInfoAction
import app.result.R
import app.store.Binder
import app.ride.api.ResourceProvider
import code.charset.CharacterSet
import driver.tracking.FormInteractor
import driver.tracking.OrderTypeInteractor

class OrderFormBinder(
    private val orderTypeInteractor: OrderTypeInteractor,
    private val formInteractor: FormInteractor,
    private val resourceManager: ResourceProvider,
    private val featureToggler: FeatureToggler
) : Binder<OrderState, OrderAction> {

    /**
     * Every sub-stream picks its own action type with ofType, so the order of this list does not
     * affect which stream handles an action.
     */
    override fun bind(actions: Observable<OrderAction>, state: Observable<OrderState>): Observable<OrderAction> =
        Observable.mergeArray(
            bindFormChanges(state, actions),
            bindOrderTypeSelections(state, actions),
            bindConfirmations(state, actions),
            bindDismissals(actions),
            bindRouteSelections(state, actions),
            bindDoorToDoorUpdates(state, actions)
        )

    /**
     * Only infos flagged needFreeDrivers are handled. When the paired state yields nothing,
     * toChangeAction returns null and the stream emits NoOpAction.
     */
    private fun bindDoorToDoorUpdates(
        state: Observable<OrderState>,
        actionObservable: Observable<OrderAction>
    ): Observable<OrderAction> =
        actionObservable.ofType(SetOrderTypeInfoAction::class.java)
            .filter(::isChangeApplicable)
            .pairWith(state)
            .map { toChangeAction(it) ?: NoOpAction }

    private fun isChangeApplicable(action: SetOrderTypeInfoAction) = action.needFreeDrivers

    private fun toChangeAction(pair: Pair<SetOrderTypeInfoAction, OrderState>): OrderAction? {
        val action = pair.first
        val state = pair.second
        // Only when the payment label is unchanged is the matching type looked up by id and its
        // price asked (RideActionBinder); a changed label yields NoOpAction.
        return if (action.info.getSelectedPaymentLabel() == state.orderTypeInfo?.getSelectedPaymentLabel()) {
            // Returns null when no type in the list has action.orderTypeId.
            state.orderTypeList
                .firstOrNull { it.orderId == action.orderTypeId }
                ?.let(::AverageTaxiPriceAfterOrderTypeChangedAction)
        } else {
            NoOpAction
        }
    }

    private fun bindOrderTypeSelections(
        state: Observable<OrderState>,
        actionObservable: Observable<OrderAction>
    ): Observable<OrderAction> = actionObservable.ofType(OrderTypeChangeEvent::class.java)
        .pairWith(state)
        .flatMap(::resolveOrderTypeChange)

    /**
     * The event's own contents are ignored; the target is always the first entry of orderTypeList.
     */
    private fun resolveOrderTypeChange(pair: Pair<OrderTypeChangeEvent, OrderState>): ActionSource<OrderAction> {
        val state = pair.second
        val firstAvailable = state.orderTypeList.firstOrNull()
        // For example, with list [A, B] and current type B, this goes to confirmation for A. With
        // current A, or with an empty list, it emits NoneAction.
        return if (firstAvailable?.orderId != state.orderType?.orderId && firstAvailable != null) {
            buildOrderConfirmation(firstAvailable, state)
        } else {
            Observable.just(NoneAction)
        }
    }

    /**
     * A type with a deep link or an external module skips the warning check and goes straight to
     * SelectOrderTypeAction, which resolveConfirmation then routes.
     */
    private fun buildOrderConfirmation(order: OrderType, state: OrderState): Observable<OrderAction> =
        if (order.deepLink == null && !formInteractor.isExternalModule(order.moduleName)) {
            val warnings = collectWarningLines(order, state)
            if (warnings.isNotEmpty()) {
                // For example, the warnings ["Child seat", "Stopovers"] give the message
                // confirmation + "\n• Child seat\n• Stopovers". The tag carries the target
                // orderId.
                Observable.just(
                    ShowConfirmAction(
                        message = orderTypeInteractor.getConfirmationMessage(order) + "\n" + warnings.joinToString("\n") { "• $it" },
                        title = resourceManager.getString(R.string.simple_order),
                        tag = order.orderId,
                        positiveText = resourceManager.getString(R.string.apply),
                        negativeText = resourceManager.getString(R.string.keep)
                    )
                )
            } else {
                Observable.just(SelectOrderTypeAction(order))
            }
        } else {
            Observable.just(SelectOrderTypeAction(order))
        }

    // Lists what the current form would lose when switching to the given order type.
    private fun collectWarningLines(order: OrderType, state: OrderState): List<String> {
        // Only an OptionsParams or WishesParams result adds lines below; any other kind adds none.
        val interactorData = orderTypeInteractor.getLostOptions(state.options, order.options)
        // Each flag here is true when nothing is lost. For example, three destinations and a type
        // with stopovers = false give false, and so add the stopovers line.
        val hasStopovers = order.stopovers || state.destinationList.size <= 1
        // The flag is true when the new type shows a comment or the comment is blank; when false,
        // the price-loss string is added.
        val includesRecPrice = order.showComment || state.commentText.isBlank()
        val acceptsRecphone = order.recipientPhone != null || state.recipientPhoneText.isBlank()

        return mutableListOf<String>().apply {
            when (interactorData) {
                is OptionsParams -> addAll(interactorData.options.mapOptionTypeToDescription())
                is WishesParams -> addAll(interactorData.wishes.map { it.text })
            }

            if (!hasStopovers) add(resourceManager.getString(R.string.order_type_loss_stopovers_description))
            if (!includesRecPrice) add(resourceManager.getString(R.string.order_type_loss_price_description))
            // The placeholder is taken from the current type's recipientPhone, not the new one's;
            // if it is null, nothing is added.
            if (!acceptsRecphone) state.orderType?.recipientPhone?.placeholder?.let(::add)
        }
    }

    /**
     * Any other option type maps to an empty string, which still adds an entry and so makes the
     * warning list non-empty.
     */
    private fun List<Option>.mapOptionTypeToDescription(): List<String> =
        map {
            when (it.type) {
                HAS_CHILD_SEAT -> resourceManager.getString(R.string.child_seat_description)
                MINIBUS -> resourceManager.getString(R.string.minibus_description)
                FROM_DOOR_TO_DOOR -> resourceManager.getString(R.string.doors2doors_description)
                else -> String.emptyString()
            }
        }

    private fun bindFormChanges(
        state: Observable<OrderState>,
        actionObservable: Observable<OrderAction>
    ): Observable<OrderAction> = actionObservable.ofType(FormFieldChangeEvent::class.java)
        .pairWith(state)
        .flatMap(::resolveFormChange)

    private fun resolveFormChange(pair: Pair<FormFieldChangeEvent, OrderState>): ActionSource<OrderAction> {
        val (event, state) = pair
        // requireNotNull throws if the event's orderTypeId is not in the list, which ends this
        // stream with an error.
        val order = requireNotNull(state.orderTypeList.firstOrNull { it.orderId == event.orderTypeId })
        // Picking the type that is already current never switches. It only shows the description
        // when both the title and the text are present.
        return if (order.orderId == state.orderType?.orderId) {
            showDescriptionOrEmpty(order)
        } else {
            buildOrderConfirmation(order, state)
        }
    }

    private fun showDescriptionOrEmpty(order: OrderType): Observable<OrderAction> =
        if (hasAddressFields(order)) {
            Observable.just(ShowOrderTypeDescriptionAction(order))
        } else {
            Observable.empty()
        }

    /**
     * Marks the description as shown and contributes no actions, because each item flatMaps to an
     * empty observable.
     */
    private fun bindDismissals(actionObservable: Observable<OrderAction>): Observable<OrderAction> =
        actionObservable.ofType(ShowOrderTypeDescriptionAction::class.java)
            .doOnNext(::clearSelectedOrder)
            .flatMap(::emptyObservable)

    private fun clearSelectedOrder(action: ShowOrderTypeDescriptionAction) {
        orderTypeInteractor.markDescriptionShown(action.type.orderId)
    }

    private fun emptyObservable(it: ShowOrderTypeDescriptionAction) = Observable.empty<OrderAction>()

    private fun bindConfirmations(
        state: Observable<OrderState>,
        actionObservable: Observable<OrderAction>
    ): Observable<OrderAction> = actionObservable.ofType(SelectOrderTypeAction::class.java)
        .pairWith(state)
        .flatMap(::resolveConfirmation)

    /**
     * The checks run in order: a deep link wins over an external module, and only a plain type
     * gets the full change sequence. The !! throws if isExternalModule is true for a null
     * moduleName.
     */
    private fun resolveConfirmation(pair: Pair<SelectOrderTypeAction, OrderState>): ActionSource<OrderAction> {
        val (action, state) = pair
        return when {
            action.type.deepLink != null -> Observable.just(ShowErrorAction(action.type.deepLink))
            formInteractor.isExternalModule(action.type.moduleName) -> Observable.just(
                ChangeModuleAction("client", action.type.moduleName!!)
            )

            else -> buildOrderActions(action.type, state)
        }
    }

    /**
     * Observable.fromIterable emits these in insertion order. The type change comes first, then
     * the resets, and OrderTypeSelectedAction comes last.
     */
    private fun buildOrderActions(order: OrderType, state: OrderState): Observable<OrderAction> {
        val actions = mutableListOf<OrderAction>()

        // orderFirst is true only when the toggle is on and the type is not a courier type.
        val orderFirst = featureToggler.isOrderFirstEnabled() && !order.isCourier
        actions.add(
            if (order.isCity2City) {
                // City-to-city types always pass true here, whatever isFormFilled returns.
                ChangeOrderTypeAction(order, true, orderFirst)
            } else {
                ChangeOrderTypeAction(order, formInteractor.isFormFilled(), orderFirst)
            }
        )
        // Leaving a city-to-city type clears the destinations.
        if (state.orderType?.isCity2City == true && !order.isCity2City) {
            actions.add(DestinationChangedAction(listOf()))
        }
        buildLengthError(state, order)?.let { actions.add(it) }

        actions.addAll(buildAddressChangeActions(order, state))

        // This can add a second DestinationChangedAction when the check above also matched.
        if (!order.stopovers && state.destinationList.size > 1) {
            actions.add(DestinationChangedAction(listOf()))
        }
        // The description is shown automatically only when the title and text exist,
        // canShowDetailFirstClick is set and the interactor has not marked it shown.
        if (hasAddressFields(order) && needsFixedPriceCheck(order)) {
            actions.add(ShowOrderTypeDescriptionAction(order))
        }
        actions.add(OrderTypeSelectedAction(order.orderId))

        return Observable.fromIterable(actions)
    }

    // Entrance has to be re-entered when the new order type has no entrance field,
    // the text is too long, or the new format does not accept it.
    private fun buildLengthError(state: OrderState, order: OrderType): EntranceAction? {
        // With no entrance entered, there is nothing to reset.
        val entrance = state.entrance ?: return null

        val isTooLong = entrance.length > order.entranceMaxSymbolCount
        val isFormatChanged = order.entranceSymbolsFormat != state.orderType?.entranceSymbolsFormat
        val isStringAppropriate = stripToDigits(
            order.entranceSymbolsFormat,
            entrance
        ) == entrance

        // For example, when the new format is DIGITS and the entrance is "12A", the stripped text
        // "12" differs from "12A". If the format changed, this emits EntranceAction(null), which
        // clears the entrance.
        return if (order.hasEntrance && !isTooLong && !(isFormatChanged && !isStringAppropriate)) {
            null
        } else {
            EntranceAction(null)
        }
    }

    private fun buildAddressChangeActions(order: OrderType, state: OrderState): List<OrderAction> {
        // A field the new type does not support is blanked: an empty string for the comment and
        // phone, and null for door-to-door.
        val comment = if (order.showComment) state.commentText else ""
        val options = mergeSelectedPayload(state, order)
        val recipientPhone = if (order.recipientPhone != null) state.recipientPhoneText else ""
        val doorToDoor = if (order.doorToDoor != null) state.orderDoorToDoor else null
        // When every value stays the same after blanking and merging, no actions are emitted.
        return if (comment == state.commentText &&
            options == state.options &&
            recipientPhone == state.recipientPhoneText &&
            doorToDoor == state.orderDoorToDoor
        ) {
            emptyList()
        } else {
            mutableListOf<OrderAction>().apply {
                // DoorToDoorAction is always added once anything differs. It is followed by
                // OptionsAction or WishesAction, depending on the kind of merged options; any
                // other kind adds nothing more.
                add(DoorToDoorAction(recipientPhone, doorToDoor))
                when (options) {
                    is OptionsParams -> add(OptionsAction(comment, options.options, recipientPhone, doorToDoor))
                    is WishesParams -> add(WishesAction(comment, options.wishes))
                }
            }
        }
    }

    /**
     * The new type's list is the base, and checks from the current form are carried over. If the
     * kinds differ, the new type's options are used unchanged.
     */
    private fun mergeSelectedPayload(state: OrderState, order: OrderType): OptionsBase {
        val current = state.options
        val selected = order.options
        return when {
            current is OptionsParams && selected is OptionsParams ->
                OptionsParams(mergeOptionItems(current.options, selected.options))

            current is WishesParams && selected is WishesParams -> WishesParams(
                mergeOptionGroups(current.wishes, selected.wishes),
                selected.commentHint
            )

            else -> order.options
        }
    }

    /**
     * For example, with current [CHILD_SEAT checked, MINIBUS] and new [CHILD_SEAT unchecked,
     * FROM_DOOR_TO_DOOR], the result is [CHILD_SEAT checked, FROM_DOOR_TO_DOOR]. A check is only
     * ever turned on here, never turned off.
     */
    private fun mergeOptionItems(first: List<Option>, second: List<Option>) =
        second.map {
            first.firstOrNull { option -> option.type == it.type }?.let { option ->
                if (option.isChecked) {
                    it.copy(isChecked = true)
                } else {
                    it
                }
            } ?: it
        }

    /**
     * This matches by name, unlike the type match for options, and likewise only turns checks on.
     */
    private fun mergeOptionGroups(first: List<Wish>, second: List<Wish>) =
        second.map {
            first.firstOrNull { group -> group.name == it.name }?.let { group ->
                if (group.isChecked) {
                    it.copy(isChecked = true)
                } else {
                    it
                }
            } ?: it
        }

    private fun bindRouteSelections(
        state: Observable<OrderState>,
        actionObservable: Observable<OrderAction>
    ): Observable<OrderAction> = actionObservable.ofType(RouteSelectionEvent::class.java)
        .filter(::isRouteValid)
        .pairWith(state)
        .map(::resolveRouteSelection)

    /**
     * Routes the interactor has no order type for are dropped before they are paired with state.
     */
    private fun isRouteValid(it: RouteSelectionEvent) = orderTypeInteractor.hasOrderType(it.route)

    private fun resolveRouteSelection(pair: Pair<RouteSelectionEvent, OrderState>): OrderAction {
        val (event, state) = pair
        val orderId = orderTypeInteractor.getOrderTypeId(event.route)
        // Throws when the id is not in the state's list, which ends this stream with an error.
        val order = state.orderTypeList.firstOrNull { it.orderId == orderId } ?: throw RuntimeException("OrderType not found")
        return SelectOrderTypeAction(order)
    }

    /**
     * Only DIGITS filters the input. Any other set returns the input as is, so buildLengthError
     * treats it as appropriate.
     */
    private fun stripToDigits(set: CharacterSet, input: String): String =
        if (set == CharacterSet.DIGITS) {
            input.filter(Char::isDigit)
        } else {
            input
        }

    /**
     * Both the title and the text must be non-blank.
     */
    private fun hasAddressFields(order: OrderType): Boolean =
        !order.descriptionTitle.isNullOrBlank() && !order.descriptionText.isNullOrBlank()

    /**
     * This is true only until markDescriptionShown has been called for this orderId.
     */
    private fun needsFixedPriceCheck(order: OrderType): Boolean =
        order.canShowDetailFirstClick && !orderTypeInteractor.isDescriptionShown(order.orderId)
}
