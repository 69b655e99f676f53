/*
 * Hosts a toolbar above a child WebViewUrlFragment and sets that toolbar up from the arguments
 * that newInstance stores. The serialized ToolbarType decides which toolbar views are visible and
 * what the navigation button does: it either opens the injected drawer controller or exits through
 * the injected router. The whole argument bundle is passed on to the child, so keys that are never
 * read here still reach it. Back presses go to the child fragment before anything else.
 */
package com.obsazo.taxi.rides.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionFragment
import com.obsazo.taxi.rides.webview.ToolbarType
import com.github.terrakok.cicerone.Router
import databinding.MainWebViewFragmentLayoutBinding
import app.component.AppComponentHolder
import javax.inject.Inject
import toolbar.ToolbarHost
import app.common.setPaddingTop
import app.common.setVisibleOrGone

class MainWebViewUrlFragment : AbstractionFragment(),
    BackPressHandler,
    ToolbarHost {

    @Inject
    lateinit var navDrawerController: DrawerController

    @Inject
    lateinit var router: Router

    private val binding by ViewBindingDelegate(this, MainWebViewFragmentLayoutBinding::class)

    /**
     * Evaluated on first access. A missing key throws IllegalArgumentException, and a value of any
     * other type throws ClassCastException, so every instance needs this argument set.
     */
    private val toolbarType: ToolbarType by lazy {
        val key = ARG_TOOLBAR_TYPE
        val value = requireArguments().get(key)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$key\"")
        value as? ToolbarType
            ?: throw ClassCastException("Can't cast an argument with the key \"$key\" to ${ToolbarType::class.java}")
    }

    override fun onInitialize() {
        AppComponentHolder.appComponent.injectMainWebViewUrlFragment(this)
    }

    override fun onCleanup() {}

    /**
     * Passes the back press only to the first child fragment. The result is false when there is no
     * child or when that child is not a BackPressHandler.
     */
    override fun onBackPressed() = childFragmentManager.fragments
        .firstOrNull()
        .let { it as? BackPressHandler }
        ?.onBackPressed() ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_toolbar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.initWindowInsets()
        with(binding) {
            // CROSS hides the main toolbar and shows the cross view, while GONE hides both.
            // ARROW_BACK and MENU keep the toolbar and only wire up its navigation click;
            // ARROW_BACK also sets the left-arrow icon.
            when (toolbarType) {
                ToolbarType.CROSS -> {
                    toolbar.setVisibleOrGone(false)
                    toolbarCross.setVisibleOrGone(true)
                }
                ToolbarType.ARROW_BACK -> {
                    toolbar.setNavigationIcon(R.drawable.ic_left_arrow)
                    toolbar.setNavigationOnClickListener { handleCloseClick() }
                }
                ToolbarType.MENU -> {
                    toolbar.setNavigationOnClickListener { handleMenuClick() }
                }
                ToolbarType.GONE -> {
                    toolbar.setVisibleOrGone(false)
                    toolbarCross.setVisibleOrGone(false)
                }
            }

            toolbar.title = arguments?.getString(ARG_TITLE)
        }

        // After recreation the child fragment manager restores its fragments itself, so adding a
        // child only when the list is empty prevents a second WebViewUrlFragment from being
        // layered on top.
        if (childFragmentManager.fragments.isEmpty()) {
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.container,
                    WebViewUrlFragment().apply {
                        // Reuses this fragment's own bundle, so the url, trackEnabled and
                        // sector_name values reach the child unchanged.
                        arguments = this@MainWebViewUrlFragment.arguments
                    },
                    "WebViewUrlFragment"
                )
                .commit()
        }
    }

    // Pads the toolbar below the system bars and consumes the insets
    private fun MainWebViewFragmentLayoutBinding.initWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this@initWindowInsets.root) { _, windowInsetsCompat ->
            windowInsetsCompat
                .getInsets(WindowInsetsCompat.Type.systemBars())
                .let { windowInsets ->
                    toolbar
                        .setPaddingTop(windowInsets.top)
                }

            // Returning CONSUMED stops the insets from being dispatched any further down to child
            // views.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun handleMenuClick() {
        navDrawerController.open()
    }

    private fun handleCloseClick() {
        router.exit()
    }

    fun getToolbarHeight(): Int {
        // Returns 0 unless the lifecycle is at least RESUMED. The check is made on each call, so
        // it also returns 0 again once the fragment has been paused.
        return if (this@MainWebViewUrlFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding.toolbar.height
        } else 0
    }

    companion object {

        private const val ARG_TITLE = "title"

        private const val ARG_URL = "url"

        private const val ARG_TOOLBAR_TYPE = "arg_toolbar_type"

        private const val ARG_TRACK_ENABLED = "trackEnabled"

        private const val ARG_SECTOR_NAME = "sector_name"

        /**
         * title, url and sectorName are stored even when they are null. Only trackEnabled is left
         * out when it is null.
         */
        fun newInstance(
            title: String?,
            url: String?,
            toolBarType: ToolbarType,
            trackEnabled: Boolean?,
            sectorName: String?
        ): MainWebViewUrlFragment {
            return MainWebViewUrlFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_URL, url)
                    putSerializable(ARG_TOOLBAR_TYPE, toolBarType)
                    // When trackEnabled is null, the key is not written at all rather than being
                    // stored as false.
                    trackEnabled?.let {
                        putBoolean(ARG_TRACK_ENABLED, it)
                    }
                    putString(ARG_SECTOR_NAME, sectorName)
                }
            }
        }
    }
}
