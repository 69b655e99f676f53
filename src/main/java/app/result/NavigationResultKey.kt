package app.result

/**
 * Which screen a result posted on the [ResultBus] comes from; subscribers pick their results by
 * this key.
 */
enum class NavigationResultKey {
    ADDRESS_SELECTION,
    COUNTRY_SELECTION,
    EMAIL_EXPERIMENT,
    GLOBAL_EVENT,
    GO_BACK_TO_MAIN_AND_PAYMENT_METHOD_UPDATE_CALLBACK,
    INFO_PANEL,
    NOTIFICATIONS_PERMISSION,
    REVIEW_RATE,
}
