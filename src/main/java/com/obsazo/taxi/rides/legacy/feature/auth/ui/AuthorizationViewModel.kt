/*
 * Runs the phone-and-code sign-in screen: it builds an AuthorizationState from the screen
 * arguments, any deep link and the stored authorization, then changes that state in response to
 * view events, SMS or relayed codes, country picks and network replies. Every assignment to
 * `state` goes through StateObserver, which turns the new state into a view state and publishes
 * it, so changing the screen means copying `state`. One-off UI effects (focus, dialogs,
 * navigation) are appended to `_viewCommands` instead. A phone submission calls
 * `interactor.authorize` and moves to the CODE step with a resend countdown. A four-character code
 * calls `interactor.checkAuthCode` and, on success, stores the profile data and opens the splash.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.ui

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.auth.SessionCallback
import app.common.empty
import app.coroutines.launchCatching
import app.dialog.FocusCodeCommand
import app.dialog.FocusPhoneCommand
import app.dialog.HideFlowProgressCommand
import app.dialog.HideKeyboardCommand
import app.dialog.MessageWithButton
import app.dialog.OpenEnterCodeCommand
import app.dialog.ResendCodeCommand
import app.dialog.ShowCountryPickerCommand
import app.dialog.ShowFlowDialogCommand
import app.dialog.ShowFlowErrorCommand
import app.dialog.ShowFlowMessageCommand
import app.dialog.ShowFlowProgressCommand
import app.dialog.ShowProgressCommand
import app.dialog.TextMessage
import app.dialog.TitledMessage
import app.result.NavigationResultKey
import app.result.ResultBus
import app.result.StringRes
import app.ride.api.CountryRepository
import app.ride.api.ResourceProvider
import app.sms.MessageRelay
import app.sms.SmsCodeReader
import auth.AuthInteractor
import auth.result.CountryResult
import auth.state.AuthorizationViewState
import auth.state.AuthorizationViewStateFactory
import authorization.AuthorizationState
import com.obsazo.taxi.rides.messenger.common.mvvm.BaseViewModel as BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.setLiveDataValue
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.SocialNetworkRegistration
import com.obsazo.taxi.rides.core.data.data.country.Country
import com.obsazo.taxi.rides.core.network_api.entity.SimpleInfoDialogData
import com.obsazo.taxi.rides.core.ui.edit_text.CodeEditText
import com.obsazo.taxi.rides.legacy.feature.auth.domain.entity.Authorization
import com.obsazo.taxi.rides.legacy.feature.auth.domain.entity.CheckAuthCode
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import links.LegalUrlRepository
import logging.Logger
import verification.CodeSource

class AuthorizationViewModel @AssistedInject internal constructor(
    @Assisted private val bundle: Bundle,
    private val interactor: AuthInteractor,
    private val countryRepository: CountryRepository,
    private val smsRetrieveInteractor: SmsCodeReader,
    private val analytics: AnalyticsManager,
    private val resourceManagerApi: ResourceProvider,
    private val user: UserProfileStore,
    private val huaweiServicesFacade: SessionCallback,
    private val navigationResultDispatcher: ResultBus,
    private val termsOfUseAndPolicyUrlGetter: LegalUrlRepository,
    authCodeInteractor: MessageRelay,
) : BaseViewModel2<AuthorizationViewState>() {

    /**
     * Holds the running resend countdown so that a new countdown, a return to phone input or
     * onCleared can dispose the old one before it writes `seconds` again.
     */
    private var timerSubscription: Disposable? = null

    /**
     * Starts as a default AuthorizationState and is replaced at once in init, so the first real
     * view state is published from that assignment.
     */
    private var state: AuthorizationState by StateObserver(AuthorizationState())

    init {
        // The state must be built before the timer starts, because the countdown copies `state` on
        // every tick and reads its starting value from `state.seconds`.
        state = createInitialState()
        startResendTimer(state.seconds)
        observeCountrySelection()

        // Codes read from SMS are always reported as auto-parsed from the SMS source.
        safeSubscribe(
            smsRetrieveInteractor.codes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onCodeAutoParsed(it, CodeSource.SMS, true) }
        )

        // The relay supplies its own source and auto-parsed flag, which onCodeAutoParsed passes on
        // to analytics.
        safeSubscribe(
            authCodeInteractor
                .asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onCodeAutoParsed(it.authCode, it.source, it.isAutoParsed) }
        )

        // A non-blank server error passed in the arguments is shown once as a titled message when
        // the screen opens.
        val titleMessage = resourceManagerApi.getString(StringRes.ERROR_TITLE)
        bundle.getString(ARG_ERROR_TEXT_FROM_SERVER, "")
            .takeIf { it.isNotBlank() }
            ?.let { _viewCommands.append(TitledMessage(it, titleMessage)) }

        // A code step that already holds four characters, for example one taken from a deep link,
        // gets no code focus; a code of any other length does, and the phone step gets phone
        // focus.
        if (state.step == AuthorizationState.AuthStep.CODE && state.code.length != 4) {
            _viewCommands.append(FocusCodeCommand)
        } else if (state.step == AuthorizationState.AuthStep.PHONE) {
            _viewCommands.append(FocusPhoneCommand)
        }
        analytics.trackEvent(AnalyticsEvent.SIGNIN_OPEN_AUTH_VIEW)
    }


    // Publishes a new view state whenever the screen state actually changes.
    private inner class StateObserver(value: AuthorizationState) :
        ObservableProperty<AuthorizationState>(value) {

        /**
         * The == check uses the state's own equality, so an assignment that changes nothing does
         * not publish a new view state.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: AuthorizationState,
            newValue: AuthorizationState
        ) {
            if (oldValue == newValue) return

            val viewState = AuthorizationViewStateFactory.create(newValue, resourceManagerApi)
            _viewState.setLiveDataValue(viewState)
        }
    }

    /**
     * Picks the start step from three inputs: the current country, the code in the deep link and
     * the stored authorization.
     */
    private fun createInitialState(): AuthorizationState {
        val country = countryRepository.getCurrentCountry()
        val deeplinkUri = bundle.getParcelable<Uri>(ARG_DEEPLINK) ?: Uri.EMPTY
        val deeplinkCode = extractCodeFromDeeplink(deeplinkUri)
        val authorization = interactor.getAuthorization()

        // Example: a deep link with a matching phone and code "1234" plus a stored authorization
        // gives CODE with "1234". A non-authorization link gives CODE with the saved bundle code.
        // An authorization link without a usable code returns "" and falls to PHONE even when an
        // authorization is stored. No authorization at all also gives PHONE, with an empty phone
        // and no countdown.
        val (step, phone, code, timer) = when {
            !deeplinkCode.isNullOrBlank() && authorization != null -> {
                Quad(
                    AuthorizationState.AuthStep.CODE,
                    authorization.phone,
                    deeplinkCode,
                    authorization.resend.timeout,
                )
            }

            deeplinkCode == null && authorization != null -> {
                Quad(
                    AuthorizationState.AuthStep.CODE,
                    authorization.phone,
                    bundle.getString(ARG_CODE, ""),
                    authorization.resend.timeout,
                )
            }

            else -> Quad(
                AuthorizationState.AuthStep.PHONE,
                authorization?.phone.orEmpty(),
                "",
                0,
            )
        }

        val serverHost = interactor.getPlatformId()
        // A negative resend timeout becomes 0, so startResendTimer never receives a negative
        // duration from here.
        return AuthorizationState(
            step = step,
            country = country,
            phoneWithoutCode = phone,
            code = code,
            seconds = timer.toLong().coerceAtLeast(0L),
            serverHost = serverHost,
            loader = AuthorizationState.LoaderState.NOTHING,
            authorization = authorization,
        )
    }

    /**
     * Lets the `when` above return four values that are unpacked by destructuring; only the order
     * of the fields matters.
     */
    private data class Quad<A, B, C, D>(
        val first: A,
        val second: B,
        val third: C,
        val fourth: D,
    )

    // Returns null when the link is not an authorization link, an empty string when it carries no usable code.
    private fun extractCodeFromDeeplink(deeplinkUri: Uri): String? {
        /**
         * Only the last path segment is compared, so "/x/authorization" and "/authorization" both
         * match.
         */
        val currentDeepLinkPath = deeplinkUri.path?.split("/")?.last()
        if (currentDeepLinkPath == DEEP_LINK_AUTHORIZATION_PATH) {
            try {
                val linkPhone = deeplinkUri.getQueryParameter(QUERY_ARGUMENT_PHONE)
                val code = deeplinkUri.getQueryParameter(QUERY_ARGUMENT_CODE)
                val errorTitle = deeplinkUri.getQueryParameter(QUERY_ERROR_TITLE)
                val errorDescription = deeplinkUri.getQueryParameter(QUERY_ERROR_DESCRIPTION)
                when {
                    // The link code is used only when the link phone equals the full phone of the
                    // stored authorization; a link with an error title and description shows that
                    // error, and any other authorization link shows the generic error.
                    linkPhone?.isNotBlank() == true && !code.isNullOrBlank() &&
                            linkPhone == interactor.getAuthorization()?.fullPhone -> return code
                    errorTitle?.isNotBlank() == true && errorDescription?.isNotBlank() == true ->
                        showErrorAlert(errorTitle, errorDescription)
                    else -> reportGenericError()
                }
            } catch (e: UnsupportedOperationException) {
                reportGenericError()
                Logger.report(e)
            } catch (e: NullPointerException) {
                reportGenericError()
                Logger.report(e)
            }
            // Reached after any error branch or exception, so an authorization link without an
            // accepted code yields "" rather than null.
            return ""
        }
        return null
    }

    /**
     * Called only for a successful country pick from observeCountrySelection; the chosen ISO code
     * is sent to analytics.
     */
    private fun onCountrySelected(country: Country) {
        changeCountry(country)
        analytics.trackEventWithParams(
            AnalyticsEvent.SIGNIN_CHANGE_COUNTRY_CLICK,
            KEY_SELECTED_COUNTRY_CODE to country.iso2,
        )
    }

    /**
     * Runs after a successful authorize request and switches the screen to code entry for the
     * returned authorization.
     */
    private fun applyAuthorization(authorization: Authorization) {
        // A timeout of zero or less becomes 0, so the countdown emits a single 0 and resend is
        // available at once.
        val codeTimeout = authorization.resend.timeout.takeIf { it > 0 }?.toLong() ?: 0L

        // The SMS retriever is started before the screen moves to the code step, and
        // onCodeAutoParsed ignores codes that arrive in any other step.
        smsRetrieveInteractor.startRetriever()

        state = state.copy(
            step = AuthorizationState.AuthStep.CODE,
            phoneWithoutCode = authorization.phone,
            seconds = codeTimeout,
            authorization = authorization,
        )

        // The extra flow message is shown only for the self-last-numbers mode; every authorization
        // still gets code focus, a new countdown and the enter-code command.
        if (isSelfLastNumbersMode(authorization.mode)) {
            _viewCommands.append(ShowFlowMessageCommand)
        }

        _viewCommands.append(FocusCodeCommand)
        startResendTimer(codeTimeout)
        _viewCommands.append(OpenEnterCodeCommand)
    }

    private fun isSelfLastNumbersMode(mode: String?): Boolean {
        return mode == MODE_TELESIGN_SELF_LAST_NUMBERS
    }

    private fun isLegacyAndroidDevice(): Boolean {
        // True on Android 10 (API 29) and older.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
    }

    /**
     * Onboarding counts as present only when both its main text and its button text are non-blank;
     * a null authorization gives false.
     */
    private fun hasOnboardingTexts(authorization: Authorization?): Boolean {
        return authorization?.onboarding?.let { onboarding ->
            onboarding.mainText.isNotBlank() && onboarding.buttonText.isNotBlank()
        } ?: false
    }

    private fun trackPhoneAuthorization() {
        analytics.trackEvent(AnalyticsEvent.AUTHORIZATION_PHONE)
    }

    /**
     * The same user id is passed to huaweiServicesFacade, Crashlytics and analytics before the
     * profile events are tracked.
     */
    private fun finishAuthorization(userId: String, isNewProfile: Boolean) {
        huaweiServicesFacade.onUserSwitched(userId)
        FirebaseCrashlytics.getInstance().setUserId(userId)
        analytics.setUserId(userId)

        // The new/old flag is derived from isNewProfile and is sent under both map keys.
        val driverDone = if (isNewProfile) "new" else "old"
        val analyticsOption = if (isNewProfile) {
            AnalyticsEvent.AUTHORIZATION_NEW_PROFILE
        } else {
            AnalyticsEvent.AUTHORIZATION_OLD_PROFILE
        }

        analytics.trackEventWithMap(
            AnalyticsEvent.AUTHORIZATION_CODE,
            hashMapOf(
                "driver_done" to driverDone,
                "passenger_done" to driverDone,
            ),
        )
        analytics.trackEvent(analyticsOption)
    }

    /**
     * Only the sign-in and invalid-code extra codes are tracked; any other value, including null,
     * sends no event.
     */
    private fun logSignInError(codeSwitchFlag: Int?, errorText: Pair<String, String?>) {
        if (codeSwitchFlag == ERROR_CODE_SIGN_IN) {
            analytics.trackEventWithParams(AnalyticsEvent.SIGNIN_ERROR_VIEW, errorText)
        } else if (codeSwitchFlag == ERROR_CODE_INVALID_CODE) {
            analytics.trackEventWithParams(
                AnalyticsEvent.SIGNIN_ERROR_VERIFICATION_CODE_VIEW,
                errorText,
            )
        }
    }

    /**
     * Used as the finally step of code verification so the loader is cleared whether the check
     * succeeds or fails.
     */
    private fun clearAuthorizationStep() {
        state = state.copy(loader = AuthorizationState.LoaderState.NOTHING)
    }

    /**
     * Stops the countdown first so that a pending tick cannot write `seconds` back after it is set
     * to 0, then drops the code, the authorization and the code field state.
     */
    private fun resetToPhoneInput() {
        timerSubscription?.dispose()
        state = state.copy(
            step = AuthorizationState.AuthStep.PHONE,
            code = "",
            seconds = 0,
            authorization = null,
            requestMode = MODE_REQUEST,
            authCodeState = CodeEditText.CodeState.INPUT,
        )
    }

    private fun setStep(step: AuthorizationState.LoaderState) {
        state = state.copy(loader = step)
    }

    /**
     * Example: a 5-character phone gets the format error, an empty phone gets the empty-phone
     * error, and 6 to 20 characters inclusive are stored and sent; both errors track the same
     * analytics event.
     */
    private fun submitPhone(phoneWithoutCode: String) {
        when {
            phoneWithoutCode.length in 6..20 -> {
                state = state.copy(phoneWithoutCode = phoneWithoutCode)
                analytics.trackEvent(AnalyticsEvent.AUTHORIZATION_INIT)
                sendAuthCodeRequest()
            }

            phoneWithoutCode.isEmpty() -> {
                val errorTitle = resourceManagerApi.getString(StringRes.PHONE_EMPTY_ERROR)
                _viewCommands.append(TextMessage(errorTitle))
                analytics.trackEvent(AnalyticsEvent.SIGNIN_PHONE_FORMAT_ERROR_VIEW)
            }

            else -> {
                val errorTitle = resourceManagerApi.getString(StringRes.PHONE_FORMAT_ERROR)
                _viewCommands.append(TextMessage(errorTitle))
                analytics.trackEvent(AnalyticsEvent.SIGNIN_PHONE_FORMAT_ERROR_VIEW)
            }
        }
    }

    /**
     * Only stores the code and its auto-parsed flag; it does not start verification here, and
     * codes that arrive outside the CODE step are dropped.
     */
    private fun onCodeAutoParsed(code: String, source: CodeSource, autoParsed: Boolean) {
        if (state.step != AuthorizationState.AuthStep.CODE) return
        state = state.copy(code = code, isAutoParsed = autoParsed)

        if (autoParsed) {
            when (source) {
                CodeSource.SMS -> analytics.trackEvent(AnalyticsEvent.SIGNIN_SMS_AUTOPARSE)
                CodeSource.CALL -> analytics.trackEvent(AnalyticsEvent.SIGNIN_CALL_AUTOPARSE)
                CodeSource.PUSH -> analytics.trackEvent(AnalyticsEvent.SIGNIN_PUSH_AUTOPARSE)
            }
        }
    }

    /**
     * The loader is MAIN while the request runs and is reset to NOTHING in onFinally; on success
     * the returned authorization is applied first, so the mode checks read the server's mode.
     */
    private fun sendAuthCodeRequest() {
        viewModelScope.launchCatching(
            onStart = {
                state = state.copy(loader = AuthorizationState.LoaderState.MAIN)
            },
            onSuccess = { auth ->
                applyAuthorization(auth)
                if (state.authorization?.mode != MODE_REQUEST) {
                    trackPhoneAuthorization()
                }
                if (state.authorization?.mode == MODE_PUSH) {
                    analytics.trackEvent(AnalyticsEvent.AUTHORIZATION_PUSH)
                }
                analytics.trackEvent(AnalyticsEvent.AUTHORIZATION_ALL)
            },
            onFinally = {
                state = state.copy(loader = AuthorizationState.LoaderState.NOTHING)
            },
        ) {
            // The request sends the typed phone, the country phone code and ISO code, the request
            // mode and the Google token, if one is set.
            interactor.authorize(
                state.phoneWithoutCode,
                state.country.phoneCode,
                state.country.iso2,
                state.requestMode,
                state.googleToken,
            )
        }
    }

    /**
     * Needs a stored authorization because the full phone sent for checking comes from it.
     */
    private fun verifyAuthCode(code: String) {
        if (state.authorization == null) {
            Logger.error("authorization is null")
            return
        }
        viewModelScope.launchCatching(
            onStart = { setStep(AuthorizationState.LoaderState.MAIN) },
            onFinally = { clearAuthorizationStep() },
        ) {
            val fullPhone = state.authorization?.fullPhone.orEmpty()
            val googleToken = state.googleToken ?: ""
            val checkAuthCode = interactor.checkAuthCode(
                fullPhone,
                code,
                state.isAutoParsed,
                googleToken,
            )
            // A failure here must not block the completed authorization.
            runCatching { if (isLegacyAndroidDevice()) interactor.loadSimplifiedEntrance() }
            // Runs only after checkAuthCode returns; if that call throws, completeAuthorization is
            // skipped and the loader is still cleared in onFinally.
            completeAuthorization(checkAuthCode)
        }
    }

    /**
     * A blank username in the check result marks a new profile, which enables push sound and the
     * new-passenger flag.
     */
    private fun completeAuthorization(code: CheckAuthCode) {
        state = state.copy(authCodeState = CodeEditText.CodeState.SUCCESS)
        if (!state.googleToken.isNullOrBlank()) {
            analytics.trackEvent(AnalyticsEvent.SIGNIN_GOOGLE_LINK_PHONE_SUCCESS_SERVER)
        }
        // The social profile fields are stored only when a Google token is present.
        if (!state.googleToken.isNullOrBlank()) {
            user.setSocialNetworkUserData(
                SocialNetworkRegistration.UserData(
                    state.email,
                    state.firstName,
                    state.lastName,
                    state.avatarUrl,
                ),
            )
        }
        // The country is saved on success so a later screen start begins with it.
        interactor.saveCountry(state.country)
        val isNewProfile = code.username.isBlank()
        val id = code.id
        user.setPushSoundEnabled(isNewProfile)
        user.setNewPassenger(isNewProfile)
        finishAuthorization(id, isNewProfile)
        showAuthorizedCommands()
    }

    /**
     * Changing to another country clears the typed phone; the country is saved even when it does
     * not change.
     */
    private fun changeCountry(newCountry: Country) {
        if (newCountry != state.country) {
            state = state.copy(country = newCountry, phoneWithoutCode = "")
        }
        interactor.saveCountry(newCountry)
    }

    // Counts down from duration to zero, one tick per second.
    private fun startResendTimer(duration: Long) {
        timerSubscription?.dispose()
        timerSubscription = Observable.intervalRange(0, duration + 1, 0, 1, TimeUnit.SECONDS)
            .map { duration - it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { remaining -> state = state.copy(seconds = remaining) }
    }

    /**
     * Listens on the shared result bus and keeps only country-selection results of type
     * CountryResult; results other than Success are ignored and stream errors are reported.
     */
    private fun observeCountrySelection() {
        safeSubscribe(
            navigationResultDispatcher.subject
                .filter { it.first == NavigationResultKey.COUNTRY_SELECTION && it.second is CountryResult }
                .map { it.second as CountryResult }
                .subscribeBy(
                    onError = Logger::report,
                    onNext = { result ->
                        if (result is CountryResult.Success) {
                            onCountrySelected(result.country)
                        }
                    },
                )
        )
    }

    private fun showGenericError() {
        val errorTitle = resourceManagerApi.getString(StringRes.ERROR_TITLE)
        val errorText = resourceManagerApi.getString(StringRes.ERROR_TEXT)
        _viewCommands.append(TitledMessage(errorText, errorTitle))
    }

    /**
     * Shows the generic error and also tracks the error alert event.
     */
    private fun reportGenericError() {
        showGenericError()
        analytics.trackEvent(AnalyticsEvent.AUTHORIZATION_ERROR_ALERT)
    }

    /**
     * Shows a title and description taken from the deep link and tracks the same alert event as
     * the generic error.
     */
    private fun showErrorAlert(title: String, errorDescription: String) {
        _viewCommands.append(TitledMessage(errorDescription, title))
        analytics.trackEvent(AnalyticsEvent.AUTHORIZATION_ERROR_ALERT)
    }

    fun showPermissionDialog() {
        _viewCommands.append(ShowFlowDialogCommand)
    }

    private fun showAuthorizedCommands() {
        _viewCommands.append(HideKeyboardCommand)
        _viewCommands.append(HideFlowProgressCommand)
        _viewCommands.append(app.dialog.OpenSplashCommand)
    }

    /**
     * The onboarding dialog appears only when hasOnboardingTexts passes; the log line is written
     * in every case.
     */
    fun showOnboarding() {
        if (hasOnboardingTexts(state.authorization)) {
            state.authorization?.let {
                _viewCommands.append(HideKeyboardCommand)
                _viewCommands.append(
                    MessageWithButton(
                        it.onboarding.mainText,
                        it.onboarding.buttonText,
                    ),
                )
            }
        }
        Logger.log("requested_phone_logs_perm_no")
    }

    fun clearViewCommands() {
        _viewCommands.append(HideKeyboardCommand)
        _viewCommands.append(ShowProgressCommand)
    }

    /**
     * The same action button opens the country picker on the phone step and asks for a resend on
     * the code step.
     */
    fun onActionButtonClick() {
        when (state.step) {
            AuthorizationState.AuthStep.PHONE -> _viewCommands.append(ShowCountryPickerCommand)
            AuthorizationState.AuthStep.CODE -> _viewCommands.append(ResendCodeCommand)
        }
    }

    /**
     * A null phone is stored as an empty string; an unchanged value does not copy the state.
     */
    fun onPhoneInputChanged(phone: String?) {
        if (phone != state.phoneWithoutCode) {
            state = state.copy(phoneWithoutCode = phone.orEmpty())
        }
    }

    /**
     * A changed code first goes back to INPUT; once it reaches four characters the state goes to
     * LOADING, the keyboard is hidden and verification starts. Example: typing "123" gives INPUT,
     * and "1234" gives INPUT, then LOADING and then the check request.
     */
    fun onCodeInput(code: CharSequence?) {
        val newCode = code?.toString() ?: ""
        if (newCode != state.code) {
            state = state.copy(
                code = newCode,
                authCodeState = CodeEditText.CodeState.INPUT,
            )
        }
        if (newCode.length == 4) {
            state = state.copy(
                code = newCode,
                authCodeState = CodeEditText.CodeState.LOADING,
            )
            _viewCommands.append(HideKeyboardCommand)
            verifyAuthCode(newCode)
        }
    }

    /**
     * The code is cleared and the request mode is reset to MODE_REQUEST before the request is sent
     * again.
     */
    fun onResendCodeClick() {
        state = state.copy(
            code = String.empty(),
            requestMode = MODE_REQUEST,
        )
        sendAuthCodeRequest()
    }

    /**
     * Besides the screen reset, it clears the stored phone, full phone and authorization, so a
     * later createInitialState or onNewArguments with no deep-link code starts at the phone step.
     */
    fun onChangeNumberClick() {
        resetToPhoneInput()
        interactor.saveFullPhone("")
        interactor.savePhone("")
        interactor.saveAuthorization(null)
        analytics.trackEvent(AnalyticsEvent.SIGNIN_CHANGE_NUMBER_CLICK)
    }

    fun onSubmitPhoneClick() {
        submitPhone(state.phoneWithoutCode)
    }

    /**
     * A retriable error code returns to phone input; an invalid-code extra clears the code and
     * marks the field FAIL. Code focus is requested only when the error is not retriable, since a
     * retriable error has already left the code step.
     */
    fun onErrorInfo(info: SimpleInfoDialogData) {
        if (info.errorCode == ERROR_RETRIABLE) {
            resetToPhoneInput()
        }

        if (info.errorCodeExtra == ERROR_CODE_INVALID_CODE) {
            state = state.copy(
                code = String.empty(),
                isAutoParsed = false,
                authCodeState = CodeEditText.CodeState.FAIL,
            )
            if (isNotRetryableError(info.errorCode)) {
                _viewCommands.append(FocusCodeCommand)
            }
        }

        val errorText = ERROR_MESSAGE to info.text
        logSignInError(info.errorCodeExtra, errorText)
    }

    private fun isNotRetryableError(errorCode: Int?) = errorCode != ERROR_RETRIABLE

    /**
     * Shows the progress command and then runs the same reset as the change-number action.
     */
    fun onBackPressed() {
        _viewCommands.append(ShowFlowProgressCommand)
        onChangeNumberClick()
    }

    /**
     * The offer URL depends on the current country's ISO code.
     */
    fun showTermsOfUse() {
        _viewCommands.append(HideKeyboardCommand)
        val url = termsOfUseAndPolicyUrlGetter.getOfferUrl(state.country.iso2)
        val title = resourceManagerApi.getString(StringRes.OFFER_TITLE)
        _viewCommands.append(ShowFlowErrorCommand(url, title))
    }

    /**
     * The privacy policy URL depends on the current country's ISO code.
     */
    fun showPrivacyPolicy() {
        _viewCommands.append(HideKeyboardCommand)
        val url = termsOfUseAndPolicyUrlGetter.getPrivacyPolicyUrl(state.country.iso2)
        val title = resourceManagerApi.getString(StringRes.PRIVACY_POLICY_TITLE)
        _viewCommands.append(ShowFlowErrorCommand(url, title))
    }

    /**
     * Uses the same three cases as createInitialState, but the phone case also clears the code and
     * authorization through resetToPhoneInput. The two code cases start a fresh countdown from the
     * stored timeout, with a negative value raised to 0.
     */
    fun onNewArguments(newBundle: Bundle) {
        val deeplinkUri = newBundle.getParcelable<Uri>(ARG_DEEPLINK) ?: Uri.EMPTY
        val deeplinkCode = extractCodeFromDeeplink(deeplinkUri)
        val authorization = interactor.getAuthorization()
        when {
            !deeplinkCode.isNullOrBlank() && authorization != null -> {
                state = state.copy(
                    step = AuthorizationState.AuthStep.CODE,
                    phoneWithoutCode = authorization.phone,
                    code = deeplinkCode,
                    seconds = authorization.resend.timeout.toLong().coerceAtLeast(0L),
                    loader = AuthorizationState.LoaderState.NOTHING,
                    authorization = authorization,
                )
                startResendTimer(state.seconds)
            }

            deeplinkCode == null && authorization != null -> {
                state = state.copy(
                    step = AuthorizationState.AuthStep.CODE,
                    phoneWithoutCode = authorization.phone,
                    code = newBundle.getString(ARG_CODE, ""),
                    seconds = authorization.resend.timeout.toLong().coerceAtLeast(0L),
                    loader = AuthorizationState.LoaderState.NOTHING,
                    authorization = authorization,
                )
                startResendTimer(state.seconds)
            }

            else -> resetToPhoneInput()
        }
    }

    /**
     * Disposes the countdown separately because it is not registered through safeSubscribe.
     */
    override fun onCleared() {
        timerSubscription?.dispose()
        super.onCleared()
    }

    /**
     * Reloads the platform id into state so the view state shows the current server host.
     */
    fun updateStateFromRepository() {
        state = state.copy(serverHost = interactor.getPlatformId())
    }

    /**
     * Lets the screen's arguments bundle be passed at creation while the other dependencies are
     * injected.
     */
    @AssistedFactory
    interface AuthorizationViewModelFactory {
        fun create(bundle: Bundle): AuthorizationViewModel
    }

    companion object {

        /**
         * The bundle keys read at screen start and by onNewArguments.
         */
        private const val ARG_DEEPLINK = "ARG_DEEPLINK"
        private const val ARG_CODE = "code"
        private const val ARG_ERROR_TEXT_FROM_SERVER = "errorTextFromServer"

        /**
         * Matched against the last deep-link path segment in extractCodeFromDeeplink.
         */
        private const val DEEP_LINK_AUTHORIZATION_PATH = "authorization"

        private const val QUERY_ARGUMENT_PHONE = "phone"
        private const val QUERY_ARGUMENT_CODE = "code"
        private const val QUERY_ERROR_TITLE = "error_title"
        private const val QUERY_ERROR_DESCRIPTION = "error_description"

        /**
         * Authorization modes compared with `authorization.mode`; MODE_REQUEST is also what is
         * sent on a resend or after a reset.
         */
        private const val MODE_REQUEST = "request"
        private const val MODE_PUSH = "push"
        private const val MODE_TELESIGN_SELF_LAST_NUMBERS = "telesign:self_last_numbers"

        private const val KEY_SELECTED_COUNTRY_CODE = "selected_country_code"

        /**
         * Extra error codes compared with `errorCodeExtra` in onErrorInfo and logSignInError.
         */
        private const val ERROR_CODE_INVALID_CODE = 790
        private const val ERROR_CODE_SIGN_IN = 980

        /**
         * Main error code compared with `errorCode` in onErrorInfo.
         */
        private const val ERROR_RETRIABLE = 124
        private const val ERROR_MESSAGE = "error_message"
    }
}
