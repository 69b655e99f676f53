package app.deals

import reactive.Scheduler
import schedulers.AppSchedulers

class SchedulerProviderImpl : SchedulerProvider {
    override fun mainThread2(): Scheduler {
        return AppSchedulers.mainThread()
    }
}
