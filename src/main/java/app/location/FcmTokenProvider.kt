/*
 * Gets the Firebase Cloud Messaging token, but only when the configured priority mobile services
 * vendor is GOOGLE. getToken2 blocks its caller for up to one second and returns null on any
 * failure or for another vendor. getAccount wraps the same asynchronous token task in an RxJava
 * Single that emits the token or an error. Both read the config again on every call.
 */
package app.location

import app.auth.AccountProvider
import app.auth.SettingsProvider
import logging.Logger as Logger2
import app.services.MobileServicesVendor
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class FcmTokenProvider(private val mobileServices: SettingsProvider) : AccountProvider {

    companion object {
        private fun subscribeToken(emitter: SingleEmitter<String>) {
            // The completion listener runs once when the token task finishes, and the Single is
            // settled only from onTokenTaskComplete.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> onTokenTaskComplete(emitter, task) }
        }
        private fun onTokenTaskComplete(emitter: SingleEmitter<String>, task: Task<String>) {
            // Reading the result of a failed task throws, so the exception is logged and token
            // becomes null, which sends control to the error branches below.
            val token = try {
                task.result
            } catch (e: Exception) {
                Logger2.debug(e)
                null
            }
            // A non-blank token wins; otherwise the task's own exception is used; otherwise a
            // generic exception, which covers a successful task that returned a blank token.
            if (task.isSuccessful && !token.isNullOrBlank()) {
                emitter.onSuccess(token)
            } else if (task.exception != null) {
                emitter.onError(task.exception!!)
            } else {
                emitter.onError(Exception("Не удалось получить FCM токен"))
            }
        }
    }

    override fun getToken2(): String? =
            when (mobileServices.getConfig().priorityServiceName) {
                MobileServicesVendor.GOOGLE -> requestFcmToken()
                else -> null
            }

    override fun getAccount(): Single<String> =
            when (mobileServices.getConfig().priorityServiceName) {
                MobileServicesVendor.GOOGLE -> {
                    // The token request starts only when the Single is subscribed, and again for
                    // each subscriber.
                    Single.create {
                        subscribeToken(it)
                    }
                }

                else -> Single.error(
                    Exception("Не удалось установить наличие мобильных сервисов")
                )
            }

    private fun requestFcmToken(): String? {
       return try {
            Logger2.info("FCM token запрошен из потока " + Thread.currentThread())

           // A result not ready within one second throws TimeoutException, which the catch turns
           // into null.
           Tasks.await<String>(FirebaseMessaging.getInstance().token, 1, TimeUnit.SECONDS)
                .also { Logger2.info("Токен: %s", it) }
        } catch(e: Exception) {
            Logger2.report(e, "Не удалось получить FCM токен")
            null
        }
    }
}
