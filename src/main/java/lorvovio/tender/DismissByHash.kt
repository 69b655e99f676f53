package lorvovio.tender

/**
 * Command to close the free-order screen; hash is the hashCode of the view model that closes it.
 */
data class DismissByHash(val hash: Int) : TenderEvent
