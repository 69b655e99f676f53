/*
 * Runs a two-step phone-number change screen: first a phone field with a country prefix, then a
 * confirmation-code field with a resend countdown. The activity is the passive view of an injected
 * presenter. The presenter switches between the steps through showPhoneInput and showCodeScreen,
 * pushes country, phone, code and countdown values, and calls onCodeSent when done. The activity
 * forwards clicks, the editor's enter or done action and every code edit back to it. initLayout
 * builds the screen component and injects the presenter, which must happen before onCreate calls
 * presenter.attach with that same component.
 */
package com.obsazo.taxi.rides.ui.changephone

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.common.emptyString
import app.common.hideKeyboard
import app.common.setEditorActionListener
import app.component.AppComponentHolder
import app.ui.binding8.FormBinding
import changephone.ChangePhoneActions
import changephone.ChangePhoneComponent
import changephone.ChangePhoneModule
import changephone.ChangePhoneView

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.view.dialogs.ConfirmDialog
import com.obsazo.taxi.rides.core.data.data.country.Country
import com.obsazo.taxi.rides.feature.country.ui.facelift.CountryDialog
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.splash.SplashActivity

import javax.inject.Inject

class ChangePhoneActivity : AbstractionAppCompatActivity(), ChangePhoneView, View.OnClickListener,
    ConfirmDialog.OnConfirmDialogListener {
    companion object {
        const val MAX_CODE_LENGTH = 8
    }

    @Inject
    lateinit var presenter: ChangePhoneActions

    /**
     * Debounce stamp for onClick; it is stored 300 ms ahead of the accepted click, so the next
     * click is accepted only about 600 ms later.
     */
    private var lastClickTime: Long = 0
    /**
     * Screen-scoped component that injected the presenter; it is handed to presenter.attach and
     * dropped in releaseResources.
     */
    private var disposable: ChangePhoneComponent? = null
    private var binding: FormBinding? = null

    /**
     * Create the screen component and inject dependencies
     */
    override fun initLayout() {
        // Passing this activity into the module gives the graph the view that the injected
        // presenter talks to.
        disposable = AppComponentHolder.instance.appComponent
            .changePhoneComponent(ChangePhoneModule(this))
        disposable?.inject(this)
    }

    /**
     * Hide phone input
     */
    override fun showCodeScreen() {
        // Code step: the phone field stays visible but disabled, and the container no longer opens
        // the change-number dialog.
        binding?.cancelButton?.setVisibility(View.GONE)
        binding?.inputFirst?.setVisibility(View.VISIBLE)
        binding?.confirmButton?.setVisibility(View.VISIBLE)
        binding?.footerContainer?.setClickable(true)
        binding?.inputSecond?.setEnabled(false)
        binding?.inputSecond?.setClickable(false)
        binding?.inputContainer?.setClickable(false)
        binding?.inputFirst?.requestFocus()
    }

    /**
     * Show phone input
     */
    override fun showPhoneInput() {
        // Phone step, the mirror of showCodeScreen: the code field and resend button hide, and the
        // phone field becomes editable and focused.
        binding?.cancelButton?.setVisibility(View.VISIBLE)
        binding?.inputFirst?.setVisibility(View.GONE)
        binding?.confirmButton?.setVisibility(View.GONE)
        binding?.footerContainer?.setClickable(false)
        binding?.inputSecond?.setEnabled(true)
        binding?.inputSecond?.requestFocus()
        binding?.inputSecond?.setClickable(true)
        binding?.inputContainer?.setClickable(true)
    }

    /**
     * Set country to view
     */
    override fun setCountry(country: Country?) {
        // A null country is ignored, so the previously shown icon and prefix stay.
        country?.also {
            binding?.avatarImage?.setImageResource(it.iconRes)
            binding?.messageText?.setText(it.phoneCode)
        }
    }

    /**
     * Set code to view
     */
    override fun setCode(code: String) {
        binding?.inputFirst?.setText(code)
        // Clearing focus after filling the code means no field stays active. setText also fires
        // the TextWatcher, so the presenter verifies this code too.
        currentFocus?.clearFocus()
    }

    /**
     * Set phone to view without country code
     */
    override fun setPhone(phoneWithoutCode: String?) {
        phoneWithoutCode?.also {
            binding?.inputSecond?.setText(it)
        }
    }

    /**
     * Handle a confirmed dialog
     * Confirming the change number dialog cancels the code step
     */
    override fun onPositiveConfirmed(tag: String) {
        // The code field is emptied for every confirmed dialog, not only the change-number one.
        clearCodeInput()
        // The tag matches the one used in showConfirmDialog, so confirming that dialog sends the
        // screen back to the phone step through the presenter.
        if ("SHOW_CHANGE_NUMBER_DIALOG" == tag) {
            presenter.onCancel()
        } else {
            super.onPositiveConfirmed(tag)
        }
    }

    /**
     * Show country selection dialog
     */
    override fun navigateBack() {
        CountryDialog().show(supportFragmentManager, "CountryDialog")
    }

    /**
     * Show message in toast
     *
     * @param message text message
     */
    override fun showMessage(message: String) {
        // Marshalled to the main thread, so the presenter may call this from a background thread.
        runOnUiThread {
            showToast(this, message)
        }
    }

    override fun showCountdown(second: Int) {
        // The presenter may tick the countdown off the main thread; view updates must run on it.
        runOnUiThread {
            updateResendTimer(second, this)
        }
    }

    /**
     * Handle view clicks, ignoring clicks that come too fast
     *
     * @param view clicked view
     */
    override fun onClick(view: View) {
        // Clicks within the debounce window are dropped entirely, including their timestamp
        // update.
        if (lastClickTime + 300 < System.currentTimeMillis()) {
            when (view.id) {
                R.id.cancelButton -> presenter.onBack()
                R.id.cancelButton_5 -> {
                    dismissDialogByTag("countryListDialog")
                    // The phone text is read as typed, without the country prefix shown in
                    // messageText; the presenter is expected to combine them.
                    presenter.registerPhone(binding?.inputSecond?.getText().toString())
                }

                R.id.confirmButton_3 -> {
                    // The old code is cleared before requesting a new one, so a stale code is not
                    // re-verified.
                    clearCodeInput()
                    presenter.resendCode(binding?.inputSecond?.getText().toString())
                }

                // Tapping the phone area during the code step asks for confirmation before
                // abandoning the sent code; see onPositiveConfirmed.
                R.id.inputContainer -> showConfirmDialog(
                    getString(R.string.change_phone_alert_text),
                    getString(R.string.change_phone_continue),
                    getString(R.string.back)
                )
            }
            lastClickTime = System.currentTimeMillis() + 300
        }
    }

    override fun showProgress() {
        showLoadingOverlay()
    }

    override fun hideProgress() {
        showLoader()
    }

    /**
     * Close screen
     * @param activity - screen to close
     * @param view - clicked view
     *
     */
    private fun closeScreen(activity: ChangePhoneActivity, view: View) {
        activity.hideKeyboard()
        activity.finish()
    }

    /**
     * Redefine input editor action
     * @param view - view
     * @param actionId - action id
     * @param event - key event
     */
    private fun handleEditorAction(
        activity: ChangePhoneActivity,
        view: TextView,
        actionId: Int,
        event: KeyEvent,
    ): Boolean {
        return if (activity.isEnterAction(event, actionId)) {
            // Pressing enter or done acts like tapping cancelButton, routed through onClick and
            // its debounce. The result is true only when a click listener ran, so the key event
            // counts as consumed only then.
            activity.binding?.cancelButton?.callOnClick() == true
        } else {
            false
        }
    }

    /**
     * Check whether event is enter key action
     *
     * @param event key event
     * @param actionId input action id
     *
     * @return boolean
     */
    private fun isEnterAction(event: KeyEvent?, actionId: Int): Boolean {
        // `&&` binds tighter than `||`, so this is true for an ENTER key-down event, or for
        // IME_ACTION_DONE even when the event is null.
        return event != null  && event.keyCode == KeyEvent.KEYCODE_ENTER &&
            event.action == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE
    }

    /**
     * Init timer for resend button
     * @param resendCodeSeconds - seconds until code can be resend
     * @param activity - screen to update
     */
    private fun updateResendTimer(
        resendCodeSeconds: Int,
        activity: ChangePhoneActivity
    ) {
        when {
            // A positive count, e.g. 45, puts 45 in place of the "{time}" placeholder, greys the
            // button and makes it unclickable until the count reaches 0.
            resendCodeSeconds > 0 -> {
                val buttonTextTemplate = activity.getString(R.string.sms_button_resend)
                activity.binding?.confirmButton?.setText(
                    buttonTextTemplate.replace("{time}", resendCodeSeconds.toString())
                )
                activity.binding?.confirmButton?.setTextColor(
                    ContextCompat.getColor(activity, R.color.gray)
                )
                activity.binding?.confirmButton?.setClickable(false)
            }

            else -> {
                // At zero or a negative count, the button offers a repeat in green and is
                // clickable again.
                activity.binding?.confirmButton?.setText(activity.getString(R.string.sms_button_repeat))
                activity.binding?.confirmButton?.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.mainGreen
                    )
                )
                activity.binding?.confirmButton?.setClickable(true)
            }
        }
    }



    /**
     * Apply view to window insets
     */
    private fun applyWindowInsets(): FormBinding? {
        binding?.also {
            // Needed because enableEdgeToEdge lets content draw under the system bars; padding is
            // recomputed on every inset change.
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { view, insets ->
                applyInsetsPadding(view, insets)
            }
        }
        return binding
    }

    /**
     * Set insets padding to view
     *
     * @param view to apply insets
     * @param windowInsets for view
     * @return consumed insets
     */
    private fun applyInsetsPadding(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBarsInsets =
            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets =
            windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        val paddingTop = systemBarsInsets.top
        // The larger of keyboard and navigation-bar height wins, e.g. a 800 px keyboard over a 48
        // px nav bar gives 800 px, so the form stays above the keyboard.
        val paddingBottom = maxOf(imeInsets.bottom, systemBarsInsets.bottom)
        view.setPadding(
            view.paddingLeft,
            paddingTop,
            view.paddingRight,
            paddingBottom
        )
        // Consumed insets stop child views from padding themselves a second time.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Show confirm dialog unless it is already shown
     *
     * @param mainText text confirmation
     * @param positiveText text of the positive button
     * @param negativeText text of the negative button
     */
    private fun showConfirmDialog(mainText: String, positiveText: String, negativeText: String) {
        val currentDialog =
            supportFragmentManager.findFragmentByTag("SHOW_CHANGE_NUMBER_DIALOG")
        // Guards against stacking a second copy when the container is tapped again while the
        // dialog is open.
        if (currentDialog is DialogFragment) return
        ConfirmDialog.newInstance(
            "SHOW_CHANGE_NUMBER_DIALOG",
            mainText,
            positiveText,
            negativeText
        ).show(supportFragmentManager, "SHOW_CHANGE_NUMBER_DIALOG")
    }

    override fun clearCodeInput() {
        // Setting empty text triggers the TextWatcher, so the presenter's verifyCode is called
        // with an empty string.
        binding?.inputFirst?.setText(String.emptyString())
        binding?.inputFirst?.requestFocus()
    }

    /**
     * Show Toast with message
     * @param message - error message
     */
    private fun showToast(activity: ChangePhoneActivity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Restart from the splash screen in a new task
     *
     */
    override fun onCodeSent() {
        val intent = Intent(this, SplashActivity::class.java)
        // NEW_TASK with CLEAR_TASK makes the splash screen the only activity, so Back cannot
        // return to this screen or anything before it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is edge-to-edge before content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = FormBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        applyWindowInsets()
        binding?.toolbar?.setNavigationOnClickListener { view ->
            closeScreen(
                this,
                view
            )
        }

        binding?.inputContainer?.setOnClickListener(this)
        binding?.cancelButton?.setOnClickListener(this)
        binding?.confirmButton?.setOnClickListener(this)
        binding?.footerContainer?.setOnClickListener(this)
        binding?.inputFirst?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                // Every change, typed or set in code, goes to the presenter; it decides when the
                // code is complete.
                presenter.verifyCode(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        if (resources.getBoolean(R.bool.language_RTL)) {
            // For right-to-left languages, the phone digits align to the right.
            binding?.inputSecond?.setGravity(Gravity.RIGHT or Gravity.CENTER)
        }
        binding?.inputSecond?.setEditorActionListener { view, actionId, event ->
            handleEditorAction(this, view as TextView, actionId, event)
        }
        // Attached last, so any state the presenter restores finds the binding and all listeners
        // in place.
        presenter.attach(savedInstanceState, disposable)
    }

    override fun onDestroy() {
        // In-flight requests are cancelled on every destroy, including configuration changes. The
        // presenter's own teardown runs only when the activity is really finishing.
        presenter.cancelRequests()
        super.onDestroy()
        if (isFinishing) {
            presenter.onDestroy()
        }
    }

    /**
     * Release resources
     */
    override fun releaseResources() {
        // Drops the reference to the component so it can be collected.
        disposable = null
    }
}
