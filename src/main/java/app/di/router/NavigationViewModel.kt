/*
 * Navigation state holder. goBack exits through the cicerone Router at once. openSectors and
 * openMenu append commands to a buffer. The view observes that buffer as a LinkedList through
 * viewCommands.
 */
package app.di.router

import androidx.lifecycle.ViewModel
import com.obsazo.taxi.rides.core.common.mvvm.AppendLiveData
import com.obsazo.taxi.rides.core.common.mvvm.BaseLiveData
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.github.terrakok.cicerone.Router
import java.util.LinkedList

class NavigationViewModel(
    private val router: Router
) : ViewModel() {

    private val commandBuffer = AppendLiveData<ViewCommand>()
    val viewCommands: BaseLiveData<LinkedList<ViewCommand>> = commandBuffer

    fun goBack() {
        router.exit()
    }

    fun openSectors() {
        commandBuffer.append(NavigationCommand.ShowSectorsCommand)
    }

    fun openMenu() {
        commandBuffer.append(NavigationCommand.ShowMenuCommand)
    }
}
