/*
 * Slot behaviour text and description; changePrice is false unless passed.
 */
package com.obsazo.taxi.rides.core.data.data

class SlotBehaviour(val text: String, val description: String, val changePrice: Boolean = false)
