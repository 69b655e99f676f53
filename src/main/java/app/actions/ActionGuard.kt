/*
 * Gate for actions: canHandle defaults to true, with cancel and reset callbacks.
 */
package app.actions

import com.obsazo.taxi.rides.core.stream_api.entity.ActionData

interface ActionGuard {

    fun canHandle(): Boolean {
        return true
    }

    fun onActionCancelled(actionData: ActionData)

    fun reset()
}
