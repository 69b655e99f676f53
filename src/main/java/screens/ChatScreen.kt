/*
 * Cicerone fragment destination for chat. createFragment ignores the supplied FragmentFactory and
 * delegates building to ChatFeature.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import chat.ChatFeature
import com.obsazo.taxi.rides.core.common.view.NavigationType

/**
 * By default it uses a menu-style toolbar and a null department key.
 */
data class ChatScreen(
    val toolbarType: NavigationType = NavigationType.MENU,
    val departmentKey: String? = null
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return ChatFeature.createChatFragment(
            toolbarType,
            departmentKey
        )
    }
}
