package com.obsazo.taxi.rides.services.push

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.UserProfileStore
import app.component.AppComponentHolder
import javax.inject.Inject
import logging.Logger as Logger2
import app.auth.AccountProvider
import app.auth.SettingsProvider
import app.prefs.AppPreferences
import app.push.AuthCodeUseCase
import app.ride.ui.Clock
import kotlin.coroutines.cancellation.CancellationException

/**
 * Worker, которому делегировали обновление токена подключения к FCM
 * Используется, если необходимо зарегистрировать на сервере наш токен для подключения к FCM
 */
class CloudMessageRegistrationWorker
constructor(
    appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {
    @Inject
    lateinit var user: UserProfileStore
    @Inject
    lateinit var interactor: AuthCodeUseCase
    @Inject
    lateinit var app: MainApplication
    @Inject
    lateinit var mobileServices: SettingsProvider
    @Inject
    lateinit var pushTokenProvider: AccountProvider

    init {
        // WorkManager builds the worker through this two-argument constructor, so fields are
        // injected here, before doWork runs.
        AppComponentHolder.appComponent.injectCloudMessageRegistrationWorker(this)
    }

    // Определяем токен для отправки по действию из переданных в работу данных
    private fun resolveAction(): String? = when (inputData.getString("arg_action")) {
        "find_and_send_token" -> {
            val token2 = pushTokenProvider.getToken2()
            if (token2.isNullOrBlank()) null else token2 // токена нет в хранилище, не чего и возвращать
        }
        "check_and_send_token" -> {
            val passedToken = inputData.getString("arg_token")
            val token = pushTokenProvider.getToken2()
            // токена нет в хранилище, не чего и возвращать или совпадает с тем, что мы передали
            if (token.isNullOrBlank() || token == passedToken) null else token
        }
        "send_token" -> inputData.getString("arg_token") // этот токен берём из переданного в работу аргумента
        else -> null.also { Logger2.d(AssertionError("Unsupported action in ${CloudMessageRegistrationWorker::class.java.simpleName}")) }
    }

    // Отправить токен на сервер, при ошибке вернуть failure
    private suspend fun sendToken(token: String?): Result {
        return try {
            val passport = mobileServices.getConfig().priorityServiceName.value
            interactor.requestAuthCode(token.orEmpty(), passport)
            // The send time is stored only after requestAuthCode returns without throwing.
            AppPreferences.getInstance(app).setFcmTokenToServerSendTime(Clock.now())
            Result.success()
        } catch (th: Throwable) {
            if (th is CancellationException) throw th
            Logger2.d(th)
            Result.failure()
        }
    }

    // Выполнить действие в зависимости от переданных данных
    override suspend fun doWork(): Result {
        // Nothing is sent unless both a user id and an auth token are present. The work still ends
        // in success.
        if (user.getUserId()?.toString().isNullOrBlank().not() && user.getAuthToken().isNotBlank()) {
            val tokenToSend = resolveAction()
            if (null != tokenToSend) {
                // The result of sendToken becomes the result of the work, so a failed send is
                // reported as failure.
                return sendToken(tokenToSend)
            }
        }
        return Result.success()
    }

    companion object {
        fun enqueue(action: String, token: String, context: Context) {
            buildRequest(action, token).let {
                // Each call enqueues a separate one-time request, and repeated calls are not
                // merged.
                WorkManager.getInstance(context).enqueue(it)
            }
        }

        fun buildRequest(action: String, token: String): OneTimeWorkRequest = Data.Builder()
            .also { data ->
                if (action.isBlank().not()) data.putString("arg_action", action)
                // Blank arguments are left out. Without arg_action nothing is sent, and without
                // arg_token "send_token" resolves to null.
                if (token.isBlank().not()) data.putString("arg_token", token)
            }.build()
            .let {
                OneTimeWorkRequest.Builder(CloudMessageRegistrationWorker::class.java)
                    .setInputData(it)
                    .build()
            }
    }
}
