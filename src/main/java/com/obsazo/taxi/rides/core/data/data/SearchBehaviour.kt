/*
 * Names two timeout behaviour keys and holds an optional slot behaviour that is null until set.
 */
package com.obsazo.taxi.rides.core.data.data

class SearchBehaviour {
    companion object {
        const val TIMEOUT_BEHAVIOUR_CLASSIC = "classicBehaviour"
        const val TIMEOUT_BEHAVIOUR_SLOT = "slotBehaviour"
    }

    var slotBehaviour: SlotBehaviour? = null
}
