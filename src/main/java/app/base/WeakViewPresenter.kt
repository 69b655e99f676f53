/*
 * Base presenter that holds its view only through a WeakReference, so a detached or collected view
 * turns commands into no-ops. runCommand executes a command at once when a view is present and
 * drops it otherwise, with no queue as in CommandQueuePresenter. Subscriptions added with
 * addDisposable are disposed together in onDestroy, which also marks the presenter destroyed;
 * attaching after that logs an error but still attaches the view.
 */
package app.base

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import logging.Logger as Logger2
import java.lang.ref.WeakReference

abstract class WeakViewPresenter<V : BaseView> : MvpPresenter<V> {

    private var viewRef: WeakReference<V>? = null
    /**
     * Makes onFirstAttach fire only on the first attachView, not on later re-attaches.
     */
    private var firstAttach = true

    @Suppress("RedundantModalityModifier")
    protected final val disposables = DisposableBag()
    private var destroyed = false


    @Suppress("RedundantModalityModifier")
    protected final fun Disposable.addDisposable() {
        disposables.add(this)
    }

    protected val view: V?
        get() = viewRef?.get()

    protected fun runCommand(command: ViewCommand<V>) {
        // Read once into a local so the weak reference cannot be cleared between the null check
        // and the call.
        val targetView = view

        if (targetView != null) {
            command.execute(targetView)
        }
    }

    protected open fun onFirstAttach() {

    }

    override fun detachView() {
        viewRef?.clear()
        viewRef = null
    }

    override fun onDestroy() {
        // Once disposed, the bag disposes any Disposable added later straight away.
        disposables.dispose()
        destroyed = true
    }

    override fun attachView(view: V) {

        if (destroyed) {
            // Only logs the exception through Logger2; execution continues and the view is
            // attached below.
            throwIfReused()
        }

        // The view is set before onFirstAttach, so that hook can already run commands against it.
        viewRef = WeakReference(view)
        if (firstAttach) {
            firstAttach = false
            onFirstAttach()
        }
    }

    private fun throwIfReused() {
        val exception = DestroyedPresenterException(
            "Trying to attach already destroyed presenter ${javaClass.name}. Presenters cannot be reused. Create new instance of presenter for a new instance of MvpView."
        )

        Logger2.e(exception)
    }

    private class DestroyedPresenterException(message: String) : IllegalStateException(message)
}
