package app.order

/**
 * What the map must do with a marker on the next update.
 */
enum class MarkerAction {
    NOTHING,
    CREATE,
    UPDATE,
    CHANGE,
    REMOVE,
}
