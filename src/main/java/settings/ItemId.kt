package settings

/** The rows of the driver's city order options; a row's switch and clicks are reported by this id. */
enum class ItemId {
    SORTING_TYPE,
    COMPACT_MODE,
    NIGHT_MODE,
    CONVEYOR,
    NOTIFICATIONS,
    ON_THE_WAY,
    NAVIGATOR_CHOOSER,
    ORDERS_MAP,
}
