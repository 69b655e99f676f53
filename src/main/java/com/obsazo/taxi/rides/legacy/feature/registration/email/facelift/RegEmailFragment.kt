/*
 * Runs the email step of registration: the user types an address, the Next button sends it trimmed
 * to the injected presenter, and the presenter drives the screen back through the EmailView
 * callbacks for text, loading, error and keyboard state. The presenter's job is started as the
 * view is created and cancelled when it is destroyed, and the view is attached only after every
 * listener is wired. Any focus gain or text change on the field wipes the error and loading state.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.email.facelift

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.legacy.feature.registration.base.RegBaseFragment
import app.common.hideKeyboard
import app.common.setDebouncedClickListener
import app.common.showKeyboard
import databinding.RegEmailFragmentBinding
import feature.registration.di.findComponent
import app.email.EmailEntryPresenter
import app.email.EmailView
import javax.inject.Inject
import app.registration2.ItemLayouts

internal class RegEmailFragment : RegBaseFragment(), EmailView {
    private val binding: RegEmailFragmentBinding by ViewBindingDelegate(this, RegEmailFragmentBinding::class)

    @Inject
    override lateinit var presenter: EmailEntryPresenter

    override fun setEmail(email: String) {
        binding.regEmailEdittextEmail.setText(email)
    }

    override fun setLoading(isVisible: Boolean) {
        binding.regEmailButtonNext.setLoading(isVisible)
    }

    override fun showError(msg: String) {
        // An empty message is ignored, leaving the field's current error state as it was.
        if (msg.isNotEmpty()) {
            binding.inputLayout.isError = true
            binding.inputLayout.helpText = msg
            binding.inputLayout.announceForAccessibility(msg)
        }
    }

    fun clearError() {
        // Clearing an error also stops the Next button's loading indicator, so editing after a
        // failed submit returns the button to its idle state.
        setLoading(false)
        binding.inputLayout.isError = false
        binding.inputLayout.helpText = null
    }

    override val layoutRes: Int = ItemLayouts.regEmailFragment

    override fun setMailHint(hint: String) {
    }

    override fun setFormVisible(show: Boolean) {
        if (show) {
            binding.regEmailEdittextEmail.requestFocus()
            showKeyboard()
        } else {
            hideKeyboard()
        }
    }

    override fun showContent(title: String, description: String, button: String) {
        binding.subtitleText.text = title
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so presenter is set before onCreateView calls it.
        findComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter.startJob()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        presenter.cancelJob()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.container.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        binding.regEmailButtonNext.setDebouncedClickListener {
            val email = binding.regEmailEdittextEmail.text.toString().trim()
            presenter.submitEmail(email)
        }
        binding.regEmailEdittextEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) clearError()
        }
        // The watcher fires on programmatic edits as well, so a setEmail call from the presenter
        // also clears any shown error.
        binding.regEmailEdittextEmail.addTextChangedListener(
            onTextChanged = { _, _, _, _ -> },
            beforeTextChanged = { _, _, _, _ -> },
            afterTextChanged = { clearError() }
        )
        // Attached last so that presenter callbacks such as setEmail find the binding and
        // listeners already in place.
        presenter.attachView(this)
    }
}
