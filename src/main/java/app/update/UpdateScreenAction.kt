package app.update

/**
 * What the user chose on the update screen; sent back to the activity that shows it.
 */
enum class UpdateScreenAction {
    UPDATE_NOW_SOFT,
    UPDATE_NOW_HARD,
    UPDATE_LATER,
    EXIT_APP,
}
