package app.deals

import io.reactivex.rxjava3.core.Scheduler
import schedulers.AppSchedulers

class SchedulerProviderImpl : SchedulerProvider {
    override fun mainThread2(): Scheduler {
        return AppSchedulers.mainThread()
    }
}
