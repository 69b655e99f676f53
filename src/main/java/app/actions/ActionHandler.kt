/*
 * Contract for handling an action given as JSON, as an id, or together with an activity and
 * intent; onDestroy has an empty default, so implementers need not override it.
 */
package app.actions

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import org.json.JSONObject

interface ActionHandler {
    fun handleJsonAction(actionData: ActionData, actionJsonObj: JSONObject): Boolean

    fun handleActionId(action_id: Long?)

    fun handleActivityAction(
        actionData: ActionData,
        activity: AppCompatActivity,
        intent: Intent?,
    ): Boolean

    fun onDestroy() {
    }
}
