package manuallocation

import app.places.LocationItem

/**
 * The confirmed place; the screen hands it to its parent as its result.
 */
class SetAddressCommand(val address: LocationItem) : MapCommand
