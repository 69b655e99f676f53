package app.analytics

/**
 * Global event posted when the user switches the app to the other side ("client" or "driver").
 */
data class ModeChangedEvent(val mode: String)
