/*
 * Contract for routing actions to ActionHandler instances registered under a mode, module and
 * action name, and for following each action through its start, shown, finished and failure
 * callbacks.
 */
package app.actions

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.actionlog.ActionCompletable
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import org.json.JSONObject

interface ActionRouter {

    fun handleActivityResult(actionData: ActionData, activity: AppCompatActivity, intent: Intent?): Boolean
    fun handleJsonActionResult(actionData: ActionData, actionJsonObject: JSONObject)
    fun handleAction(actionData: ActionData)
    fun markShown(actionData: ActionData)

    /**
     * Takes a java.util.ArrayList rather than a Kotlin List, so callers must pass that concrete
     * type.
     */
    fun handleActionIds(actionIdList: java.util.ArrayList<Long>)
    fun handleActionFailure(actionData: ActionData)

    fun onActionStarted(actionData: ActionData)
    fun onActionFinished(actionData: ActionData)

    fun clearActions()
    fun dismissActions()

    fun registerHandler(mode: String, module: String, actionName: String, handler: ActionHandler)

    fun onDestroy()

    fun getActionLogger(): ActionCompletable?

    companion object
}
