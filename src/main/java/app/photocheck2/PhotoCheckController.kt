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
        actionSubject.onNext(PhotoCheckAction.SelectAction(type))
    }

    fun sendSubmit() {
        actionSubject.onNext(PhotoCheckAction.SubmitAction)
    }

    fun sendEditProfile() {
        actionSubject.onNext(PhotoCheckAction.EditProfileAction)
    }

    fun sendRetry() {
        actionSubject.onNext(PhotoCheckAction.RetryAction)
    }

    fun sendClose() {
        actionSubject.onNext(PhotoCheckAction.CloseAction)
    }
}
