package app.sms

import Ki.PublishSubject
import auth.AuthCode
import li.Observable

internal class MessageRelay {
    private val subject: PublishSubject<AuthCode> = PublishSubject.q1()
    /**
     * Exposed only as an Observable, so subscribers cannot push codes themselves.
     */
    fun send(message: AuthCode) = subject.l(message)
    fun asObservable(): Observable<AuthCode> = subject
}
