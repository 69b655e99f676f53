package logout

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import app.network.model.LogoutReason
import cache.ActualOrdersTenderCache
import cache.DriverOfferCache
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.PreferencesCleaner
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.AppealBanData
import com.obsazo.taxi.rides.data.AppealBanDataParcelable
import com.obsazo.taxi.rides.managers.ClientCityManager
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.managers.PermissionChecker
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.obsazo.taxi.rides.ui.authorization.AuthorizationActivity
import com.obsazo.taxi.rides.ui.ban.BanActivity
import com.obsazo.taxi.rides.ui.splash.SplashActivity
import app.util.DeviceInfo
import app.component.AppComponentHolder
import events.TimerUnregisterEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import dagger.Lazy
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import logging.Logger as Logger2
import app.logging.EventLogger
import app.prefs.AppPreferences
import app.prefs.PreferenceCleaner
import app.data.repository.DeviceInfoRepository
import app.result.NavigationResultKey
import app.result.ResultBus
import app.ride.text.TrackingServiceController
import app.ride.ui.CurrentActivityProvider

/**
 * LogoutManager: выход из аккаунта и обработка бана —
 * очистка локальных данных и переход на нужный экран.
 */
class LogoutManager {

    // Свойства назначаются через DI (field injection) в attachApplication
    lateinit var lazyUser: Lazy<UserProfileStore>
    lateinit var lorvoVioTender: Lazy<LorvoVioTender>
    lateinit var clientCityManager: Lazy<ClientCityManager>
    lateinit var lorvoVioManager: Lazy<DriverTenderManager>
    lateinit var resultDispatcher: Lazy<ResultBus>
    lateinit var preferencesLogoutRepository: Lazy<PreferencesCleaner>
    lateinit var dataStoreFacade: Lazy<PreferenceCleaner>
    lateinit var memoryCacheRepository: Lazy<EventLogger>
    lateinit var logoutRepository: Lazy<DeviceInfoRepository>
    lateinit var currentActivityProvider: CurrentActivityProvider
    lateinit var appStructure: Lazy<AppStructureManager>
    // Идентификаторы устройства для запроса логаута
    lateinit var appDeviceInfo: DeviceInfo

    private var app: MainApplication? = null

    // Подписка текущего логаута; пока она активна, повторный логаут игнорируется
    private var disposables: Disposable = Disposable.disposed()

    lateinit var permissionDispatcher: PermissionChecker
    lateinit var locationTracker: TrackingServiceController

    // ------------------ Внутренние вспомогательные методы ------------------

    private fun showBan(text: String, banData: AppealBanData?) {
        // Показать экран бана: Intent с текстом и данными об апелляции,
        // запуск BanActivity и закрытие текущей.
        val current = app?.currentActivity
        // With no current activity, or when the ban screen is already open, nothing is started.
        // The background cleanup in onBanReceived still runs.
        if (current != null && current !is BanActivity) {
            val banIntent = Intent()
            app?.let { banIntent.setClass(it, BanActivity::class.java) }
            // NEW_TASK is required because the start goes through the Application context rather
            // than an Activity. CLEAR_TASK drops the old back stack.
            banIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            if (!TextUtils.isEmpty(text)) banIntent.putExtra("banText", text)
            if (banData != null) {
                banIntent.putExtra("appealBanData", AppealBanDataParcelable(banData))
            }
            app?.startActivity(banIntent)
            current.finish()
        }
    }

    private fun navigateToSplash(errorText: String) {
        // Переход на SplashActivity, если текущая Activity не авторизация.
        if (currentActivityProvider.currentActivity is AuthorizationActivity) {
            // Мы уже на экране авторизации — ничего не делаем.
            return
        }
        val intent = Intent()
        app?.let { intent.setClass(it, SplashActivity::class.java) }
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // An empty error text adds no extra, so the splash screen gets no server message.
        if (errorText.isNotEmpty()) {
            intent.putExtra("errorTextFromServer", errorText)
        }
        // If the splash screen is already showing, it is not started a second time.
        val currentActivity = currentActivityProvider.currentActivity
        if (currentActivity != null) {
            if (currentActivity !is SplashActivity) {
                app?.startActivity(intent)
                currentActivity.finish()
            }
        } else {
            // Нет текущей activity — всё равно пытаемся запустить
            app?.startActivity(intent)
        }
    }

    /**
     * Only these two reasons send the backend request. All other reasons just clear local data.
     */
    private fun isUserInitiatedLogout(reason: LogoutReason) =
        reason == LogoutReason.USER_REGISTRATION_DENY || reason == LogoutReason.USER_SETTINGS

    private fun logoutRequestCompletable(reason: LogoutReason, token: String, phone: String?): Completable {
        // Запрос логаута на бэкенд — только для логаута по инициативе пользователя.
        return if (isUserInitiatedLogout(reason)) {
            // Without a phone no request is sent, even for a user-initiated logout.
            if (phone != null) {
                // Ошибка запроса только логируется и не прерывает цепочку
                rxCompletable {
                    try {
                        val appVersionName = appDeviceInfo.getAppVersionName()
                        val osVersion = DeviceInfo.osVersion
                        val deviceName = DeviceInfo.deviceModel
                        logoutRepository.get().updateDeviceInfo(
                            phone,
                            token,
                            appVersionName,
                            osVersion,
                            deviceName,
                        )
                    } catch (e: Exception) {
                        Logger2.d(e)
                    }
                }
            } else {
                Completable.complete()
            }
        } else {
            Completable.complete()
        }
    }

    private fun finishLogoutFlow(emitter: CompletableEmitter) {
        // Очистить водительские данные, удалить кэш ордеров тендера и запустить трекинг геолокации.
        clearDriverData()
        // The tender order cache may be null, and then nothing is cleared.
        app?.let { a ->
            ActualOrdersTenderCache.getInstance(a)?.clear()
        }
        startLocationTracking()
        emitter.onComplete()
    }

    private fun clearDriverData() {
        // Синхронная очистка "водительских" следов
        clientCityManager.get().resetTenderWithBids()
        lorvoVioManager.get().resetTenders()
        lorvoVioTender.get().onBanAndLogOut()
    }

    /**
     * This completes immediately and only serves as the start of the chain.
     */
    private fun completablesCompletable(): Completable = Completable.complete()

    private fun logoutSequence(): Completable {
        // Локальная очистка данных; ошибки логируются, цепочка всё равно завершается успешно.
        return rxCompletable {
            app?.let {
                ActualOrdersTenderCache.getInstance(it)?.clear()
                DriverOfferCache.getInstance(it).saveDriverOffer(null)
            }
            lazyUser.get().logout()
            val dataStore = dataStoreFacade.get()
            dataStore.removeUnlistedKeys()
            memoryCacheRepository.get().clear()
            appStructure.get().reset()
            app?.let { AppPreferences.getInstance(it).setFcmTokenToServerSendTime(-1) }
            clearDriverData()
            preferencesLogoutRepository.get().clearAllPreferences()
        }
            .doOnError { Logger2.d(it) }
            .onErrorComplete()
    }

    // -------------------------------------------------------------------------
    // Внешний API
    // -------------------------------------------------------------------------

    // Бан от сервера: показать экран бана (с данными апелляции, если они разобрались)
    // и в фоне очистить данные водителя.
    fun onBanReceived(text: String, details: JsonObject?) {
        // Malformed details give null rather than an exception, so the ban screen is still shown,
        // just without appeal data.
        val banData = details?.let {
            runCatching {
                Json.decodeFromJsonElement(AppealBanData.serializer(), it)
            }.getOrNull()
        }
        showBan(text, banData)
        // This runs in the background and is not stored in disposables. A ban therefore neither
        // checks nor blocks the logout guard, and this work cannot be cancelled.
        Completable
            .create { emitter -> finishLogoutFlow(emitter) }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun attachApplication(application: MainApplication) {
        // Запоминаем Application и внедряем зависимости
        app = application
        // This must run before logout or onBanReceived; until then the lateinit properties throw
        // on access.
        AppComponentHolder.appComponent.injectLogoutBanHandler(this)
    }

    fun logout(reason: LogoutReason, text: String) {
        // A second logout is ignored while the previous chain is still running. The field starts
        // out disposed, so the first call always goes through.
        if (!disposables.isDisposed) return

        resultDispatcher.get().postResult(
            NavigationResultKey.GLOBAL_EVENT,
            TimerUnregisterEvent
        )
        val user = lazyUser.get()
        val token = user.getAuthToken()
        val phone = user.phone
        // The token and phone are read before logoutSequence runs, because that sequence
        // clears the user store and the request needs the old values.
        disposables =
            completablesCompletable()
                .andThen(logoutSequence())
                .andThen(logoutRequestCompletable(reason, token, phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ navigateToSplash(text) })
    }

    private fun startLocationTracking() {
        // Трекинг запускается, только если выданы все разрешения на геолокацию.
        val user = app ?: return
        if (permissionDispatcher.hasAllPermissionsSince(
                Build.VERSION_CODES.UPSIDE_DOWN_CAKE,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION"
            )
        ) {
            locationTracker.startTracking(user, "tracking_to_get_sn")
        }
    }
}
