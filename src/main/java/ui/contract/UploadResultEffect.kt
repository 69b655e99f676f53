package ui.contract

/**
 * Tells the photo-check screen how an upload went; the screen shows the message as a toast.
 */
data class UploadResultEffect(val message: String) : ScreenContract
