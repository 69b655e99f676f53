package onboarding.events

import io.reactivex.rxjava3.subjects.PublishSubject as b_2
import app.address.model.AddressWrapper
import io.reactivex.rxjava3.core.Observable as n_2

/**
 * Simple in-memory bus for onboarding events shared across components.
 *
 * Each event pairs an event type code with an optional address.
 */
class OnboardingEventRelay {
    /**
     * Type codes: 0 is a step and carries its address, 1 is skip, 2 is finish; only steps have a
     * non-null address.
     */
    private val relay: b_2<Pair<Int, AddressWrapper?>> = b_2.create()

    /** Stream of emitted onboarding events. */
    val events: n_2<Pair<Int, AddressWrapper?>>
        get() = relay

    fun emitStep(address: AddressWrapper) {
        relay.onNext(0 to address)
    }

    fun emitFinish() {
        relay.onNext(2 to null)
    }

    fun emitSkip() {
        relay.onNext(1 to null)
    }

    companion object
}
