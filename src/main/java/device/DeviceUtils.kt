package device

import android.app.ActivityManager
import android.content.Context

object DeviceUtils {

    /** Android Go devices are the ones the system marks as low-RAM. */
    fun isAndroidGo(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
}
