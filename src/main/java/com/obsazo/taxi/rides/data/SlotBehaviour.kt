package com.obsazo.taxi.rides.data

/**
 * Holds slot-behaviour text and whether it changes price, false by default.
 */
class SlotBehaviour(val text: String, val changePrice: Boolean = false)
