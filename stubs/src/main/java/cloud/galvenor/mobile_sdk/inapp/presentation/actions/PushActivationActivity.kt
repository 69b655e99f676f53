// Stand-in for the Galvenor push and in-app SDK (cloud.galvenor), which no registry serves: only the
// members the app uses.
package cloud.galvenor.mobile_sdk.inapp.presentation.actions

import android.app.Activity
import android.os.Bundle

/** Asks for the notification permission on behalf of an in-app message, then closes. */
class PushActivationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 0)
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        finish()
    }
}
