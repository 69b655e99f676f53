package app.device

import android.os.Build

/**
 * Facts about the device the app runs on.
 */
object EmulatorChecker {

    /**
     * Before Android 13 the system shows nothing when text is copied, so the app confirms it.
     */
    val belowApi33: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU

    /**
     * True when the build properties are those of an emulator image.
     */
    fun isEmulator(): Boolean {
        val fingerprint = Build.FINGERPRINT.orEmpty()
        val model = Build.MODEL.orEmpty()
        val product = Build.PRODUCT.orEmpty()
        return fingerprint.startsWith("generic") ||
            fingerprint.startsWith("unknown") ||
            model.contains("google_sdk") ||
            model.contains("Emulator") ||
            model.contains("Android SDK built for") ||
            Build.MANUFACTURER.orEmpty().contains("Genymotion") ||
            (Build.BRAND.orEmpty().startsWith("generic") && Build.DEVICE.orEmpty().startsWith("generic")) ||
            product.contains("sdk") ||
            product.contains("emulator") ||
            Build.HARDWARE.orEmpty().contains("goldfish") ||
            Build.HARDWARE.orEmpty().contains("ranchu")
    }
}
