/*
 * Makes random nonces from SecureRandom as lowercase hex strings.
 */
package app.encoding

import java.security.SecureRandom
import kotlin.random.asKotlinRandom

class NonceGenerator {

    private val random = SecureRandom().asKotlinRandom()

    fun generateNonce(): String {
        val minValue = Int.MAX_VALUE.toLong()
        val maxValue = Long.MAX_VALUE

        // The range runs from Int.MAX_VALUE up to Long.MAX_VALUE, so the result is 8 to 16 hex
        // digits.
        return random.nextLong(minValue, maxValue).toString(16)
    }
}
