package androidx.core.app

import logging.Logger

@Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
abstract class ApplicationBaseJobIntentService : JobIntentService() {

    fun dequeueWorkSafely(): JobIntentService.GenericWorkItem? {
        return try {
            super.dequeueWork()
        } catch (e: SecurityException) {
            Logger.d(Exception("${e.javaClass.simpleName} thrown in ${javaClass.simpleName}"))
            null
        }
    }

    /**
     * Routes through dequeueWorkSafely(), so a SecurityException while dequeuing is logged and returns null,
     * ending the work.
     */
    override fun dequeueWork(): JobIntentService.GenericWorkItem? {
        return dequeueWorkSafely()
    }
}
