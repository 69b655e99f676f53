/*
 * Base fragment that keeps one presenter per screen alive across recreation. Presenters sit in a
 * static registry, keyed by a random UUID that is saved in instance state. The view is attached on
 * start or resume and detached on state save or view destruction. An attached flag ensures that
 * each attach and detach happens only once per cycle. The presenter is destroyed and unregistered
 * only when the fragment is really finishing.
 */
package com.obsazo.taxi.rides.legacy.common.mvp

import android.os.Bundle
import app.base.BaseView
import app.base.MvpPresenter
import app.base.PresenterRegistry
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import java.util.UUID

public abstract class MvpFragment<V : BaseView, P : MvpPresenter<V>>() : BaseFragment(), BaseView {

    protected lateinit var presenter: P
    private var attached: Boolean = false

    private lateinit var presenterTag: String

    private fun generateTag(): String {
        return UUID.randomUUID().toString()
    }

    public open fun onFinalDestroy(): Unit { }

    public open fun beforeCreate(): Unit { }

    override fun onCreate(savedInstanceState: Bundle?) {
        beforeCreate()
        super.onCreate(savedInstanceState)
        // A new fragment gets a fresh UUID. A recreated one restores its tag, finds its presenter
        // still registered, and skips createPresenter.
        presenterTag = savedInstanceState?.getString(PRESENTER_TAG) ?: generateTag()
        if (PresenterRegistry.getPresenter(presenterTag) == null) {
            PresenterRegistry.putPresenter(presenterTag, createPresenter())
        }

        // Unchecked cast: the registry entry is assumed to be of type P.
        presenter = PresenterRegistry.getPresenter(presenterTag) as P
    }

    protected abstract fun createPresenter(): P

    override fun onDestroy() {
        super.onDestroy()
        // When isFinishing() is false, the presenter stays registered so the recreated fragment
        // can reuse it.
        if (isFinishing()) {
            presenter.onDestroy()
            PresenterRegistry.removePresenter(presenterTag)
            onFinalDestroy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (attached) {
            attached = false
            presenter.detachView()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!attached) {
            attached = true
            presenter.attachView(this as V)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PRESENTER_TAG, presenterTag)
        // After state is saved, the presenter no longer drives this view. The next onStart
        // attaches it again.
        if (attached) {
            attached = false
            presenter.detachView()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart and onResume both try to attach; the flag means only the first one calls
        // attachView.
        if (!attached) {
            attached = true
            presenter.attachView(this as V)
        }
    }

    public companion object {

        private const val PRESENTER_TAG: String = "PRESENTER_TAG"
    }
}
