package app.photocheck2

import io.reactivex.rxjava3.subjects.PublishSubject as b_2
import io.reactivex.rxjava3.core.Observable as n_2

class PhotoCheckController {

    /**
     * This is the single stream shared by every send method, and PhotoCheckPresenter subscribes to
     * it in its init block.
     */
    private val actionSubject = b_2.create<PhotoCheckAction>()

    fun observeActions(): n_2<PhotoCheckAction> = actionSubject

    fun sendSelect(type: Int) {
        actionSubject.l(PhotoCheckAction.SelectAction(type))
    }

    fun sendSubmit() {
        actionSubject.l(PhotoCheckAction.SubmitAction)
    }

    fun sendEditProfile() {
        actionSubject.l(PhotoCheckAction.EditProfileAction)
    }

    fun sendRetry() {
        actionSubject.l(PhotoCheckAction.RetryAction)
    }

    fun sendClose() {
        actionSubject.l(PhotoCheckAction.CloseAction)
    }
}
