/*
 * Acts as an event bus for the photo check flow. Each send method pushes one PhotoCheckAction into
 * a PublishSubject, and observeActions exposes that subject, so a subscriber such as
 * PhotoCheckPresenter receives only actions sent after it subscribes.
 */
package app.photocheck2

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable

class PhotoCheckController {

    private val actionSubject = PublishSubject.create<PhotoCheckAction>()

    fun observeActions(): Observable<PhotoCheckAction> = actionSubject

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
