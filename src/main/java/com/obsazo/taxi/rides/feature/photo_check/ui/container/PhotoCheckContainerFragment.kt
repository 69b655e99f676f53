/*
 * Hosts the photo-check flow's child screens in the R.id.container area and links them to a
 * presenter. On attach, the fragment builds or reuses the DI component kept in a ViewModel and
 * injects itself. While resumed, it attaches a Cicerone navigator over the child fragment manager.
 * It observes the presenter's state, which drives the progress indicator, and a queue of one-off
 * commands, of which only URL opening acts. Back presses go to the child screen.
 */
package com.obsazo.taxi.rides.feature.photo_check.ui.container

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.setVisibleOrGone
import app.photocheck.di.PhotoCheckComponent
import app.photocheck.di.PhotoCheckComponentViewModel
import app.photocheck2.PhotoCheckPresenter
import com.github.terrakok.cicerone.androidx.AppNavigator as FragmentNavigator
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.feature.photo_check.R
import com.obsazo.taxi.rides.feature.photo_check.databinding.FeaturePhotoCheckFragmentPhotoCheckContainerBinding
import com.github.terrakok.cicerone.NavigatorHolder
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Provider
import photocheck.commands.DeeplinkCommand as OpenUrlCommand
import photo.check.PhotoCheckContainerViewState

class PhotoCheckContainerFragment : BaseFragment(), BackPressHandler {

    override val layoutRes: Int = R.layout.feature_photo_check_fragment_photo_check_container

    private val binding: FeaturePhotoCheckFragmentPhotoCheckContainerBinding by ViewBindingDelegate(
        this,
        FeaturePhotoCheckFragmentPhotoCheckContainerBinding::class
    )

    @Inject
    lateinit var viewModelProvider: Provider<PhotoCheckPresenter>

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    // Holds the DI component so it survives configuration changes
    private val coreViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The factory ignores modelClass and always builds PhotoCheckComponentViewModel; the
        // unchecked cast holds because get is only called with that class.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PhotoCheckComponentViewModel(PhotoCheckComponent.builder().create(coreProvider)) as T
        }).get(PhotoCheckComponentViewModel::class.java)
    }
    /**
     * Built from the injected provider, so it must not be read before onAttach has run the
     * injection, or the lateinit provider throws.
     */
    private val containerViewModel: PhotoCheckPresenter by viewModels { viewModelProvider.get() }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so both lateinit fields are set before later
        // lifecycle callbacks use them; this first access also creates the lazy coreViewModel.
        coreViewModel.getComponent().injectContainer(this)
        super.onAttach(context)
    }

    private val childContainer
        get() = childFragmentManager.findFragmentById(R.id.container)

    /**
     * Returns false when there is no child fragment or it is not a BackPressHandler, leaving the
     * back press to the caller.
     */
    override fun onBackPressed(): Boolean =
        (childContainer as? BackPressHandler)?.onBackPressed()
            ?: false

    override fun onPause() {
        // With no navigator set, Cicerone holds navigation commands until onResume sets a new one.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(createNavigator())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null states are skipped.
        containerViewModel.viewState.observe(viewLifecycleOwner) { it?.let(::handleState) }
        containerViewModel.viewCommands.observe(viewLifecycleOwner) { drainCommands(it) }
    }

    private fun showProgress(show: Boolean) = with(binding) {
        contentBinding.photoCheckProgress.setVisibleOrGone(show)
    }

    private fun createNavigator(): FragmentNavigator =
        object : FragmentNavigator(requireActivity(), R.id.container, childFragmentManager) {}

    /**
     * Polling empties the shared list, so each command runs once even if the same list is
     * delivered again; with two queued commands, the third poll returns null and the loop ends.
     */
    private fun drainCommands(commands: LinkedList<ViewCommand>) {
        do {
            val command = commands.poll()
            command?.let { handleCommands(it) }
        } while (command != null)
    }

    /**
     * Commands of any other type are removed by the drain but do nothing.
     */
    private fun handleCommands(command: ViewCommand) {
        when (command) {
            is OpenUrlCommand -> openUrl(command.url)
        }
    }

    private fun handleState(viewState: PhotoCheckContainerViewState) = with(viewState) {
        showProgress(isLoading)
    }

    private fun openUrl(url: String) {
        // An empty URL is ignored and opens nothing.
        if (url.isEmpty()) return
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        )
    }
}
