/*
 * Contract for handling a possibly null deep link URI inside a coroutine.
 */
package app.navigation.screens

import android.net.Uri

interface DeeplinkHandler {
    suspend fun handleDeeplink(deeplink: Uri?)
}
