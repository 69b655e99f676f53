/*
 * Cicerone screen that opens the support chat; by default it uses a menu toolbar and no department
 * key.
 */
package chat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.obsazo.taxi.rides.core.common.view.NavigationType
import com.github.terrakok.cicerone.androidx.FragmentScreen

data class ChatScreen(
    private val toolbarType: NavigationType = NavigationType.MENU,
    private val departmentKey: String? = null
) : FragmentScreen {

    /**
     * The factory is ignored, and the fragment comes from ChatFeature.
     */
    override fun createFragment(factory: FragmentFactory): Fragment {
        return ChatFeature.createChatFragment(toolbarType, departmentKey)
    }
}
