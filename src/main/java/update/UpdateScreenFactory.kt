/*
 * Builds an UpdateScreen for the given params and exposes it only as a Cicerone Screen.
 */
package update

import app.update.UpdateScreenParams
import com.github.terrakok.cicerone.Screen

object UpdateScreenFactory {

    fun createScreen(params: UpdateScreenParams): Screen {
        return UpdateScreen(params)
    }
}
