/*
 * Exposes an RxJava main-thread scheduler behind an interface for injection.
 */
package app.deals

import io.reactivex.rxjava3.core.Scheduler

interface SchedulerProvider {
    fun mainThread2(): Scheduler
}
