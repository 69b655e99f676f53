/*
 * Turns map camera signals and raw touch events into start and end events on stateRelay, each
 * marked as caused by the user or by code. Every signal from the map's ready listener goes into
 * loadingRelay. A 100 ms throttle on it emits the start event once per interaction, and a 400 ms
 * debounce ends the interaction once no finger is down. Touch down, up and move events come from
 * the view's touch listener and set the flags that decide whom to credit. These flags are plain
 * fields shared by all subscriptions, and every subscription is added to the given bag.
 */
package app.map.camera

import android.view.MotionEvent
import app.map.MapController
import logging.Logger as Logger2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.util.concurrent.TimeUnit
import java.util.concurrent.Executor
import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.schedulers.Schedulers

class MapCameraStateMachine(mapDelegate: MapController, private val disposablesOnDestroy: DisposableBag) {

    companion object {
        private const val DEBOUNCE = 100L
        private const val THROTTLE = DEBOUNCE
    }

    private val stateRelay: PublishRelay<MapCameraEvent> = PublishRelay.create()

    private var touchPending = false
    private var movePending = false
    private var userTouching = false
    private var endPending = false
    /**
     * Marks the interaction as the user's; it is passed as byHuman to start and end events.
     */
    private var inMotion = false
    /**
     * True at start and after 400 ms without camera signals; false while signals keep arriving.
     */
    private var ready = true
    private var hasMoved = false

    private val scrollRelay: PublishRelay<Boolean> = PublishRelay.create()
    private val touchUpRelay: PublishRelay<Boolean> = PublishRelay.create()
    private val touchDownRelay: PublishRelay<Boolean> = PublishRelay.create()
    private val loadingRelay: PublishRelay<Boolean> = PublishRelay.create()
    private val cameraStateRelay: PublishRelay<MapCameraState> = PublishRelay.create()
    private val zoomIdleRelay: PublishRelay<Boolean> = PublishRelay.create()
    private val moveIdleRelay: PublishRelay<Boolean> = PublishRelay.create()
    /**
     * Posts to the main looper, so debounced and throttled callbacks run on the thread that
     * delivers touch events.
     */
    private val mainScheduler = Schedulers.from(Executor { Handler(Looper.getMainLooper()).post(it) })

    init {
        bindMap(mapDelegate)
        bindTouchEvents(mapDelegate)

        // Each pending flag clears 100 ms after it was last set; setting it again restarts the
        // wait.
        disposablesOnDestroy.addAll(
            zoomIdleRelay
                .debounce(DEBOUNCE, TimeUnit.MILLISECONDS, mainScheduler)
                .subscribe { setTouchPending(false) },
            moveIdleRelay
                .debounce(DEBOUNCE, TimeUnit.MILLISECONDS, mainScheduler)
                .subscribe { setMovePending(false) }
        )
    }

    private fun endMapInteraction(byHuman: Boolean) {
        stateRelay.accept(if (byHuman) MapCameraEvent.END_BY_HUMAN else MapCameraEvent.END_PROGRAMMATICALLY)

        hasMoved = false
        setTouchPending(false)
        setMovePending(false)
        endPending = false
        inMotion = false
    }

    private fun emitStartState(byHuman: Boolean) {
        stateRelay.accept(if (byHuman) MapCameraEvent.START_BY_HUMAN else MapCameraEvent.START_PROGRAMMATICALLY)
    }

    private fun setMovePending(pending: Boolean) {
        movePending = pending
        if (pending) moveIdleRelay.accept(false)
    }

    private fun setTouchPending(pending: Boolean) {
        touchPending = pending
        if (pending) zoomIdleRelay.accept(false)
    }

    // Ends the interaction once the camera has been idle for a while and the user is not touching the map
    private fun bindTouchDebounce() {
        disposablesOnDestroy.add(
            loadingRelay
                .debounce(400L, TimeUnit.MILLISECONDS, mainScheduler)
                .doOnNext { ready = true }
                .filter { it && !userTouching }
                .subscribe({
                    endMapInteraction(inMotion.or(endPending))
                }, {
                    Logger2.error(it)
                })
        )
    }

    private fun bindMap(mapDelegate: MapController) {
        bindLoadingDebounce()
        bindTouchDebounce()

        mapDelegate.setOnReadyListener {
            loadingRelay.accept(true)
            cameraStateRelay.accept(MapCameraState(inMotion, mapDelegate.getCameraCenter()))
        }
    }

    // Emits a start event on the first camera change of an interaction
    private fun bindLoadingDebounce() {
        disposablesOnDestroy.add(
            loadingRelay.throttleLast(THROTTLE, TimeUnit.MILLISECONDS, mainScheduler)
                .doOnNext { ready = false }
                .filter { !hasMoved }
                .doOnNext { hasMoved = true }
                .subscribe({ updateMoveState() }, { Logger2.error(it) })
        )
    }

    private fun updateMoveState() {
        // Example: a tap released less than 100 ms before the camera starts leaves touchPending
        // true and userTouching false, so the start, and later the end, count as human.
        if (touchPending && !userTouching) endPending = true
        inMotion = userTouching || endPending || movePending
        emitStartState(inMotion)
    }

    private fun bindTouchEvents(mapDelegate: MapController) {
        disposablesOnDestroy.add(
            touchDownRelay
                .doOnNext {
                    userTouching = true
                    endPending = false
                }
                .withLatestFrom(scrollRelay.hide().startWithItem(false))
                .subscribe {
                    setTouchPending(true)
                    // The camera is moving under code when the finger lands: end that interaction
                    // and open a human one, restoring the flags that endMapInteraction cleared.
                    if (hasMoved && !inMotion) {
                        endMapInteraction(false)
                        emitStartState(true)
                        hasMoved = true
                        inMotion = true
                    }
                }
        )

        disposablesOnDestroy.add(
            touchUpRelay
                .subscribe {
                    val isCenterReady = ready

                    // If the camera is quiet, end now as human. If it is still moving under a
                    // finger, set endPending so the debounced end credits the user. Otherwise,
                    // when there was no touch-down in the last 100 ms, open a window in which a
                    // starting camera counts as human.
                    when {
                        isCenterReady && hasMoved -> endMapInteraction(true)
                        !isCenterReady && hasMoved && userTouching -> endPending = true
                        !touchPending -> setMovePending(true)
                    }
                    userTouching = false
                    scrollRelay.accept(false)
                }
        )

        // Forwards raw touch events without consuming them
        mapDelegate.view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> touchDownRelay.accept(true)
                MotionEvent.ACTION_UP -> touchUpRelay.accept(true)
                MotionEvent.ACTION_MOVE -> scrollRelay.accept(true)
            }
            false
        }
    }

    fun getStateRelay(): Observable<MapCameraEvent> = stateRelay

    fun notifyTouchReleased() {
        // Reuses the ACTION_UP path; does nothing once a release has been handled, because that
        // handler clears userTouching synchronously.
        if (userTouching) touchUpRelay.accept(true)
    }
}
