/*
 * Compound view for the resend-code area. It inflates its layout into itself during construction
 * and switches between a loader, an action button and a timer message according to the loading and
 * button flags.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.common.setDebouncedClickListener
import com.obsazo.taxi.rides.core.common.extensions.bind
import ui.binding.auth.LoaderButtonBinding
import web.AuthorizationDimens

class ResendCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Lazy because it reads inflatedView, which is assigned during construction; the first access
     * comes later, from a method call.
     */
    private val binding: LoaderButtonBinding by lazy {
        bind(LoaderButtonBinding::class, inflatedView)
    }

    private val inflatedView: View = inflate(context, AuthorizationDimens.resendCodeLayout, this)

    fun updateState(isLoading: Boolean, isSendButtonVisible: Boolean) {
        binding.loader.isVisible = isLoading
        binding.actionButton.isVisible = isSendButtonVisible
        binding.actionButton.setLoading(isLoading)
        // The timer message appears only when neither the loader nor the button is shown. For
        // example, updateState(false, false) shows only the message.
        binding.messageText.isVisible = !(isLoading || isSendButtonVisible)
    }

    fun setThrottledClickListener(listener: () -> Unit) {
        binding.actionButton.setDebouncedClickListener {
            listener()
        }
    }

    fun setTimerText(text: String) {
        binding.messageText.text = text
    }
}
