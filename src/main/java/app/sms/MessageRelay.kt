/*
 * Passes auth codes from send to current subscribers of asObservable; nothing is replayed to later
 * subscribers.
 */
package app.sms

import io.reactivex.rxjava3.subjects.PublishSubject
import auth.AuthCode
import io.reactivex.rxjava3.core.Observable

class MessageRelay {
    private val subject: PublishSubject<AuthCode> = PublishSubject.create()
    fun send(message: AuthCode) = subject.onNext(message)
    fun asObservable(): Observable<AuthCode> = subject
}
