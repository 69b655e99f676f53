package app.navigation7

/**
 * Posted by DeeplinkPresenter once the interactor is prepared: the city passenger container hides
 * its loader and opens its first screen.
 */
object LoaderHiddenCommand : ViewCommand()
