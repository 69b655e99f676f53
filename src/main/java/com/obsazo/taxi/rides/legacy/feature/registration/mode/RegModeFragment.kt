/*
 * Registration step where the user picks passenger or driver mode: each button forwards its choice
 * to the injected presenter, and the presenter fills the title and description through
 * showTitleAndDescription.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.mode

import android.content.Context
import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.legacy.feature.registration.base.RegBaseFragment
import com.obsazo.taxi.rides.legacy.feature.registration.databinding.RegModeFragmentBinding
import app.common.setDebouncedClickListener
import feature.registration.di.findComponent
import javax.inject.Inject
import app.registration.mode.RegistrationModePresenter
import app.registration.mode.RegistrationModeView
import app.registration2.ItemLayouts
import app.result.StringRes

class RegModeFragment : RegBaseFragment(), RegistrationModeView {
    @Inject
    override lateinit var presenter: RegistrationModePresenter

    private val binding by ViewBindingDelegate(this, RegModeFragmentBinding::class)

    override val layoutRes: Int get() {
        return ItemLayouts.regModeFragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onViewCreated, because the click listeners and attachView
        // there read presenter.
        findComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.regModeButtonClient.setDebouncedClickListener { presenter.onSelectPassengerMode() }
        binding.regModeButtonDriver.setDebouncedClickListener { presenter.onSelectDriverMode() }
        // Attached after the listeners are set and the binding exists, so any callback the
        // presenter makes during attachView can write to the views.
        presenter.attachView(this)
    }

    override fun showTitleAndDescription(title: String?, description: String?) {
        // A null title or description falls back to the string resource for this step.
        binding.titleText.text = title ?: getString(StringRes.regModeTitle)
        binding.messageText.text = description ?: getString(StringRes.regModeDescription)
    }
}
