/*
 * A MaterialButton that starts voice calls and draws itself in one of four looks chosen by the
 * button_type attribute. The secondary constructor reads that attribute only to pick a default
 * style attribute. The init block reads it again to set the icon or text. The call facade is
 * injected lazily from the feature component on first use, and every makeCall overload and the
 * detach hook go through it.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui

import android.content.Context
import android.util.AttributeSet
import app.di2.ComponentHolder as CoreApplication
import com.obsazo.taxi.rides.messenger.common.di.coreComponent
import com.obsazo.taxi.rides.messenger.common.Module
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade
import com.obsazo.taxi.rides.messenger.voip_calls.R
import com.obsazo.taxi.rides.messenger.voip_calls.di.CallFeatureComponent
import com.google.android.material.button.MaterialButton
import design.MessengerAttrs
import design.MessengerIcons
import javax.inject.Inject
import javax.inject.Provider
import resources.ResourceIds

class CallImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int,
) : MaterialButton(context, attrs, defStyleAttr) {

    // The default style attribute is picked from the button_type attribute
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(
        context,
        attrs,
        when (context.theme.obtainStyledAttributes(attrs, R.styleable.VoipCallImageButton, 0, 0)
            .let { try { it.getInt(R.styleable.VoipCallImageButton_button_type, 0) } finally { it.recycle() } }) {
            CUSTOM_TEXT, DEFAULT_TEXT -> MessengerAttrs.textCallButtonStyle
            SECONDARY_ICON -> MessengerAttrs.secondaryCallButtonStyle
            else -> MessengerAttrs.callButtonStyle
        },
    )

    @Inject
    lateinit var callFacadeProvider: Provider<CallFacade>

    /**
     * The first access builds or reuses CallFeatureComponent, injects this view, and only then
     * reads the provider, so callFacadeProvider is set before get(). Detaching also counts as an
     * access, so a button that never placed a call still runs injection there.
     */
    private val callFacade: CallFacade by lazy {
        (context.applicationContext as CoreApplication).let { app ->
            CallFeatureComponent.buildOrGet(app.coreComponent()).inject(this)
            callFacadeProvider.get()
        }
    }

    private var _buttonType: Int = 0

    private var backgroundDrawableId: Int? = null

    var buttonType: Int
        get() = _buttonType
        set(value) {
            // Changing the type re-runs the icon and text logic only; the style attribute picked
            // in the constructor stays as it was.
            _buttonType = value
            updateButton()
            invalidate()
        }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.VoipCallImageButton, 0, 0
        )
        _buttonType = typedArray.getInt(R.styleable.VoipCallImageButton_button_type, DEFAULT_ICON)
        updateButton()
        typedArray.recycle()
    }

    private fun updateButton() {
        // For example, type 1 (DEFAULT_TEXT) gives null, so no icon is set and the default call
        // text is applied, while types 0 and 3 both get callIcon.
        backgroundDrawableId = when (_buttonType) {
            CUSTOM_TEXT, DEFAULT_TEXT -> null
            SECONDARY_ICON -> MessengerIcons.callIcon
            else -> MessengerIcons.callIcon
        }
        // A null id skips setIconResource, so an icon set earlier is left in place.
        backgroundDrawableId?.let { setIconResource(it) }

        // CUSTOM_TEXT leaves whatever text the layout or caller supplied.
        if (_buttonType == DEFAULT_TEXT) {
            text = context.getString(ResourceIds.callButtonText)
        }
    }

    fun makeCall(tripId: Long, module: Module, recipientRole: Long) {
        callFacade.call(tripId, module, recipientRole)
    }

    fun makeCall(module: Module, jwtPayload: String) {
        callFacade.call(module, jwtPayload)
    }

    fun makeCall(phoneNumber: String, result: (Boolean) -> Unit) {
        // The facade's Boolean result is passed to the callback right away, on the caller's
        // thread.
        result.invoke(callFacade.callByPhoneNumber(phoneNumber))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This cancels a call the facade is handling whenever the button leaves the window.
        callFacade.cancelCall()
    }

    companion object {
        /**
         * These values must match the integer values of the button_type XML attribute.
         */
        const val DEFAULT_ICON = 0
        const val DEFAULT_TEXT = 1
        const val CUSTOM_TEXT = 2
        const val SECONDARY_ICON = 3
    }
}
