package events

/** Posted app-wide when the user signs out, so that running timers unregister. */
object TimerUnregisterEvent
