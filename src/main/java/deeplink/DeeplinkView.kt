/*
 * Screens the presenter can open, each receiving the intent's bundle of extras.
 */
package deeplink

import android.os.Bundle
import java.util.HashMap

interface DeeplinkView {
    fun showEmailVerification(params: HashMap<String, String>)
    fun openClientScreen(extras: Bundle, hasOpenAnimation: Boolean)
    fun openDriverScreen(extras: Bundle)
    fun openHome(extras: Bundle)
    fun showAuthorization(extras: Bundle)
}
