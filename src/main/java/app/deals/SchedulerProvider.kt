package app.deals

import reactive.Scheduler

interface SchedulerProvider {
    fun mainThread2(): Scheduler
}
