/*
 * Turns order actions into favourite-ride suggestions: each action is paired with the latest order
 * state, and the four merged streams either emit a ShowSuggestionsAction, emit an empty one to
 * clear suggestions, or only update state and emit nothing. Suggestions come from the repository's
 * address groups. Groups near the departure are ordered first, then their addresses are
 * de-duplicated, filtered and capped at MAX_ITEMS. The mutable flag hasFavoriteOrder is shared by
 * these streams. Favourite selection and ChangeOrderTypeAction checks write it, and shouldSuggest
 * reads it.
 */
package app.order.state

import addressselection.FavoriteRidesRepository
import app.address.model.Address
import app.address.model.AddressGroup
import app.common.withLatestFrom
import app.geo.Geo
import app.store.Binder
import com.obsazo.taxi.rides.core.data.data.AddressSourceType
import com.obsazo.taxi.rides.core.data.data.Location
import io.reactivex.rxjava3.core.Observable

internal class FavoriteRideEpic(private val favoriteRideRepository: FavoriteRidesRepository) : Binder<OrderState, OrderAction> {

    override fun bind(
        actions: Observable<OrderAction>,
        state: Observable<OrderState>
    ): Observable<OrderAction> {
        // Each source sees every action independently, so one action can feed more than one
        // stream.
        return Observable.merge(
            bindFavoriteSelection(actions, state),
            bindShouldSuggest(actions, state),
            bindEmptySuggestions(actions, state),
            bindOrderActions(actions)
        )
    }

    private fun bindFavoriteSelection(
        actions: Observable<OrderAction>,
        state: Observable<OrderState>
    ): Observable<OrderAction> {
        return actions
            .ofType(FavoriteSelectedAction::class.java)
            .withLatestFrom(state)
            .flatMap { (_, state) ->
                hasFavoriteOrder = state.orderType?.popularDestinationsTagsShow == true
                // This stream only updates the flag and never emits an action.
                Observable.empty()
            }
    }

    private fun bindShouldSuggest(
        actions: Observable<OrderAction>,
        state: Observable<OrderState>
    ): Observable<OrderAction> {
        return actions
            .withLatestFrom(state)
            .filter { (action, state) ->
                shouldSuggest(action, state)
            }.map { (action, state) ->
                buildSuggestionsAction(action, state)
            }
    }

    private fun bindEmptySuggestions(
        actions: Observable<OrderAction>,
        state: Observable<OrderState>
    ): Observable<OrderAction> {
        // Clears suggestions with an empty list, but only when the state already holds popular
        // destinations.
        return actions
            .withLatestFrom(state)
            .filter { (action, state) ->
                state.popularDestinations.isNotEmpty() &&
                    shouldShowSuggestions(action)
            }.map {
                ShowSuggestionsAction(emptyList())
            }
    }

    private fun bindOrderActions(
        actions: Observable<OrderAction>
    ): Observable<OrderAction> {
        return actions
            .ofType(RequestOrderAction::class.java)
            .flatMap<OrderAction> {
                // RequestOrderAction is consumed here without producing any follow-up action.
                Observable.empty()
            }
    }

    private fun buildSuggestionsAction(action: OrderAction, state: OrderState): OrderAction {
        // The departure comes from the action itself when it carries one, and otherwise from
        // state. Every action that passes shouldSuggest matches one of these branches, so the
        // throw is not reached from bindShouldSuggest.
        val currentCoords = when (action) {
            is DepartureAction -> action.address
            is DepartureFromLocationAction -> action.address

            is ChangeOrderTypeAction,
            is DestinationChangedAction,
            is EmptyAction2 -> state.departure

            else -> {
                throw IllegalStateException("Invalid action")
            }
        }

        return favoriteRideRepository.getFavoriteRides()
            .suggestionsFor(currentCoords)
            .map { it.copy(source = AddressSourceType.POPULARROUTES) }
            .let {
                ShowSuggestionsAction(it)
            }
    }

    private fun List<AddressGroup>.suggestionsFor(
        departure: Address?
    ): List<Address> {
        // Returns no suggestions when there are no groups or no departure.
        return if (isNotEmpty() && departure != null) {
            sortAndCollect(departure)
        } else {
            emptyList()
        }
    }

    private fun AddressGroup.containsSimilarAddress(other: Address): Boolean {
        // An address counts as similar if its address text is equal or it lies within the isNearby
        // distance.
        return addresses.any { it.address == other.address || other.isNearby(it) }
    }

    private fun List<AddressGroup>.collectSuggestions(
        target: MutableList<Address>,
        departure: Address,
        limit: Int = MAX_ITEMS
    ) {
        // Addresses already taken, starting with the departure itself
        val seen = hashSetOf(departure.address)
        // The result of flatMap is used only inside apply, and each kept address is added to
        // target.
        flatMap { it.addresses }
            .apply {
                // The seen.add call runs before the distance test, so an address near the
                // departure is still recorded as seen. For example, groups [x near departure, y]
                // and [z, y] give y then z, and the second y is dropped.
                filter { seen.add(it.address) && !it.isNearby(departure) }
                    .forEach {
                        // Extra addresses past the limit are skipped rather than stopping the
                        // loop.
                        if (target.size < limit) {
                            target.add(it)
                        }
                    }
            }
    }

    /**
     * The threshold is 50 in whatever unit Geo.distance returns.
     */
    private fun Address.isNearby(other: Address): Boolean = Geo.distance(this, other) <= 50f

    private fun List<AddressGroup>.sortAndCollect(
        departure: Address
    ): List<Address> {
        // Sorting on the negated flag puts groups with an address similar to the departure first,
        // because false sorts before true. The sort is stable, so groups with equal keys keep the
        // repository order.
        val ordered = sortedWith(
            Comparator<AddressGroup> { a, b ->
                compareValues(
                    !a.containsSimilarAddress(departure),
                    !b.containsSimilarAddress(departure)
                )
            }
        )
        return ArrayList<Address>().apply {
            ordered.collectSuggestions(this, departure)
        }
    }

    private fun shouldSuggest(action: OrderAction, state: OrderState): Boolean {
        val isSuggestDepartureAction =
            state.departure.run { hasValidLocation(this?.restrictedArea) }
        // The first branch needs hasFavoriteOrder. The paid-order branch suggests only when there
        // are no popular destinations or destinations yet and the departure location is valid.
        return ((action.hasLocationAction() && state.destinationList.isEmpty())
                || (action.isEmptySuggestionAction() && isSuggestDepartureAction)
                ).and(hasFavoriteOrder)
            || (action.isPaidOrderAction() &&
                    state.popularDestinations.isEmpty() &&
                    isSuggestDepartureAction &&
                    state.destinationList.isEmpty())
    }

    /**
     * A location is valid only when it is non-null and neither coordinate is exactly 0.0.
     */
    private fun hasValidLocation(departure: Location?) =
        departure != null && departure.latitude != 0.0 && departure.longitude != 0.0

    private fun OrderAction.hasLocationAction() =
        this is DepartureAction && hasValidLocation(address.restrictedArea)
            || this is DepartureFromLocationAction && hasValidLocation(address.restrictedArea)

    private fun shouldShowSuggestions(action: OrderAction) =
        (action is DestinationChangedAction && action.updatedDestinations.isNotEmpty()) ||
            action is ClearAction ||
            action.isUnpaidOrderAction()

    private fun OrderAction.isUnpaidOrderAction(): Boolean =
        if (this is ChangeOrderTypeAction) {
            // Calling this check has a side effect: it overwrites the shared flag with the new
            // order type's setting.
            hasFavoriteOrder = this.type.popularDestinationsTagsShow
            !this.type.popularDestinationsTagsShow
        } else false
    private fun OrderAction.isPaidOrderAction(): Boolean =
        if (this is ChangeOrderTypeAction) {
            hasFavoriteOrder = this.type.popularDestinationsTagsShow
            this.type.popularDestinationsTagsShow
        } else false
    private fun OrderAction.isEmptySuggestionAction(): Boolean =
        this is DestinationChangedAction && updatedDestinations.isEmpty() ||
            this is EmptyAction2

    /**
     * Starts false, so the flag-gated suggestion branches stay off until a favourite selection or
     * an order-type change sets it.
     */
    private var hasFavoriteOrder = false

    companion object {
        /**
         * The maximum number of suggested addresses per ShowSuggestionsAction.
         */
        const val MAX_ITEMS = 5
    }
}
