/*
 * Drives the phone-entry step of an authorization flow by rendering slices of a shared view
 * model's state and sending input, clicks and editor actions back to it. The view model comes from
 * the parent fragment, which must be an AuthorizationFlowFragment, and many commands are passed on
 * to that parent. onViewCreated wires listeners, builds the terms text, subscribes to state slices
 * and then drains queued view commands. The fields phoneCode, phoneWatcher and inputWatcher are
 * shared between country changes, text observation and getPhoneDigits.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_phone

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.common.emptyString
import app.common.requestFocusAndShowKeyboard
import app.common.hideKeyboard
import app.common.setDebouncedClickListener
import app.common.setEditorActionListener
import app.common.setVisibleOrGone
import app.common.toStringOrNull
import app.dialog.FocusPhoneCommand
import app.dialog.HideFlowProgressCommand
import app.dialog.HideKeyboardCommand
import app.dialog.MessageWithButton
import app.dialog.OpenEnterCodeCommand
import app.dialog.ShowCountryPickerCommand
import app.dialog.ShowFlowDialogCommand
import app.dialog.ShowFlowErrorCommand
import app.dialog.ShowFlowMessageCommand
import app.dialog.ShowFlowProgressCommand
import app.dialog.ShowProgressCommand
import app.dialog.TextMessage
import app.dialog.TitledMessage
import app.result.StringRes
import app.ride.ui.PhoneNumberTextWatcher
import auth.state.AuthorizationViewState
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.feature.country.ui.facelift.CountryDialog
import com.obsazo.taxi.rides.legacy.feature.auth.databinding.AuthorizationEnterPhoneFragmentBinding
import com.obsazo.taxi.rides.legacy.feature.auth.ui.AuthorizationFlowFragment
import com.obsazo.taxi.rides.legacy.feature.auth.ui.AuthorizationViewModel
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_code.AuthorizationEnterCodeFragment
import ui.spans.setClickableSpan
import web.LayoutIds
import web.ViewIds
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_phone.AuthorizationEnterPhoneViewState as EnterPhoneViewState

class AuthorizationEnterPhoneFragment : BaseFragment() {override val layoutRes = LayoutIds.authorizationEnterPhoneFragment
/**
 * Lazy, so the parent lookup runs on first use rather than at construction, when no parent
 * fragment exists yet.
 */
private val viewModel: AuthorizationViewModel by lazy { getFlowFragment().viewModel }
private val bindingDelegate = ViewBindingDelegate(this, AuthorizationEnterPhoneFragmentBinding::class)
private val binding by bindingDelegate
/**
 * Set only when the country mask has no '#' placeholders; while it is non-null, getPhoneDigits
 * reads digits from the formatted text instead of rawText.
 */
private var phoneWatcher: PhoneNumberTextWatcher? = null
/**
 * The last applied country phone code, stripped as a prefix in getPhoneDigits.
 */
private var phoneCode: String? = null
/**
 * The single listener that reports edits to the view model; it stays null until the first phone
 * state arrives and is cleared in onDestroyView.
 */
private var inputWatcher: TextWatcher? = null
/**
 * The tag lookup stops a repeated command from stacking a second country dialog.
 */
private fun showCountryPicker() {if (parentFragmentManager.findFragmentByTag("CountryDialog") == null) {CountryDialog().show(parentFragmentManager, "CountryDialog")}}
/**
 * addToBackStack(null) lets Back return from code entry to this screen.
 */
private fun openEnterCode() {parentFragmentManager.beginTransaction().replace(ViewIds.authorizationContainer, AuthorizationEnterCodeFragment()).addToBackStack(null).commit()}
private fun showFlowProgress() {getFlowFragment().setFlowProgress(true)}
/**
 * Each slice is mapped and filtered with distinctUntilChanged separately, so one state emission
 * updates only the views whose data changed.
 */
private fun observeViewState() {val viewStateLiveData = viewModel.viewState.map { it.extractViewState() }
val layout = getPhoneLayout()
viewStateLiveData.map { it.countryViewState }.distinctUntilChanged().observe(viewLifecycleOwner) {layout.iconView.setImageResource(it.iconResId)
layout.uiPhoneLayoutFlagLayout.contentDescription = it.countryIconDescription
applyCountry(it.iso2, it.phoneCode, it.phoneMask)}
// Skipping setText when the state equals the digits already shown stops the user's own typing from
// being echoed back through the watcher.
viewStateLiveData.map { it.phoneWithoutCode }.distinctUntilChanged().observe(viewLifecycleOwner) { state ->
if (state != getPhoneDigits()) {layout.uiPhoneLayoutEditText.setText(state)}
// Runs after the first setText, so the initial value is not reported back; later calls do nothing
// because addPhoneWatcher checks inputWatcher.
addPhoneWatcher()}
viewStateLiveData.map { it.isPhoneEditEnabled }.distinctUntilChanged().observe(viewLifecycleOwner) {layout.inputLayout.isEnabled = it}
viewStateLiveData.map { it.serverHostViewState }.distinctUntilChanged().observe(viewLifecycleOwner) {binding.authorizationChangeServer.setVisibleOrGone(it.isServerHostVisible)
binding.authorizationChangeServer.text = it.serverHostText}
viewStateLiveData.map { it.isSendButtonLoaderVisible }.distinctUntilChanged().observe(viewLifecycleOwner) {binding.authorizationPhoneBtnNext.setLoading(it)}
viewStateLiveData.map { it.isOverlayVisible }.distinctUntilChanged().observe(viewLifecycleOwner) {binding.authorizationOverlay.setVisibleOrGone(it)}}
/**
 * Throws ClassCastException if the view model emits a ViewState other than AuthorizationViewState.
 */
private fun ViewState.extractViewState(): EnterPhoneViewState { return (this as AuthorizationViewState).enterPhoneViewState}
private fun showPhoneError(error: String) {val layout = getPhoneLayout().inputLayout
layout.isError = true
layout.helpText = error}
private fun setupTermsText() {val termsText = getString(StringRes.termsOfUse)
val policyText = getString(StringRes.privacyPolicy)
// The placeholders are filled in first, and the same link texts are then passed to
// setClickableSpan with their view model actions.
val termsFullText = getString(StringRes.termsAgreement).replace("{terms}", termsText).replace("{policy}", policyText)
val spannable = SpannableString(termsFullText)
spannable.setClickableSpan(termsText) { viewModel.showTermsOfUse() }
spannable.setClickableSpan(policyText) { viewModel.showPrivacyPolicy() }
binding.titleText.setText(spannable, TextView.BufferType.SPANNABLE)
// LinkMovementMethod is needed for the spans to receive taps; the transparent highlight hides the
// tap highlight.
binding.titleText.movementMethod = LinkMovementMethod.getInstance()
binding.titleText.highlightColor = Color.TRANSPARENT
binding.titleText.contentDescription = termsFullText
// Puts the agreement text in the button's description, so it is announced together with the button
// label.
binding.authorizationPhoneBtnNext.contentDescription = "${binding.authorizationPhoneBtnNext.text} $termsFullText"}
private fun clearPhoneError() {val phoneInputLayout = getPhoneLayout().inputLayout
if (phoneInputLayout.isError) {phoneInputLayout.isError = false
phoneInputLayout.helpText = String.emptyString()}}
/**
 * Order matters: the old formatter is removed before the text and mask are reset, so it does not
 * process the reset. For example, the mask "+1 ###-###-####" has ten '#', which gives the hint
 * "0000000000". A mask with no '#' installs a PhoneNumberTextWatcher instead.
 */
private fun applyCountry(countryCode: String, countryPhoneCode: String, countryMask: String) {
clearPhoneError()
phoneCode = countryPhoneCode
val phone = getPhoneLayout().uiPhoneLayoutEditText
val phoneTextWatcher = phoneWatcher
if (phoneTextWatcher != null) {phone.removeTextChangedListener(phoneTextWatcher)
phoneWatcher = null}
phone.rawText = null
val mask = countryMask.count { it == '#' }
phone.hint = "0".repeat(mask)
phone.applyMask(countryMask)
// Masks without '#' placeholders are formatted by the phone number watcher instead
if (!countryMask.contains('#')) {phone.addTextChangedListener(PhoneNumberTextWatcher(countryCode, countryPhoneCode).also { phoneWatcher = it })}
phone.setText(String.emptyString())}
/**
 * The null check keeps exactly one listener however many phoneWithoutCode states arrive.
 */
private fun addPhoneWatcher() {if (inputWatcher == null) {val textWatcher = object : TextWatcher {override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
override fun afterTextChanged(s: Editable?) {clearPhoneError()
viewModel.onPhoneInputChanged(getPhoneDigits())}}
inputWatcher = textWatcher
getPhoneLayout().uiPhoneLayoutEditText.addTextChangedListener(textWatcher)}}
private fun removePhoneWatcher() {inputWatcher?.let {
getPhoneLayout().uiPhoneLayoutEditText.removeTextChangedListener(it)
inputWatcher = null}}
private fun getPhoneLayout() = binding.authorizationPhoneLayout
/**
 * Without a formatter or a known code, the masked field's rawText is used. Otherwise the code
 * prefix and all non-digits are removed, so "+44 7911 123456" with code "+44" gives "7911123456".
 */
private fun getPhoneDigits(): String {
val lastPhoneCode = phoneCode
val phoneTextWatcher = phoneWatcher
return if (phoneTextWatcher == null || lastPhoneCode == null) {getPhoneLayout().uiPhoneLayoutEditText.rawText}
else {(getPhoneLayout().uiPhoneLayoutEditText.text.toStringOrNull().orEmpty())
.removePrefix(lastPhoneCode)
.filter { it.isDigit() }}}
/**
 * Clearing inputWatcher here lets the next view get a fresh listener, because addPhoneWatcher
 * skips setup while the field is non-null.
 */
override fun onDestroyView() {removePhoneWatcher()
super.onDestroyView()}
override fun onViewCreated(view: View, savedInstanceState: Bundle?) {super.onViewCreated(view, savedInstanceState)
binding.authorizationPhoneBtnNext.setDebouncedClickListener { viewModel.onSubmitPhoneClick() }
binding.authorizationChangeServer.setDebouncedClickListener { getFlowFragment().showServerApiList() }
// Tapping the flag area is reported as the action-button click, not handled locally.
getPhoneLayout().uiPhoneLayoutFlagLayout.setDebouncedClickListener { viewModel.onActionButtonClick() }
getPhoneLayout().uiPhoneLayoutEditText.setEditorActionListener { _, actionId, event ->
val isHandled = getFlowFragment().isSubmitAction(event, actionId)
// Filtering on ACTION_DOWN stops a key's down and up events from submitting twice.
if (isHandled && event.action == KeyEvent.ACTION_DOWN) {hideKeyboard()
viewModel.onSubmitPhoneClick()
true
} else false}
setupTermsText()
observeViewState()
// The LiveData holds a queue: polling until it returns null handles every queued command once,
// even when several arrive before one observation.
viewModel.viewCommands.observe(viewLifecycleOwner) { viewCommands ->
while (true) {handleViewCommand(viewCommands.poll() ?: break)}}
}
/**
 * Turns each command type into a local screen action or a call on the flow fragment; TextMessage
 * is shown as an inline error under the phone field.
 */
private fun handleViewCommand(viewCommand: ViewCommand) {
when (viewCommand) {
is FocusPhoneCommand -> requireActivity().requestFocusAndShowKeyboard(getPhoneLayout().uiPhoneLayoutEditText)
is HideKeyboardCommand -> hideKeyboard()
is ShowCountryPickerCommand -> showCountryPicker()
is OpenEnterCodeCommand -> openEnterCode()
is ShowFlowProgressCommand -> showFlowProgress()
is ShowFlowErrorCommand -> getFlowFragment().openWebPage(viewCommand.text, viewCommand.title)
is ShowFlowMessageCommand -> getFlowFragment().checkPhonePermission()
is ShowProgressCommand -> getFlowFragment().showFlowProgress()
is HideFlowProgressCommand -> getFlowFragment().hideFlowProgress()
is TitledMessage -> getFlowFragment().showDialog(viewCommand.text, viewCommand.title)
is ShowFlowDialogCommand -> getFlowFragment().requestPhonePermission()
is MessageWithButton -> getFlowFragment().showOnboarding(viewCommand.mainText, viewCommand.buttonText)
is TextMessage -> showPhoneError(viewCommand.text)}}
/**
 * Fails fast with IllegalArgumentException when the fragment is hosted by any other parent.
 */
private fun getFlowFragment() = parentFragment as? AuthorizationFlowFragment ?: throw IllegalArgumentException("Parent fragment must be AuthorizationFlowFragment")
}
