package app.reviews2

/** Shows or hides the reviews list. */
data class RefreshingCommand(val visible: Boolean) : BaseMvvm()

/** A page of reviews was added to the list at [positionStart]. */
data class ReviewsInsertedCommand(val positionStart: Int, val itemCount: Int) : BaseMvvm()

/** Shows or hides the loader while reviews load. */
data class SwipeRefreshCommand(val visible: Boolean) : BaseMvvm()

/** The list was emptied and is drawn again. */
object ResetListCommand : BaseMvvm()

/** Commands of the priority page that carry no values. */
sealed class LorvoVioPriorityViewCommand : BaseMvvm() {
    /** The list is shown: its layout is measured again. */
    object ShowListCommand : LorvoVioPriorityViewCommand()

    /** Reviews were added: scrolling to the end loads the next page again. */
    object ShowReviewsCommand : LorvoVioPriorityViewCommand()

    /** The swipe-to-refresh indicator stops. */
    object StopSwipeRefreshCommand : LorvoVioPriorityViewCommand()
}
