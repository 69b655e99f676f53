/*
 * Command for the no-money dialog, carrying its text and cabinet link.
 */
package offer

data class ShowNoMoneyDialogCommand(val text: String, val cabinetUrl: String) : OfferCommand()
