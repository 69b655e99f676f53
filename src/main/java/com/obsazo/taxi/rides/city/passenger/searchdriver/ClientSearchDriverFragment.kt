package com.obsazo.taxi.rides.city.passenger.searchdriver

import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.resources3.CityRadarViewModel
import app.resources3.ClientSearchDriverViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

fun runStartedCollectionTask(
    lifecycleOwner: LifecycleOwner,
    task: Flow<Any?>,
    onValue: (Any?) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        val repeatingTask = task
        // Collection is cancelled whenever the lifecycle drops below STARTED and starts again from
        // the beginning of the flow on the next start. This call suspends until the lifecycle is
        // destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            repeatingTask.collect(FunctionSinkThird(onValue))
        }
    }
}

class ClientSearchDriverFragment {
    private class ViewModelGetter(
        private val owner: ViewModelStoreOwner,
        private val fragment: ClientSearchDriverFragment
    ) : Function0<ViewModel> {
        override fun invoke(): ViewModel {
            val factory = ViewModelFactory(fragment)
            // The provider returns the instance already stored for this owner, so the factory is
            // used only when none exists yet.
            return ViewModelProvider(owner, factory).get(CityRadarViewModel::class.java)
        }
    }

    private class ScrollToBottomListener(
        private val view: ScrollView,
        private val fragment: ClientSearchDriverFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener is removed first; otherwise every later layout pass would post another
            // delayed call.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Runs once after the first layout pass, delayed by four seconds
            fragment.handler?.postDelayed({ fragment.onHighRateLayout(view) }, 4000L)
        }
    }

    private class MappedBooleanFlow(
        private val source: Flow<ViewState>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(MappedBooleanCollector(collector))
        }
    }

    private class MappedBooleanCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<ViewState> {
        override suspend fun emit(value: ViewState) {
            // Any other ViewState subtype throws ClassCastException here, which ends the
            // collection. Repeated equal values are passed on unchanged.
            collector.emit((value as ClientSearchDriverViewState).isBidButtonsVisible)
        }
    }

    private class LifecycleCollectTask(
        private val lifecycleOwner: LifecycleOwner,
        private val flow: Flow<Any?>,
        private val block: (Any?) -> Unit
    ) {
        /**
         * This suspends until the lifecycle is destroyed, so it must run in its own coroutine.
         */
        suspend fun run() {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(block)
            }
        }
    }

    private class StringFlow(
        private val source: Flow<ViewState>
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(StringFlowCollector(collector))
        }
    }

    private class StringFlowCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<ViewState> {
        override suspend fun emit(value: ViewState) {
            // The same cast applies here as in the boolean mapping, so a state of another type
            // stops collection.
            collector.emit((value as ClientSearchDriverViewState).decreaseButtonContentDescription)
        }
    }

    private class LifecycleCollectTaskAlt(
        private val lifecycleOwner: LifecycleOwner,
        private val flow: Flow<Any?>,
        private val block: (Any?) -> Unit
    ) {
        suspend fun run() {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(block)
            }
        }
    }

    private class StringFlowAlt(
        private val source: Flow<ViewState>
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(StringFlowCollectorAlt(collector))
        }
    }

    private class StringFlowCollectorAlt(
        private val collector: FlowCollector<String>
    ) : FlowCollector<ViewState> {
        override suspend fun emit(value: ViewState) {
            collector.emit((value as ClientSearchDriverViewState).increaseButtonText)
        }
    }

    private class FunctionSinkThird(
        private val block: (Any?) -> Unit
    ) : FlowCollector<Any?> {
        /**
         * The block runs on the collecting coroutine, which is the main thread when launched from
         * lifecycleScope.
         */
        override suspend fun emit(value: Any?) {
            block(value)
        }
    }
}
