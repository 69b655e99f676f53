/*
 * Shows a notification dialog for an ActionData passed as JSON under the "actionData" argument.
 * When the negative button is pressed, it reports the action as started to the ActionRouter, posts
 * an ActionNotificationResult to the parent fragment and closes itself. Dependencies are injected
 * in initialize. onCreateDialog must run before onClick, because it is the only place that fills
 * the lateinit actionData.
 */
package com.obsazo.taxi.rides.ui.common.dialogs

import android.content.DialogInterface
import android.app.Dialog
import android.os.Bundle
import app.actions.ActionRouter
import app.common.createDialog
import app.common.sendParentFragmentResult
import app.component.AppComponentHolder
import app.listdialog.ActionNotificationResult
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import com.google.gson.Gson

class ActionNotificationDialog : AbstractionDialogFragment(), DialogInterface.OnClickListener {
    lateinit var actionManager: ActionRouter
    lateinit var gson: Gson
    private lateinit var actionData: ActionData
    override fun releaseResources() {

    }

    override fun initialize() {
        AppComponentHolder.appComponent.injectActionNotificationDialog(this)
    }

    /**
     * Any other button value falls through the when and is ignored, so only BUTTON_NEGATIVE
     * notifies the router and dismisses.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                actionManager.onActionStarted(actionData)
                sendResultAndDismiss()
            }
        }
    }

    private fun sendResultAndDismiss() {
        // The result key and the bundle key are both the simple class name, and the payload
        // carries this instance's hashCode.
        val message =
            arrayOf(ActionNotificationResult::class.java.simpleName to ActionNotificationResult(this.hashCode()))
        sendParentFragmentResult(ActionNotificationResult::class.java.simpleName, *message)
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        actionData =
            gson.fromJson(arguments?.getString("actionData"), ActionData::class.java)

        return requireActivity().createDialog(
            actionData.notifTitle,
            actionData.notifFullText,
            getString(R.string.dialog_cancel),
            this,
            canBackKeyPressed = false
        )
    }
}
