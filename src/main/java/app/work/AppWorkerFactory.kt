/*
 * Builds the WorkManager worker factory that tries each injected per-feature factory in turn when
 * a worker must be created. The first factory returning a non-null worker wins, and if every one
 * returns null WorkManager falls back to its default reflection-based creation. The constructor
 * only registers the factories and keeps no other state.
 */
package app.work

import androidx.work.DelegatingWorkerFactory
import app.push.CloudMessageRegistrationWorkerFactory
import app.device2.SyncExtraParamsWorkerFactory
import meldezo.SyncPopRoutesWorkerFactory
import meldezo.SyncReasonsWorkerFactory
import meldezo.SyncWorkerFactory
import workers.injection.DriverLocationTrackingWorkerFactory
import workers.injection.NodeStatusWorkerFactory
import workers.shared.SharedWorkerFactory

class AppWorkerFactory(
    syncPopRoutesWorkerFactory: SyncPopRoutesWorkerFactory,
    syncReasonsWorkerFactory: SyncReasonsWorkerFactory,
    syncReviewTagsWorkerFactory: SyncWorkerFactory,
    cloudMessageRegistrationWorkerFactory: CloudMessageRegistrationWorkerFactory,
    syncExtraParamsWorkerFactory: SyncExtraParamsWorkerFactory,
    nodeStatusWorkerFactory: NodeStatusWorkerFactory,
    driverLocationTrackingWorkerFactory: DriverLocationTrackingWorkerFactory
) : DelegatingWorkerFactory() {

    /**
     * Registration order is lookup order, so if two factories could build the same worker class,
     * the one added earlier here creates it.
     */
    init {
        addFactory(syncPopRoutesWorkerFactory)
        addFactory(syncReasonsWorkerFactory)
        addFactory(syncReviewTagsWorkerFactory)
        addFactory(cloudMessageRegistrationWorkerFactory)
        addFactory(SharedWorkerFactory.Companion.getInstance())
        addFactory(syncExtraParamsWorkerFactory)
        addFactory(nodeStatusWorkerFactory)
        addFactory(driverLocationTrackingWorkerFactory)
    }
}
