// Stand-in for the Galvenor push and in-app SDK (cloud.galvenor), which no registry serves: only the
// members the app uses. The builder's two flag setters keep the short names the app calls them by.
package cloud.galvenor.mobile_sdk

import android.content.Context

/** Where the SDK sends its data, and two switches that the app sets when it starts. */
class GalvenorConfiguration private constructor(
    val context: Context,
    val domain: String,
    val endpointId: String,
    val firstFlag: Boolean,
    val secondFlag: Boolean
) {
    class Builder(private val context: Context, private val domain: String, private val endpointId: String) {
        private var firstFlag = true
        private var secondFlag = false

        fun m(value: Boolean) = apply { firstFlag = value }

        fun n(value: Boolean) = apply { secondFlag = value }

        fun build() = GalvenorConfiguration(context, domain, endpointId, firstFlag, secondFlag)
    }
}
