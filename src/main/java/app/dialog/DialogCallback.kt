/*
 * Contract for showing an info dialog, saving its Bundle state and dismissing.
 */
package app.dialog

import android.os.Bundle
import com.obsazo.taxi.rides.core.network_api.entity.SimpleInfoDialogData

interface DialogCallback {
    fun showInfo(info: SimpleInfoDialogData)
    fun saveState(newBundle: Bundle)
    fun dismiss()
}
