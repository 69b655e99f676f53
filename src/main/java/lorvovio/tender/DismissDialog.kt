package lorvovio.tender

/**
 * Command to dismiss the dialog shown under this fragment tag.
 */
data class DismissDialog(val tag: String) : TenderEvent
