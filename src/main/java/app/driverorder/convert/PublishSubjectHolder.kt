package app.driverorder.convert

import io.reactivex.rxjava3.subjects.PublishSubject

/** The driver screens' event relay, as DriverNewOrderFactory.createResultRelay builds it. */
typealias PublishSubjectHolder = PublishSubject<Any>
