package manuallocation

/**
 * Asks the screen to open the dialog where the address is typed by hand, with the given hint.
 */
class ShowTypeAddressCommand(val hint: String) : MapCommand
