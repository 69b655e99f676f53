/*
 * Command to switch to the free-drivers intercity form; its text defaults to empty.
 */
package offer

import app.common.empty

data class SwitchToFreeDriversIntercityFormCommand(val text: String = String.empty()) : OfferCommand()
