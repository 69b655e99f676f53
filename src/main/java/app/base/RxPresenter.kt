package app.base

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag

/**
 * Presenter с DisposableBag, который освобождается при onDestroy, на основе CommandQueuePresenter.
 *
 * Используйте disposables для управления подписками.
 */
abstract class RxPresenter<V : BaseView> : CommandQueuePresenter<V>() {

    /**
     * Created on first access; if nothing was added, onDestroy creates the bag just to dispose it.
     */
    private val disposablesLazy = lazy(::createDisposables)

    private fun createDisposables() =
        DisposableBag()

    protected fun Disposable.addDisposable() {
        disposables.add(this)
    }

    protected val disposables: DisposableBag
        get() = disposablesLazy.value

    /**
     * Super runs first, so pending commands are cleared before subscriptions are disposed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

}
