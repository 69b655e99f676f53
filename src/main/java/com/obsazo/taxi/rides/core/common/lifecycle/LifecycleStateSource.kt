/*
 * Declares a readable stream of coarse lifecycle states for other components.
 */
package com.obsazo.taxi.rides.core.common.lifecycle

import io.reactivex.rxjava3.core.Observable

interface LifecycleStateSource {

    val stateStream: Observable<LifecycleState>

    enum class LifecycleState {
        EMPTY, ON_START, ON_RESUME, ON_PAUSE, ON_STOP
    }
}
