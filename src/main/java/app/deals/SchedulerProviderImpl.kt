/*
 * Supplies RxAndroid's Android main-thread scheduler as the provider's scheduler.
 */
package app.deals

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class SchedulerProviderImpl : SchedulerProvider {
    override fun mainThread2(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
