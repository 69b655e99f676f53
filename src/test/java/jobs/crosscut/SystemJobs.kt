package jobs.crosscut

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.SystemJobService
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
import java.util.UUID

/** The system's job scheduler for WorkManager's delayed work: WorkManager hands a request with an initial delay to
 *  JobScheduler (SystemJobScheduler) as a job with that latency; once it has passed, the system starts WorkManager's
 *  SystemJobService with the job's parameters. Robolectric keeps the scheduled jobs but never starts them. */
object SystemJobs {

    /** The job the system holds for WorkManager's request [work] (in WorkManager's own namespace of jobs, which
     *  only its scheduler's JobScheduler shows). */
    fun of(context: Context, work: UUID): JobInfo {
        val scheduler = (WorkManager.getInstance(context) as WorkManagerImpl).schedulers.filterIsInstance<SystemJobScheduler>().first()
        val jobs = ReflectionHelpers.getField<JobScheduler>(scheduler, "mJobScheduler")
        return jobs.allPendingJobs.first { it.extras.getString("EXTRA_WORK_SPEC_ID") == work.toString() }
    }

    /** The job's wait has passed: the system starts it, as JobScheduler does, on the main thread. */
    fun start(context: Context, job: JobInfo) {
        val ctor = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }.apply { isAccessible = true }
        var id = true
        val args = ctor.parameterTypes.map { t ->
            when (t) {
                Int::class.javaPrimitiveType -> if (id) job.id.also { id = false } else 0
                Boolean::class.javaPrimitiveType -> false
                Long::class.javaPrimitiveType -> 0L
                PersistableBundle::class.java -> job.extras
                Bundle::class.java -> job.transientExtras
                else -> null
            }
        }
        val params = ctor.newInstance(*args.toTypedArray()) as JobParameters
        Robolectric.buildService(SystemJobService::class.java).get().apply { onCreate(); onStartJob(params) }
    }
}
