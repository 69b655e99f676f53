package ru.alneria.sdk.navigation

/** The message the navigator shows over the map. */
internal enum class Message {
    NONE,
    ROUTE_RESEARCH,
    BAD_LOCATION,
}

/**
 * Which message the navigator state calls for: a missing location while navigating, a route being
 * searched again after navigation had started, or none.
 */
internal fun getMessage(state: State, prevState: State?, badLocation: Boolean): Message = when {
    state == State.NAVIGATION && badLocation -> Message.BAD_LOCATION
    state == State.ROUTE_SEARCH && (prevState == State.NAVIGATION || prevState == State.ROUTE_SEARCH) ->
        Message.ROUTE_RESEARCH
    else -> Message.NONE
}
