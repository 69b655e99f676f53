package app.photocheck2

/**
 * What the user did on the photo-check screen; sent by PhotoCheckController, handled by
 * PhotoCheckPresenter.
 */
sealed class PhotoCheckAction {

    /**
     * A photo of the given type was picked to be taken.
     */
    data class SelectAction(val type: Int) : PhotoCheckAction()

    object SubmitAction : PhotoCheckAction()

    object EditProfileAction : PhotoCheckAction()

    object RetryAction : PhotoCheckAction()

    object CloseAction : PhotoCheckAction()
}
