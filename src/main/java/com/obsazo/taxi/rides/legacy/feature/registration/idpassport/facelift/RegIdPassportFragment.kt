/*
 * Runs the ID or passport number step of registration: the user enters the number in a masked
 * field and submits it either from the keyboard action or the Next button. Both routes hide the
 * keyboard and hand the raw text to the presenter. The presenter fills the step's title, label,
 * placeholder and any saved number back through PassportView. The help button on the field calls
 * applyHints on the presenter, while setHints opens the help bottom sheet with the texts it is
 * given.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.idpassport.facelift

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.legacy.feature.registration.base.RegBaseFragment
import com.obsazo.taxi.rides.legacy.feature.registration.idpassport.RegIdPassportHelpDialog
import app.common.hideKeyboard
import app.common.hideKeyboard as hideSoftInput
import app.common.setDebouncedClickListener
import app.common.setEditorActionListener
import databinding.RegIdPassportFragmentBinding
import feature.registration.di.findComponent
import javax.inject.Inject
import registration.passport.PassportPresenter
import registration.passport.PassportView
import app.registration2.ItemLayouts
import app.result.StringRes

internal class RegIdPassportFragment : RegBaseFragment(), PassportView {
    private val binding: RegIdPassportFragmentBinding by ViewBindingDelegate(this, RegIdPassportFragmentBinding::class)

    @Inject
    override lateinit var presenter: PassportPresenter

    override fun setLoading2(isVisible: Boolean) {
        binding.regIdPassportButtonNext.setLoading(isVisible)
    }

    override fun showInvalidPassportError() {
        // The error text always comes from a fixed resource; the presenter supplies no message.
        val message = getString(StringRes.invalidIdPassport)
        binding.inputLayout.isError = true
        binding.inputLayout.helpText = message
    }

    override fun showRegistrationStep(
        exampleUrl: String?,
        title: String?,
        description: String?,
        inputLabel: String?,
        inputPlaceholder: String?
    ) {
        binding.hintText.text = title
        binding.inputLayout.label = inputLabel

        binding.maskedInput.hint = inputPlaceholder
    }

    override fun setHints(title: String, description: String) {
        // Shown as a child fragment so it is tied to this screen's lifecycle.
        RegIdPassportHelpDialog.newInstance(title, description).show(childFragmentManager, "REG_ID_PASSPORT_HELP_DIALOG")
    }

    override fun showPassportPhoto(url: String?) {
    }

    override val layoutRes: Int = ItemLayouts.regIdPassportFragment

    override fun showPassportId(idPassport: String?) {
        binding.maskedInput.setText(idPassport)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        findComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.container.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.inputLayout.setOnEndButtonClickListener {
            presenter.applyHints()
        }
        binding.maskedInput.requestFocus()
        // The check reads as (Enter key pressed down) or Done action; returning true consumes the
        // event so the field does nothing further with it.
        binding.maskedInput.setEditorActionListener { _, actionId, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN ||
                actionId == EditorInfo.IME_ACTION_DONE
            ) {
                val text = binding.maskedInput.text.toString()
                binding.maskedInput.hideSoftInput()
                // Text is passed untrimmed, unlike the email step's input.
                presenter.onPassportSubmit(text)
                return@setEditorActionListener true
            }
            return@setEditorActionListener false
        }
        binding.regIdPassportButtonNext.setDebouncedClickListener {
            val text = binding.maskedInput.text.toString()
            // This hides the keyboard at fragment level, whereas the editor path uses the view
            // extension imported as hideSoftInput.
            hideKeyboard()
            presenter.onPassportSubmit(text)
        }
        // Called last, after the listeners are wired, so presenter callbacks find the view fully
        // set up.
        presenter.initView(this)
    }
}
