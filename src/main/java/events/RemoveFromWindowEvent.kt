package events

/**
 * Posted on the app's EventBus when the overlays shown over other apps (the driver card of an incoming
 * call) should leave the screen.
 */
class RemoveFromWindowEvent
