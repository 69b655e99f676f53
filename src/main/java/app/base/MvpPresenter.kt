/*
 * Presenter lifecycle: attach a view, detach it, then destroy the presenter.
 */
package app.base

interface MvpPresenter<V : BaseView> {
    fun attachView(view: V)
    fun detachView()
    fun onDestroy()

}
