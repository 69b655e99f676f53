package generators

import java.util.Random

/**
 * Makes strings of lowercase Latin letters drawn from random, e.g. the parts of the made-up
 * package name that WebViewLayout sends as its X-Requested-With header.
 */
class RandomStringGenerator(private val random: Random) {

    fun generate(length: Int): String {
        val chars = CharArray(length) { ALPHABET[random.nextInt(ALPHABET.length)] }
        return String(chars)
    }

    private companion object {
        const val ALPHABET = "abcdefghijklmnopqrstuvwxyz"
    }
}
