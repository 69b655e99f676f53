package lorvovio.tender

/**
 * Command to show a snackbar with this message, e.g. a photo-check error from the bid request.
 */
data class ShowSnackbar(val message: String) : TenderEvent
