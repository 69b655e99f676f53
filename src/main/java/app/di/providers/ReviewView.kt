/*
 * The screen surface ReviewPresenter drives: visibility toggles for rating, tags, comment and
 * submit parts, message and dialog display, driver details, retry states and closing, all called
 * from the presenter.
 */
package app.di.providers

interface ReviewView {
    fun hideHeader()

    fun hideRatingBar()

    fun setRatingLabel(text: String?)

    fun showRatingDetails()

    fun showChoices()

    fun hideChoices()

    fun showSubmitButton()

    fun hideSubmitButton()

    fun showCommentField()

    fun showRatingText(text: String)

    fun hideCommentField()

    fun hideRatingDetails()

    fun openDriverChat(userId: Long)

    fun setAvatar(urlMain: String?)

    fun setBackgroundColor(colorResId: Int)

    fun setUserName(text: String)

    fun showMessage(text: String)

    fun setStatusColor(colorResId: Int)

    /**
     * Gets the Int rating taken from the presenter's result pair, which may be null.
     */
    fun showRatingDialog(showDialogStatus: Int?)

    fun showExitDialog()

    fun setAdapter(adapter: ReviewTagAdapter)

    fun setSubmitButtonEnabled(isEnable: Boolean)

    fun showRetry()

    fun hideRetryProgress()

    fun showRetryFailed()

    fun showLoading()

    fun close()
}
