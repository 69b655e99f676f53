package schedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The Rx schedulers the app observes and subscribes on: main and mainThread are the Android main
 * thread (the two names stand for the same one), io is RxJava's I/O pool.
 */
object AppSchedulers {

    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    fun main(): Scheduler = AndroidSchedulers.mainThread()

    fun io(): Scheduler = Schedulers.io()
}
