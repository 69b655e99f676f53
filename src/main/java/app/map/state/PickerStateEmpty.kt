package app.map.state

/**
 * No address picked yet: the landing-point picker shows nothing.
 */
object PickerStateEmpty : AddressState()
