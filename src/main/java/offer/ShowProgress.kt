package offer

/**
 * Shows the progress while an offer is being sent (true) or hides it again (false).
 */
data class ShowProgress(val show: Boolean) : OfferCommand()
