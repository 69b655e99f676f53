/*
 * Entry point that hands out the support chat fragment and the chat-backed notification source, so
 * callers see only Fragment and NotificationSource rather than the concrete classes.
 */
package chat

import android.content.Context
import androidx.fragment.app.Fragment
import app.auth.AccountProvider
import com.obsazo.taxi.rides.core.common.view.NavigationType
import com.obsazo.taxi.rides.feature.support_chat.common.ui.main.SupportChatFragment
import com.google.gson.Gson
import di.FeatureDependencies
import app.support.NotificationSource
import chat.webim.WebimChatController

object ChatFeature {

    /**
     * The getter returns the same constant on every read, and nothing is stored.
     */
    val chatVersion: Int
        get() = 30012020

    interface Dependencies : FeatureDependencies

    fun createChatFragment(toolbarType: NavigationType, pushChatDepartmentKey: String?): Fragment {
        return SupportChatFragment.create(toolbarType, pushChatDepartmentKey)
    }

    fun createNotificationSource(
        context: Context,
        gson: Gson,
        pushTokenProvider: AccountProvider,
        appVersion: String
    ): NotificationSource {
        // Callers receive only the NotificationSource interface, so they depend on that interface
        // alone.
        return WebimChatController(context, gson, pushTokenProvider, appVersion)
    }
}
