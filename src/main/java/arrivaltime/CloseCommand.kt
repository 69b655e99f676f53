package arrivaltime

/**
 * Closes the arrival-time chooser: sent after a time is chosen, on confirm, and when the bid
 * timer ends without acceptance.
 */
object CloseCommand : ArrivalTimeChooserEvent
