// Stand-in for the entry object of the Galvenor push and deeplink SDK, which no registry serves: only
// the members the app uses. It keeps its set-up in memory, issues the device's push token itself
// and reads the deeplink that a push carries in its intent.
package router

import android.app.Application
import android.content.Context
import android.content.Intent
import cloud.galvenor.mobile_sdk.GalvenorConfiguration
import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService
import java.util.UUID
import loglevel.LogLevel

object DeeplinkRouter {
    /** The intent extra in which a push hands its link to the activity it opens. */
    const val EXTRA_PUSH_URL = "galvenor_push_url"

    private var context: Context? = null
    private var pushServices: List<GalvenorPushService> = emptyList()
    var configuration: GalvenorConfiguration? = null
        private set
    var logLevel = LogLevel.ERROR
        private set
    private var token: String? = null
    private var tokenListener: ((String) -> Unit)? = null

    fun setupContext(context: Context, pushServices: List<GalvenorPushService>) {
        this.context = context.applicationContext
        this.pushServices = pushServices
    }

    fun initWithConfiguration(
        application: Application,
        configuration: GalvenorConfiguration,
        pushSdkList: List<GalvenorPushService>
    ) {
        context = application
        pushServices = pushSdkList
        this.configuration = configuration
        token = token ?: UUID.randomUUID().toString()
        token?.let { tokenListener?.invoke(it) }
    }

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    /** The listener hears the current token at once, when one is issued, and each new one after. */
    fun setTokenListener(listener: (String) -> Unit) {
        tokenListener = listener
        token?.let(listener)
    }

    fun extractDeeplink(intent: Intent): String? = intent.getStringExtra(EXTRA_PUSH_URL)

    /** Reports a push's link as opened to the vendor's analytics, which has no service here. */
    @Suppress("UNUSED_PARAMETER")
    fun trackDeeplink(context: Context, intent: Intent) {
    }
}
