/*
 * Routes server actions, arriving as ActionData or stream JSON, to ActionHandler objects kept in a
 * three-level map filled by registerHandler, and stores them through ActionRepository. When an
 * action is ready, it goes to the foreground activity if that activity is an ActionGuard that
 * accepts it. With no foreground activity, a grouped push notification is built from the stored
 * actions of the same notification id instead. dismissActions sweeps stored actions whose actual
 * time has passed, hands their ids to the matching handler, deletes them and removes their
 * notification. Handlers must be registered before actions arrive, or lookups find nothing.
 */
package app.notification2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.action.ActionRepository
import app.action.dao.ActionRepository as DaoActionRepository
import app.actionlog.ActionCompletable
import app.actions.ActionGuard
import app.actions.ActionHandler
import app.actions.ActionRouter
import app.actions.ActionTitleResolver
import app.actions.ActivityProvider
import app.notification.NotificationDisplayer
import app.notification.PushNotificationData
import app.stream.StreamController
import app.component.AppComponentHolder
import com.obsazo.taxi.rides.messenger.voip_calls.di.CallFeatureComponent
import com.obsazo.taxi.rides.core.database.entity.Action
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import feedback.vibration.SoundAlias
import feedback.vibration.SoundVibrator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import logging.Logger as Logger2
import java.util.Locale

/**
 * Passing a null daoRepository throws at construction, because the repository field unwraps it
 * with !!.
 */
class NotificationActionManager(
    private val context: Context,
    private val currentActivityDelegate: ActivityProvider,
    private val appStructureDelegate: ActionTitleResolver,
    private val audioPlayer: SoundVibrator,
    private val networkUtilityInteractor: StreamController,
    daoRepository: DaoActionRepository?,
    private val pushNotificationManager: NotificationDisplayer,
    private val splashActivityClass: Class<*>
) : ActionRouter {

    companion object {
        private const val MODE_ANY = "any"
        private const val NAME_BID_CHOICE = "bid"
        private const val NAME_TENDER_STATUS = "tenderStatus"
        private const val SUMMARY_PREVIEW_LIMIT = 3
    }

    /**
     * Fetched lazily the first time clearActions runs and reused after that.
     */
    private var notificationManager: NotificationManager? = null
    private val actionRepository = ActionRepository(daoRepository!!)
    /**
     * Bound to the main looper, so the UI and activity work in handleActionFailure and
     * handleJsonActionResult runs on the main thread whatever thread calls them.
     */
    private val mainHandler = Handler(context.mainLooper)

    /**
     * Three-level map: mode -> actionType (module) -> action name -> handler
     */
    private val actionHandlers = HashMap<String, HashMap<String, HashMap<String, ActionHandler>>>()

    // ActionRouter

    override fun onActionStarted(actionData: ActionData) {
        val actual = actionData.actual
        // An action whose actual time is still ahead is marked shown and kept in storage. One with
        // no actual time, or one already due, is removed. The repository's names are the other
        // way round: its delete() writes the row and its insert() removes it. Both calls block the
        // caller until the write completes.
        if (actual != null && actual.time > System.currentTimeMillis()) {
            actionData.isShown = true
            actionRepository.delete(actionData.toAction()).blockingAwait()
            return
        }
        actionRepository.insert(actionData.toAction()).blockingAwait()
    }

    /**
     * A finished action (a server message its worker has completed, with its notification texts)
     * is stored, as handleAction stores it, and handed to the activity in front, or shown as a
     * notification when there is none, as OrderDoneNotificationWorker does with its action.
     */
    override fun onActionFinished(actionData: ActionData) {
        actionRepository.delete(actionData.toAction()).blockingAwait()
        handleActionFailure(actionData)
    }

    /**
     * The work is posted to the main thread. A foreground activity that is not an ActionGuard, or
     * whose canHandle() is false, gets nothing, but the sweep at the end still runs. With no
     * activity, the grouped notification is shown with sound.
     */
    override fun handleActionFailure(actionData: ActionData) {
        mainHandler.post {
            val activity = currentActivityDelegate.getActivity()
            if (activity != null) {
                val delegate = activity as? ActionGuard
                if (delegate != null && delegate.canHandle()) {
                    delegate.onActionCancelled(actionData)
                    if (NAME_BID_CHOICE != actionData.name && NAME_TENDER_STATUS != actionData.name) {
                        playSound(actionData.notifId)
                    }
                }
            } else {
                showNotificationGroup(true, actionData.notifId)
            }
            dismissActions()
        }
    }

    /**
     * Every id is deleted first, then one sweep runs, rather than one sweep per id.
     */
    override fun handleActionIds(actionIdList: ArrayList<Long>) {
        for (id in actionIdList) {
            deleteActionById(id)
        }
        dismissActions()
    }

    /**
     * Runs on the main thread over a mutable copy of all stored actions and stops at the first one
     * whose actual time is now or later. Each expired action is passed to its handler by id,
     * deleted, and removed from the copy. An exception is logged and that entry is skipped.
     */
    override fun dismissActions() {
        actionRepository.getAllActions()
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.toMutableList() }
            .subscribe { timeoutActionList ->
                if (timeoutActionList.isNotEmpty()) {
                    var i = 0
                    while (i < timeoutActionList.size) {
                        try {
                            val action = timeoutActionList[i]
                            if (action.actual?.time!! >= System.currentTimeMillis()) {
                                break
                            }
                            val actionType = appStructureDelegate.resolveActionName(action.mode, action.module)
                            actionHandlers[action.mode]?.get(actionType)?.let { modeGroup ->
                                val handler = modeGroup[action.name] ?: actionHandlers[action.mode]?.get(MODE_ANY)?.get(action.name)
                                handler?.handleActionId(action.id)
                            }
                            deleteActionById(action.id)
                            // Example: with [a, b, c] and a expired, removing index 0 gives [b,
                            // c]. The i-- and the i++ below together leave i at 0, so b is checked
                            // next.
                            timeoutActionList.removeAt(i)
                            postNotificationIfBackground(action)
                            // the next element moved into the removed slot
                            i--
                        } catch (ex: Exception) {
                            Logger2.d(ex)
                        }
                        i++
                    }
                }
            }
    }

    /**
     * Fire-and-forget: the completion is subscribed without a callback, and nothing follows it.
     */
    override fun handleAction(actionData: ActionData) {
        val action = actionData.toAction()
        actionRepository.delete(action).subscribe()
    }

    override fun markShown(actionData: ActionData) {
        val action = actionData.toAction()
        // handleActionFailure runs only after the write completes, so its notification and sweep
        // see the stored row.
        actionRepository.delete(action).subscribe { handleActionFailure(actionData) }
    }

    override fun getActionLogger(): ActionCompletable? = actionRepository.observeActions().toObservable()

    fun deleteActionById(id: Long) {
        actionRepository.deleteById(id).subscribe()
    }

    /**
     * Calls with an empty mode, module or action name are ignored. A later registration for the
     * same three keys replaces the earlier handler. The module key is matched against the result
     * of resolveActionName, not against the raw module of an action.
     */
    override fun registerHandler(mode: String, module: String, actionName: String, handler: ActionHandler) {
        if (mode.isNotEmpty() && module.isNotEmpty() && actionName.isNotEmpty()) {
            if (actionHandlers[mode] == null) {
                actionHandlers[mode] = HashMap()
            }
            if (actionHandlers[mode]?.get(module) == null) {
                actionHandlers[mode]?.set(module, HashMap())
            }
            actionHandlers[mode]?.get(module)?.put(actionName, handler)
        }
    }

    /**
     * Returns true without calling the handler when the activity is finishing, and otherwise
     * returns the handler's answer. It returns false when nothing matches. When the module group
     * exists but holds no handler for the name, the stored action is also deleted; a null id then
     * throws.
     */
    override fun handleActivityResult(actionData: ActionData, activity: AppCompatActivity, intent: Intent?): Boolean {
        val actionType = appStructureDelegate.resolveActionName(actionData.mode, actionData.module)
        // The fallback to the "any" module under the same mode is only tried when a group for the
        // resolved type exists.
        actionHandlers[actionData.mode]?.get(actionType)?.let { modeGroup ->
            val handler = modeGroup[actionData.name] ?: actionHandlers[actionData.mode]?.get(MODE_ANY)?.get(actionData.name)
            if (handler != null) {
                return if (!activity.isFinishing) {
                    handler.handleActivityAction(actionData, activity, intent)
                } else {
                    true
                }
            } else {
                deleteActionById(actionData.id!!)
            }
        }
        return false
    }

    /**
     * Runs on the main thread. Any exception is logged together with the raw JSON rather than
     * rethrown.
     */
    override fun handleJsonActionResult(actionData: ActionData, actionJsonObject: JSONObject) {
        mainHandler.post {
            try {
                if (isNewAction(actionData)) {
                    if (isReadyToShow(actionData) && !TextUtils.isEmpty(actionData.name)) {
                        // An incoming in-app call announced in the stream goes to the call feature, as its push does (PushMessageHandler).
                        if (actionData.name == "voip_call") CallFeatureComponent.buildOrGet(AppComponentHolder.appComponent).provideCallFacade().processIncomingCallPush(actionJsonObject.optString("data"))
                        // An empty mode or module becomes "any". It is written back into both the
                        // ActionData and the JSON, so the handler sees the same values that were
                        // used for the lookup.
                        val mode = if (!TextUtils.isEmpty(actionData.mode)) actionData.mode else MODE_ANY
                        val module = if (!TextUtils.isEmpty(actionData.module)) actionData.module else MODE_ANY
                        actionData.mode = mode
                        actionData.module = module
                        actionJsonObject.put("module", module)
                        actionJsonObject.put("mode", mode)
                        val actionType = appStructureDelegate.resolveActionName(mode, module)
                        if (actionType != null) {
                            actionHandlers[mode]?.get(actionType)?.let { modeGroup ->
                                val handler = modeGroup[actionData.name] ?: actionHandlers[actionData.mode]?.get(MODE_ANY)?.get(actionData.name)
                                // A true result from the handler sends the action on to the
                                // foreground activity or to a notification through
                                // handleActionFailure, which posts to the main thread again.
                                if (handler?.handleJsonAction(actionData, actionJsonObject) == true) {
                                    handleActionFailure(actionData)
                                }
                            }
                        }
                    }
                    // Reached for every action that passes isNewAction, even one that is not ready
                    // yet or has no name, and after the handler has run.
                    networkUtilityInteractor.setStreamId(actionData.id!!)
                }
            } catch (ex: Exception) {
                Logger2.error("$ex\n\nActionData:\n$actionJsonObject\n")
            }
        }
    }

    /**
     * Cancels, through the system NotificationManager, every notification id returned by
     * getPendingActions, on the main thread.
     */
    override fun clearActions() {
        if (notificationManager == null) {
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        actionRepository.getPendingActions()
            .flattenAsObservable { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { integer -> notificationManager!!.cancel(integer) }
    }

    /**
     * A handler registered under several key sets is called once for each registration, since
     * allHandlers collects map values without removing duplicates.
     */
    override fun onDestroy() {
        for (handler in allHandlers()) {
            handler.onDestroy()
        }
    }

    /**
     * Collects all nested handlers
     *
     * @return the action handlers
     */
    private fun allHandlers(): List<ActionHandler> {
        val result = ArrayList<ActionHandler>()
        for (modeGroup in actionHandlers.values) {
            for (handlerMap in modeGroup.values) {
                result.addAll(handlerMap.values)
            }
        }
        return result
    }

    /**
     * Uses the same id check as playSound, so the notification sound and the in-app sound agree
     * for a given id.
     */
    private fun soundTypeFor(notifyId: Int): SoundAlias {
        if (notifyId == 14) {
            return SoundAlias.BUFFER_WIN
        }
        return SoundAlias.NOTIFICATION_SOUND
    }

    /**
     * Checks that the action's actual time, if any, is still in the future
     *
     * @return true if the action can be shown
     */
    private fun isReadyToShow(data: ActionData): Boolean {
        // An action without an actual time is always ready.
        return if (data.actual != null) {
            data.actual!!.time > System.currentTimeMillis()
        } else {
            true
        }
    }

    /**
     * Checks is new action or outdated
     *
     * @return the boolean
     */
    private fun isNewAction(data: ActionData): Boolean {
        // A null id counts as not new. Otherwise the id must be strictly greater than the value
        // from getDuration().
        return if (data.id != null) {
            data.id!! > networkUtilityInteractor.getDuration()
        } else {
            false
        }
    }

    /**
     * Shows push notification when current activity isn't attached
     *
     * @param action the action
     */

    private fun postNotificationIfBackground(action: Action) {
        // Only used by the sweep, and only while no activity is in front. The sound is off here,
        // and a null notifId throws inside the sweep's try block.
        if (currentActivityDelegate.getActivity() == null) {
            showNotificationGroup(false, action.notifId!!)
        }
    }

    /**
     * Creates and shows only one group push notification with preview text strings.
     *
     * @param playSound  defines if sound will be played
     * @param notifyId definition the type of current notification
     */
    private fun showNotificationGroup(playSound: Boolean, notifyId: Int) {
        // Rebuilds the whole notification for this id from storage each time. An empty result
        // cancels it through cancelProgress(notifyId).
        actionRepository.getActionsForType(notifyId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { notificationList ->
                if (!notificationList.isEmpty()) {
                    val notificationData: PushNotificationData.Builder?
                    if (notificationList.size == 1) {
                        val action = notificationList[0]
                        val text = if (!TextUtils.isEmpty(action.notifText)) action.notifText else action.notifFullText
                        notificationData = PushNotificationData.Builder(
                            notifyId,
                            action.notifTitle1,
                            text
                        ).setBigText(action.notifFullText)
                    } else {
                        // group
                        val few = if (notificationList.size < 5) {
                            context.getString(R.string.action_few).lowercase(Locale.getDefault())
                                .let { " $it" }
                        } else {
                            context.getString(R.string.action_many).let { " $it" }
                        }
                        notificationData = PushNotificationData.Builder(
                            notifyId,
                            notificationList.size.toString() + few, ""
                        )
                        appendSummaryText(notificationList, notificationData, few)
                    }

                    val intent = Intent(context, splashActivityClass)
                    // Using notifyId as the request code keeps one PendingIntent per notification
                    // id. FLAG_UPDATE_CURRENT updates the existing one instead of creating
                    // another.
                    notificationData.setContentIntent(PendingIntent.getActivity(
                        context,
                        notifyId,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
                    if (playSound) {
                        notificationData.setSoundAlias(soundTypeFor(notifyId))
                    }
                    pushNotificationManager.show(notificationData.build())
                } else {
                    pushNotificationManager.cancelProgress(notifyId)
                }
            }
    }

    /**
     * Add strings to notification
     *
     * @param list the list of action
     * @param data the data
     */
    private fun appendSummaryText(list: List<Action>, data: PushNotificationData.Builder, few: String) {
        // Adds up to SUMMARY_PREVIEW_LIMIT lines of notifText, with a null text giving an empty
        // line. Any remainder is summed up as "+n word".
        val count = list.size
        val shownCount = Math.min(SUMMARY_PREVIEW_LIMIT, count)
        for (i in 0 until shownCount) {
            data.addLine(list[i].notifText ?: "")
        }
        if (count > SUMMARY_PREVIEW_LIMIT) {
            val more = count - SUMMARY_PREVIEW_LIMIT
            // Example: 7 actions give 3 lines and more = 4, so the summary is "+4 " plus
            // lowercased action_few_more. With 4 actions, more = 1 and action_one is used. With 9
            // actions, more = 6 and action_many is used.
            val suffix = when {
                more == 1 -> " ${context.getString(R.string.action_one).lowercase(Locale.getDefault())}"
                more < 5 -> " ${context.getString(R.string.action_few_more).lowercase(Locale.getDefault())}"
                else -> " ${context.getString(R.string.action_many).lowercase(Locale.getDefault())}"
            }
            data.setSummaryText("+$more$suffix")
        }
    }

    /**
     * Plays the sound that fits the notification type
     */
    private fun playSound(notifyId: Int) {
        // Plays without vibration in both cases. It is called only from handleActionFailure, and
        // never for the bid or tenderStatus actions.
        if (notifyId == 14) {
            audioPlayer.playWithoutVibration(SoundAlias.BUFFER_WIN)
        } else {
            audioPlayer.playWithoutVibration(SoundAlias.NOTIFICATION_SOUND)
        }
    }
}
