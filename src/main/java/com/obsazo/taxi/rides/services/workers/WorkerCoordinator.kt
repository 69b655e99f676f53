/*
 * Implements ActionCallbacks by enqueueing one background job per action. The primary action
 * starts NodeStatusWorker, the secondary action syncs extra device parameters, and cancel starts
 * cloud-message token registration.
 */
package com.obsazo.taxi.rides.services.workers

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.common.emptyString
import com.obsazo.taxi.rides.services.push.CloudMessageRegistrationWorker
import ui.callbacks.ActionCallbacks

/**
 * Consolidated worker coordination
 */
class WorkerCoordinator(private val context: Context) : ActionCallbacks {
    /**
     * The WorkManager instance is resolved on the first primary action only. The other actions
     * hand the context to each worker's own enqueue helper.
     */
    private val workManager by lazy { WorkManager.getInstance(context) }

    override fun onPrimaryAction() {
        workManager.enqueue(
            OneTimeWorkRequestBuilder<NodeStatusWorker>().build()
        )
    }

    override fun onSecondaryAction() {
        SyncExtraParamsWorker.enqueue(context)
    }

    override fun onCancel() {
        CloudMessageRegistrationWorker.enqueue(
            "find_and_send_token",
            String.emptyString(),
            context
        )
    }
}
