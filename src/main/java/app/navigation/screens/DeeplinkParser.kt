/*
 * Contract that maps a possibly null deep link URI to a Cicerone screen, or to null.
 */
package app.navigation.screens

import android.net.Uri

import com.github.terrakok.cicerone.Screen

interface DeeplinkParser {
    fun parseDeeplink(deeplink: Uri?): Screen?
}
