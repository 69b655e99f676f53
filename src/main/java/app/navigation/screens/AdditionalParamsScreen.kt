/*
 * A Cicerone screen that carries a map of extra parameters; as a data class, equality follows that
 * map.
 */
package app.navigation.screens

import com.github.terrakok.cicerone.Screen

data class AdditionalParamsScreen(
        val additionalParams: HashMap<String, Any?>
): Screen {
    override fun toString(): String {
        return "EmailVerificationScreen(additionalParams=$additionalParams)"
    }

}
