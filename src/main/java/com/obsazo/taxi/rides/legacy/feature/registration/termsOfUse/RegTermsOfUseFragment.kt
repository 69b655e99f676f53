/*
 * Terms-of-use step: the presenter builds the terms text with a colored span and returns it
 * through setTermsText. The checkbox state flows to the presenter, which answers with
 * setAcceptEnabled to toggle the continue button, and continue then calls acceptTerms.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.termsOfUse

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.legacy.feature.registration.base.RegBaseFragment
import com.obsazo.taxi.rides.legacy.feature.registration.databinding.RegTermsOfUseFragmentBinding
import app.common.setDebouncedClickListener
import feature.registration.di.findComponent
import javax.inject.Inject
import app.registration2.ItemLayouts
import app.terms.TermsPresenter
import app.terms.TermsView

class RegTermsOfUseFragment : RegBaseFragment(), TermsView {
    @Inject
    override lateinit var presenter: TermsPresenter

    private val binding by ViewBindingDelegate(this, RegTermsOfUseFragmentBinding::class)

    override val layoutRes: Int get() {
        return ItemLayouts.regTermsOfUseFragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        findComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        presenter.attachView(this)
        // Runs after attachView so the presenter has a view to hand the finished text to.
        presenter.showTermsText(
            clickableAndBrandColor = ForegroundColorSpan(
                ContextCompat.getColor(requireActivity(), ColorIds.termsSpanColor)
            )
        )
    }

    private fun setupViews() {
        binding.apply {
            // Tapping the whole row flips the checkbox, which in turn fires the checked listener
            // below.
            regTermsCelllayoutHolder.setDebouncedClickListener {
                acceptCheckBox.isChecked = !acceptCheckBox.isChecked
            }

            // Each check change, including ones from the row tap, reports the new state to the
            // presenter.
            acceptCheckBox.setOnCheckedChangeListener { _, isChecked ->
                presenter.updateAcceptEnabled(isChecked)
            }
            regTermsButtonContinue.setDebouncedClickListener { presenter.acceptTerms() }
        }
    }

    override fun setTermsText(text: CharSequence) {
        binding.apply {
            termsText.text = text
            // Without LinkMovementMethod, clickable spans in the text ignore taps.
            termsText.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight hides the colored flash drawn on a pressed link.
            termsText.highlightColor = Color.TRANSPARENT
        }
    }

    override fun setAcceptEnabled(enabled: Boolean) {
        binding.regTermsButtonContinue.isEnabled = enabled
    }
}
