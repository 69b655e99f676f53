/*
 * provideSupportChatComponent returns a NotificationSource that ChatFeature builds from the
 * context, Gson and push token provider. The app version name is passed with asSemanticVersion set
 * to false.
 */
package app.supportchat.di

import android.content.Context
import app.auth.AccountProvider
import app.support.NotificationSource
import app.util.DeviceInfo
import chat.ChatFeature
import com.google.gson.Gson

class SupportChatModule {
    fun provideSupportChatComponent(
        context: Context,
        gson: Gson,
        pushTokenProvider: AccountProvider,
        appDeviceInfo: DeviceInfo
    ): NotificationSource {
        return ChatFeature.createNotificationSource(
            context = context,
            gson = gson,
            pushTokenProvider = pushTokenProvider,
            appVersion = appDeviceInfo.getAppVersionName(asSemanticVersion = false)
        )
    }
}
