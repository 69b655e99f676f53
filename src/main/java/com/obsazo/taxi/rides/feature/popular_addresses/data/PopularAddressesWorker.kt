/*
 * A WorkManager RxWorker refreshes popular addresses once per enqueue. Its dependencies are
 * injected in the constructor through a component built from the application's core dependencies.
 * createWork checks whether the feature is enabled, then runs the updater's Single, mapping the
 * outcome to a WorkManager result.
 */
package com.obsazo.taxi.rides.feature.popular_addresses.data

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import ap.PopularAddressesUpdater
import dp.PopularAddressesComponent
import fp.PopularAddressesFeatureInteractor
import androidx.work.OneTimeWorkRequest as n_2
import androidx.work.WorkManager as v_2
import javax.inject.Inject
import app.di2.ComponentHolder as CoreApplication
import oa.CoreDependencies
import io.reactivex.rxjava3.core.Single as t_2

class PopularAddressesWorker(appContext: Context, workerParams: WorkerParameters) :
    RxWorker(appContext, workerParams) {

    @Inject
    lateinit var popularAddressesUpdater: PopularAddressesUpdater

    @Inject
    lateinit var popularAddressesFeatureInteractor: PopularAddressesFeatureInteractor

    /**
     * Resolved on first access by casting the application context to the ComponentHolder. The cast
     * throws if the application does not implement it.
     */
    private val componentLazy: CoreDependencies by lazy {
        (appContext.applicationContext as CoreApplication).provideCoreDependencies()
    }

    /**
     * Property initializers and init blocks run in declaration order. componentLazy must stay
     * above this block, or its delegate would still be null when getComponent is called.
     */
    init {
        PopularAddressesComponent.create(getComponent()).inject(this)
    }

    companion object {
        fun enqueue(context: Context) {
            // Builds a one-time request targeting this worker class and passes it to the
            // WorkManager instance for the given context.
            val request = n_2.Builder(PopularAddressesWorker::class.java).b()
            v_2.getInstance(context)
                .d(request)
        }
    }

    override fun createWork(): t_2<ListenableWorker.Result> {
        // When disabled, the worker reports success without running the updater, so the request
        // finishes as done.
        if (!popularAddressesFeatureInteractor.isEnabled()) {
            return t_2.just(ListenableWorker.Result.success())
        }
        return popularAddressesUpdater.update()
            .S(true)
            .E { toSuccessResult(it) }
            .H { toFailureResult(it) }
    }

    /**
     * The Boolean from the update is ignored; any value yields success.
     */
    private fun toSuccessResult(value: Boolean): ListenableWorker.Result {
        return ListenableWorker.Result.success()
    }

    /**
     * Any error becomes failure() rather than retry(), so WorkManager does not reschedule this
     * request.
     */
    private fun toFailureResult(value: Throwable): ListenableWorker.Result {
        return ListenableWorker.Result.failure()
    }

    private fun getComponent(): CoreDependencies {
        return componentLazy
    }
}
