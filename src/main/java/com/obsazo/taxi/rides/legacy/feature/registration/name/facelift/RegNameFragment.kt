package com.obsazo.taxi.rides.legacy.feature.registration.name.facelift

import android.content.Context
import android.os.Bundle
import android.view.View
import app.common.hideKeyboard
import app.common.setDebouncedClickListener
import app.registration2.ItemLayouts
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.legacy.feature.registration.base.RegBaseFragment
import databinding.RegNameFragmentBinding
import feature.registration.di.findComponent
import javax.inject.Inject
import registration.name.NameEnterPresenter
import registration.name.NameEnterView

/**
 * Name entry step; the presenter drives it through the NameEnterView calls below.
 */
class RegNameFragment : RegBaseFragment(), NameEnterView {
    private val binding: RegNameFragmentBinding by ViewBindingDelegate(this, RegNameFragmentBinding::class)

    @Inject
    override lateinit var presenter: NameEnterPresenter

    override val layoutRes: Int = ItemLayouts.regNameFragment

    override fun showLoading(show: Boolean) {
        binding.regNameButtonNext.setLoading(show)
    }

    override fun showError(error: String) {
        binding.firstNameLayout.isError = true
        binding.firstNameLayout.helpText = error
        binding.firstNameLayout.announceForAccessibility(error)
    }

    override fun setNextEnabled(enabled: Boolean) {
        binding.regNameButtonNext.isEnabled = enabled
    }

    override fun fillNameFields(firstName: String, lastName: String?) {
        binding.firstNameInput.setText(firstName)
        binding.lastNameInput.setText(lastName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        findComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.regNameButtonNext.setDebouncedClickListener {
            binding.firstNameLayout.isError = false
            binding.firstNameLayout.helpText = null
            hideKeyboard()
            presenter.submitName(
                binding.firstNameInput.text.toString().trim(),
                binding.lastNameInput.text.toString().trim()
            )
        }
        presenter.attachView(this)
    }
}
