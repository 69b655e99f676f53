/*
 * Wraps the platform single-permission request contract so callers get a three-way PermissionState
 * instead of a Boolean. When the permission is already held, getSynchronousResult answers GRANTED
 * without launching anything. Otherwise the wrapped contract builds the request intent, and its
 * Boolean result is mapped, with a non-OK result code reported as CANCELED.
 */
package app.permission2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.activity.result.contract.ActivityResultContracts
import app.common.hasPermission

class PermissionRequestContract : ActivityResultContract<String, PermissionState>() {
    private val contract = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String): Intent {
        return contract.createIntent(context, input)
    }

    public override fun getSynchronousResult(
        context: Context,
        input: String
    ): SynchronousResult<PermissionState>? {
        return if (context.hasPermission(input)) {
            SynchronousResult(PermissionState.GRANTED)
        } else {
            // Returning null makes the launcher start the intent from createIntent.
            null
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PermissionState {
        return when {
            resultCode != Activity.RESULT_OK -> PermissionState.CANCELED
            contract.parseResult(resultCode, intent) -> PermissionState.GRANTED
            else -> PermissionState.DENIED
        }
    }
}
