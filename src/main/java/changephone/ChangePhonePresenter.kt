/*
 * Drives the phone change flow: a number entered with the chosen country code is registered, which
 * sends an SMS code. A four-character code is then checked, and on success the new token, phone
 * and country ISO are saved to the user profile. Requests run as coroutines in a lazily made
 * MainScope through launchCatching, with progress shown around each one. Rx subscriptions for
 * country choices and SMS-read codes share one CompositeDisposable, and a Handler ticks a
 * 30-second resend countdown. attach must run first because it injects the lateinit fields;
 * onDestroy and cancelRequests release subscriptions, ticks and coroutines.
 */
package changephone

import android.os.Bundle
import android.os.Handler
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.country.Country
import auth.result.CountryResult
import com.obsazo.taxi.rides.legacy.feature.auth.domain.entity.Authorization
import com.obsazo.taxi.rides.managers.ResourceFileProvider
import app.coroutines.launchCatching
import app.ride.api.CountryRepository
import app.common.emptyString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import logging.Logger as Logger2
import app.result.NavigationResultKey
import app.result.ResultBus
import app.sms.SmsCodeReader

/**
 * Смена номера телефона
 */
class ChangePhonePresenter : ChangePhoneActions {
    //region FIELDS
    lateinit var changePhoneInteractor: ChangePhoneInteractor
    lateinit var changePhoneView: ChangePhoneView
    lateinit var user: UserProfileStore
    lateinit var countryRepository: CountryRepository
    lateinit var resourceManager: ResourceFileProvider
    internal lateinit var smsRetrieveInteractor: SmsCodeReader
    lateinit var navigationResultDispatcher: ResultBus
    /**
     * Full number returned by a successful registration; verifyCode sends it, or an empty string
     * if no registration has succeeded yet.
     */
    private var fullPhone: String? = null
    /**
     * Number without country code from the same response, put back into the field by onCancel.
     */
    private var phoneWithoutCode: String? = null
    /**
     * Chosen country; while null, phoneCode and countryIso fall back to the repository's default
     * country.
     */
    private var country: Country? = null
    /**
     * Epoch-millisecond moment when the resend countdown ends, set by setTimer.
     */
    private var todo = 0L
    private var handler: Handler? = null
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private val scope: CoroutineScope by lazy {
        MainScope()
    }
    //endregion

    companion object

    private val todoTimer: Runnable = object : Runnable {
        override fun run() {
            val currentTimeMillis = System.currentTimeMillis()
            // The remaining milliseconds are cast to Int and then divided, so 29,400 ms shows as
            // 29. The tick after the deadline still calls showCountdown, with 0 or a negative
            // number.
            val retry = ((todo - currentTimeMillis).toInt()) / 1000
            // Reposts itself every second until the deadline, so one setTimer call produces the
            // whole countdown.
            if (currentTimeMillis < todo) {
                handler?.postDelayed(this, 1000)
            } else {
                handler?.removeCallbacks(this)
            }

            changePhoneView.showCountdown(retry)
        }
    }

    private val phoneCode: String
        get() {
            return country?.phoneCode
                ?: countryRepository.getDefaultCountry().phoneCode;
        }

    private val countryIso: String
        get() {
            return country?.iso2
                ?: countryRepository.getDefaultCountry().iso2
        }

    /**
     * setTimer(30) puts the deadline 30,000 ms from now. The Handler is created on first use with
     * the calling thread's Looper. Pending ticks are removed before posting, so a restart never
     * runs two tick chains.
     */
    private fun setTimer(retries: Int) {
        val n = retries * 1000L
        todo = System.currentTimeMillis() + n
        if (handler == null) {
            handler = Handler()
        }
        handler?.removeCallbacks(todoTimer)
        handler?.post(todoTimer)
    }

    /**
     * Shared by registerPhone and resendCode; a null phone is sent as an empty string. Progress is
     * shown inside the coroutine and hidden in onFinally, on success or failure.
     */
    private fun startRequestRegistration(
        phone: String?, phoneCode: String, countryIso: String, mode: String, regid: String
    ) = scope.launchCatching(

        block = {
            changePhoneView.showProgress()
            changePhoneInteractor.registerPhone(phone ?: "", phoneCode, countryIso, mode, regid)
        }, onSuccess = {
            onRegisterPhoneSuccess(it)
        }
    , onError = {
        onRegistrationFailed(it)
    }
    , onFinally = {
        changePhoneView.hideProgress()
    }
    )

    /**
     * Обработка успешного ввода номера телефона и или повторного запроса отправки sms code
     */
    private fun onRegisterPhoneSuccess(authorization: Authorization) {
        // All three fields must be non-empty to move to the code screen; otherwise phone input is
        // shown again without a message.
        if (authorization.mode.isNotEmpty() && authorization.fullPhone.isNotEmpty() && authorization.phone.isNotEmpty()) {
            // The resend countdown and the SMS retriever start only after a registration request
            // has succeeded.
            setTimer(30)
            fullPhone = authorization.fullPhone
            phoneWithoutCode = authorization.phone
            changePhoneView.setPhone(authorization.phone);
            changePhoneView.showCodeScreen()
            smsRetrieveInteractor.startRetriever()
        } else {
            changePhoneView.showPhoneInput()
        }
    }

    /**
     * Ошибка ввода номера телефона и или повторного запроса отправки sms code
     */
    private fun onRegistrationFailed(error: Throwable) {
        // The error is not shown; the user just returns to phone input.
        changePhoneView.showPhoneInput()
    }

    private fun onRequestStarted() {
        changePhoneView.showProgress()
    }

    private fun onRequestCompleted() {
        changePhoneView.hideProgress()
    }

    /**
     * A failed code check clears the code field, keeps the code screen and restarts the SMS
     * retriever for another try.
     */
    private fun onRequestFailed(error: Throwable) {
        changePhoneView.clearCodeInput()
        changePhoneView.showCodeScreen()
        smsRetrieveInteractor.startRetriever()
    }

    /**
     * An SMS-read code only fills the field; checking it still goes through verifyCode.
     */
    private fun onCodeEntered(code: String) {
        changePhoneView.setCode(code)
    }


    private fun setCountry(country: Country) {
        this.country = country
        changePhoneView.setCountry(country)
    }

    private fun observeCountrySelection() {
        // Takes only country picker results from the shared result bus and handles them on the
        // main thread. Non-success results are ignored, and the subscription lasts until onDestroy
        // disposes it.
        disposables.add(navigationResultDispatcher.subject
            .filter { it.first == NavigationResultKey.COUNTRY_SELECTION }
            .filter { it.second is CountryResult }
            .map { it.second as CountryResult }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is CountryResult.Success -> setCountry(result.country)
                    else -> {}
                }
            })
    }

    // ChangePhoneActions:

    private fun start() {
        observeCountrySelection()
    }

    /*
    * Что тут происходит?
    *
    * Запрос смены номера состоит из 3 шагов (и назад):
    * #1. Сначала вводим номер телефона. Для этого нужен допустимый код страны
    * #2. Далее вводим код подтверждения, который пришел на новый номер.
    * #3. SmsRetriever может считать код сам
    * #back. если перейти назад, то код страны и номер телефона загружаются заново
    */

    override fun attach(savedInstanceState: Bundle?, component: ChangePhoneComponent?) {

        // Injection must come first because the next lines read lateinit fields; with a null
        // component, those fields must already be set or reading them throws.
        component?.apply {
            inject(this@ChangePhonePresenter)
        }
        // The country ISO is kept in the profile's tariff name, which verifyCode writes through
        // setTariffName, so the last used country is restored here.
        country = countryRepository.getCountryByIso2(user.getTariffName().orEmpty())
        changePhoneView.setCountry(country)
        changePhoneView.setPhone(String.emptyString())

        changePhoneView.showPhoneInput()

        start()

        // Codes read from SMS are pushed into the code field.
        disposables.add(smsRetrieveInteractor.codes().subscribe { onCodeEntered(it) })
    }

    override fun verifyCode(code: String) {
        // Any code not exactly four characters long is ignored without a message.
        if (code.length != 4)
            return
        // Sends the current profile phone and auth token with the new full phone and code. If the
        // response token is null or empty, nothing is saved and no message is shown.
        scope.launchCatching(
            onStart = { onRequestStarted() },
            block = {
                val authorizationResponse = changePhoneInteractor.verifyCode(
                    user.phone ?: "",
                    user.getAuthToken(),
                    fullPhone ?: "", code
                )

                val token = authorizationResponse.token
                if (!token.isNullOrEmpty()) {
                    // On a non-empty token the profile is updated in this order: the stored time
                    // is set to -1, fullPhone is passed to setInviteCodeOrNull, and the new token
                    // and country ISO are saved. Listeners are notified before the success
                    // message.
                    changePhoneInteractor.saveSmsSentTime(-1)
                    user.setInviteCodeOrNull(fullPhone)
                    user.setAuthToken(token)
                    user.setTariffName(countryIso)
                    user.notifyProfileChanged()
                    changePhoneView.showMessage(resourceManager.getString(R.string.success_change_phone))
                    changePhoneView.onCodeSent()
                }
            },
            onError = { onRequestFailed(it) },
            onFinally = { onRequestCompleted() }
        )
    }

    override fun registerPhone(phone: String?) {
        val length = phone?.length

        // Lengths 6 to 20 inclusive are accepted. An empty string gets its own message, while null
        // and all other lengths get the general number error.
        if (phone != null && phone.length in 6..20) {
            try {
                // For example, code +7 and phone 9001234567 give 79001234567. This is compared
                // against the profile phone, ignoring case, so the current number is not
                // registered again.
                val newFullPhone = phoneCode.replace("+", String.emptyString()) + phone
                if (!user.phone.equals(newFullPhone, ignoreCase = true)) {
                    startRequestRegistration(
                        phone, phoneCode, countryIso, "sms", String.emptyString()
                    )
                } else {
                    changePhoneView.showMessage(resourceManager.getString(R.string.sms_send_errorphone_same))
                }
            } catch (e: Exception) {
                // Exceptions raised while building the number or starting the request are only
                // logged.
                Logger2.error(e)
            }
        } else if (phone != null && length == 0) {
            changePhoneView.showMessage(resourceManager.getString(R.string.sms_send_errorphone_empty))
        } else {
            changePhoneView.showMessage(resourceManager.getString(R.string.sms_send_errornumber))
        }
    }

    override fun resendCode(phone: String?) {
        try {
            Logger2.info("Отправляем запрос на регистрацию: $fullPhone")
            // Unlike registerPhone, no length or same-number check is made before sending again.
            startRequestRegistration(
                phone, phoneCode, countryIso, "sms", String.emptyString()
            )
        } catch (e: Exception) {
            Logger2.error(e)
        }
    }

    override fun onBack() {
        changePhoneView.navigateBack()
    }

    override fun onCancel() {
        try {
            Logger2.info("Идем назад к странице ввода нового номера телефона")
            // With a country set, returns to phone input with the previous country and number;
            // otherwise it uses the default country and an empty field.
            if (country != null) {
                changePhoneView.setCountry(country)
                changePhoneView.setPhone(phoneWithoutCode)
                changePhoneView.showPhoneInput()
            } else {
                changePhoneView.setCountry(countryRepository.getDefaultCountry())
                changePhoneView.setPhone(String.emptyString())
                changePhoneView.showPhoneInput()
            }
        } catch (e: Exception) {
            Logger2.error(e)
        }
    }

    override fun cancelRequests() {
        // A cancelled MainScope also cancels any coroutine launched in it later, so this call
        // belongs only to teardown.
        scope.cancel()
    }

    override fun onDestroy() {
        // Releases the Rx subscriptions and the countdown ticks; coroutines are stopped separately by cancelRequests.
        handler?.removeCallbacks(todoTimer)
        // A disposed CompositeDisposable also disposes, at once, any subscription added to it
        // later.
        disposables.dispose()
    }
}
