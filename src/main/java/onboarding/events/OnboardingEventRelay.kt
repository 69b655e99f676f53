package onboarding.events

import io.reactivex.rxjava3.subjects.PublishSubject
import app.address.model.AddressWrapper
import io.reactivex.rxjava3.core.Observable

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
    private val relay: PublishSubject<Pair<Int, AddressWrapper?>> = PublishSubject.create()

    /** Stream of emitted onboarding events. */
    val events: Observable<Pair<Int, AddressWrapper?>>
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
