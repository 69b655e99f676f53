package app.navigation7

/**
 * Posted by DeeplinkPresenter when the interactor reports a failure or an error.
 */
object ShowErrorCommand : ViewCommand()
