/*
 * Shows the list of theme modes and passes the user's choice and back navigation to a
 * ThemeViewModel. Dagger injection in onAttach fills viewModelProvider, which the lazy viewModel
 * delegate later uses. Once the view exists, each view state replaces the adapter's items. Tapping
 * an item calls selectTheme. Back presses and toolbar navigation either send a result to the
 * caller or ask the view model to exit.
 */
package com.obsazo.taxi.rides.feature.theme_mode.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.core.data.data.ThemeModeType
import com.obsazo.taxi.rides.feature.theme_mode.R
import com.obsazo.taxi.rides.feature.theme_mode.databinding.ThemeModeFragmentSettingsBinding
import app.common.sendActivityResult
import app.common.setPaddingTop
import app.thememode.di.ThemeModeComponent
import javax.inject.Provider
import javax.inject.Inject
import theme.ThemeModeViewState
import theme.ThemeViewModel
import ui.theme.ThemeModeAdapter

class ThemeModeFragment : BaseFragment(), BackPressHandler {

    companion object {
        /**
         * Result key sent through sendActivityResult when back is pressed in the city-sector flow.
         */
        const val KEY_BACK_PRESSED = "ThemeModeFragment.KEY_BACK_PRESSED"
    }

    override val layoutRes: Int get() {
        return R.layout.theme_mode_fragment_settings
    }

    @Inject
    internal lateinit var viewModelProvider: Provider<ThemeViewModel>

    private val viewModel: ThemeViewModel by viewModels { viewModelProvider.get() }

    private val binding by ViewBindingDelegate(this, ThemeModeFragmentSettingsBinding::class)
    /**
     * Null when there are no arguments or the value isn't a Boolean. onBackPressed treats null the
     * same as false.
     */
    private val isCitySector: Boolean? by lazy { arguments?.get("ARG_IS_CITY_SECTOR") as? Boolean }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must finish before anything reads viewModel, because its lazy delegate calls
        // viewModelProvider.get(). onAttach runs before onViewCreated, so this holds.
        ThemeModeComponent.builder()
            .create(coreProvider)
            .inject(this)
    }

    // Opened from the city sector: hand the back press to the caller instead of leaving
    override fun onBackPressed(): Boolean {
        if(isCitySector == true) {
            sendActivityResult(KEY_BACK_PRESSED)
        } else {
            viewModel.exitScreen()
        }
        // Returns true in both branches, so the press always counts as handled.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list gets its adapter before the state observer is registered, so the first state
        // already has somewhere to go.
        setupWindowInsets()
        setupToolbar()
        setupList()
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            handleViewState(state)
        }
    }

    /**
     * Lazy, so setupList and handleViewState share one adapter instance.
     */
    private val adapter by lazy { createAdapter() }

    private fun createAdapter(): ThemeModeAdapter {
        return ThemeModeAdapter(::changeModeType)
    }

    private fun changeModeType(type: ThemeModeType) {
        viewModel.selectTheme(type)
    }

    private fun handleViewState(state: ThemeModeViewState) {
        adapter.setItems(state.items)
    }

    private fun setupList() {
        binding.themeModeList.adapter = adapter
    }

    private fun setupToolbar() {
        binding.settingsToolbar.setNavigationOnClickListener(::onNavigationClicked)
    }

    private fun onNavigationClicked(view: View) {
        // Toolbar navigation takes the same path as the system back press. The returned Boolean is
        // ignored.
        onBackPressed()
    }

    // Pads the toolbar below the system bars
    private fun setupWindowInsets() = binding.also {
        ViewCompat.setOnApplyWindowInsetsListener(it.root) { _, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            it.settingsToolbar.setPaddingTop(navInsets.top)
            // Returning CONSUMED keeps these insets from reaching child views.
            WindowInsetsCompat.CONSUMED
        }
    }
}
