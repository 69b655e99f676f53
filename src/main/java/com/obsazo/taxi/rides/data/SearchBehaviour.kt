package com.obsazo.taxi.rides.data

/**
 * Names the classic and slot search-timeout behaviours; slotBehaviour is null unless set.
 */
class SearchBehaviour {

    companion object {
        const val TIMEOUT_BEHAVIOUR_CLASSIC = "classicBehaviour"
        const val TIMEOUT_BEHAVIOUR_SLOT = "slotBehaviour"
    }

    var slotBehaviour: SlotBehaviour? = null
}
