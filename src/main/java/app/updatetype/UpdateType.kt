package app.updatetype

/**
 * How an app update is offered: SOFT can be skipped, HARD must be installed to go on.
 */
enum class UpdateType {
    SOFT,
    HARD
}
