/*
 * Publishes the whole process's foreground state as an Rx stream. Constructing the object
 * subscribes it to the process lifecycle. Each start, resume, pause or stop callback then pushes
 * the matching state into a relay, and new subscribers get the latest state replayed.
 */
package com.obsazo.taxi.rides.core.common.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable

class AppLifecycleObserver : LifecycleStateSource, DefaultLifecycleObserver {

    /**
     * Starts at EMPTY, so a subscriber gets a value at once, even before the first process
     * callback arrives.
     */
    private val stateSubject = BehaviorRelay.createDefault(LifecycleStateSource.LifecycleState.EMPTY)

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override val stateStream: Observable<LifecycleStateSource.LifecycleState>
        get() = stateSubject

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        emitState(LifecycleStateSource.LifecycleState.ON_START)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        emitState(LifecycleStateSource.LifecycleState.ON_RESUME)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        emitState(LifecycleStateSource.LifecycleState.ON_PAUSE)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        emitState(LifecycleStateSource.LifecycleState.ON_STOP)
    }

    private fun emitState(state: LifecycleStateSource.LifecycleState) {
        stateSubject.accept(state)
    }
}
