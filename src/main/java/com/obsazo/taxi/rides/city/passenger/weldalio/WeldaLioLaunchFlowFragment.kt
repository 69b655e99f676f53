/*
 * Hosts the email experiment flow as a container fragment. newInstance stores WeldaLioParams in
 * the arguments, and onAttach injects the result bus. On first creation, onCreate places an
 * EmailFragment in the child container. Back presses pop child fragments or post a Close result to
 * the bus. The root view is padded for the system bars and the keyboard.
 */
package com.obsazo.taxi.rides.city.passenger.weldalio

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.emailfragment.EmailFragment
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import app.common.getAppComponent
import weldalio.WeldaLioIds
import weldalio.WeldaLioLayouts
import weldalio.di.WeldaLioComponent
import app.events.WeldaLioParams
import kotlin.math.max
import app.result.NavigationResultKey
import app.result.ResultBus
import app.resources.DimenIds

class WeldaLioLaunchFlowFragment : BaseFragment(), BackPressHandler {

    override val layoutRes: Int = WeldaLioLayouts.weldaLioLaunchFlow

    /**
     * Set by injectLaunchFlow in onAttach, so reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationResultDispatcher: ResultBus

    /**
     * Read on first use and then cached. It throws IllegalArgumentException when the key is
     * missing and ClassCastException when the value is not WeldaLioParams. It requires arguments
     * to have been set, as newInstance does.
     */
    private val params by lazy {
        val argumentKey = ARG_PARAMS

        val argument = requireArguments().get(argumentKey)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"$argumentKey\""
            )

        if (argument !is WeldaLioParams) {
            throw ClassCastException(
                "Can't cast an argument with the key \"$argumentKey\" to ${WeldaLioParams::class.java}"
            )
        }

        argument
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        WeldaLioComponent.newFactory()
            .create(getAppComponent())
            .injectLaunchFlow(this)
    }

    /**
     * Always returns true, so the host never handles back itself. The initial EmailFragment is
     * committed without addToBackStack, so pressing back on it finds nothing to pop and posts
     * Close with the current case instead.
     */
    override fun onBackPressed(): Boolean {
        if (childFragmentManager.popBackStackImmediate()) {
            // A child fragment was popped
        } else {
            navigationResultDispatcher.postResult(
                NavigationResultKey.EMAIL_EXPERIMENT,
                WeldaLioAction.Close(params.weldaLioCase),
            )
        }

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the child fragment manager restores its fragments itself; this check
        // keeps a second EmailFragment from being added on top.
        if (childFragmentManager.fragments.isEmpty()) {
            showEmailFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets(view)
    }

    private fun applyWindowInsets(rootView: View) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets -> applyInsets(v, insets) }
    }

    private fun applyInsets(
        v: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

        val top = statusBarInsets.top
        // Example: with a system bar bottom of 48 px, an open keyboard of 300 px gives 300 plus
        // the content padding. With the keyboard hidden the keyboard inset is 0, which gives 48
        // plus the padding.
        val bottom = max(imeInsets.bottom, statusBarInsets.bottom) +
                resources.getDimensionPixelSize(DimenIds.contentBottomPadding)

        v.setPadding(
            v.paddingLeft,
            top,
            v.paddingRight,
            bottom,
        )

        // Consuming the insets stops them from reaching child views, so they are not padded a
        // second time.
        return WindowInsetsCompat.CONSUMED
    }

    private fun showEmailFragment() {
        val fragment = EmailFragment.newInstance(params)
        childFragmentManager.beginTransaction()
            .replace(WeldaLioIds.container, fragment)
            .commit()
    }

    companion object {

        private const val ARG_PARAMS = "ARG_PARAMS"

        fun newInstance(params: WeldaLioParams) = WeldaLioLaunchFlowFragment()
            .apply {
                arguments = bundleOf(
                    ARG_PARAMS to params,
                )
            }
    }
}
