/*
 * Decrypts a URL-safe Base64 payload laid out as a 16-byte IV, then the ciphertext, then one
 * trailing key-version byte, using AES/CFB128 with a key built from the phone number and that
 * version.
 */
package crypto

import android.util.Base64
import com.obsazo.taxi.rides.core.network.network.quanonia.error.BadVersionException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesDecryptor {

    fun decrypt(encrypted: String, phone: String): ByteArray {
        val encryptedArray = Base64.decode(encrypted, Base64.URL_SAFE)
        // A 20-byte payload, for example, gives IV bytes 0–15, ciphertext bytes 16–18 and version
        // byte 19; a payload under 17 bytes throws IllegalArgumentException.
        require(encryptedArray.size >= IV_LENGTH + VERSION_LENGTH) {
            "Encrypted byte array must have size no less than a header + version byte"
        }

        val initializationVector = encryptedArray.copyOfRange(IV_OFFSET, IV_LENGTH)
        // The last byte of the payload holds the key version
        val encryptionKey = buildKey(phone, encryptedArray.last().toInt())

        val spec = SecretKeySpec(encryptionKey, ENCRYPTION_ALGORITHM)
        val cipher = Cipher.getInstance("AES/CFB128/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, spec, IvParameterSpec(initializationVector))

        // The end index lastIndex is exclusive, so the version byte stays out of the ciphertext;
        // with NoPadding the output is as long as the ciphertext.
        return cipher.doFinal(encryptedArray.copyOfRange(IV_LENGTH, encryptedArray.lastIndex))
    }

    private fun buildKey(phone: String?, version: Int): ByteArray {
        // The byte is read as a signed value, so any value other than 0 or 1, negatives included,
        // throws BadVersionException.
        val encryptionSalt = when (version) {
            0 -> "KEY_SALT_PLACEHOLDER${phone?.takeLast(2).orEmpty()}"
            1 -> "${phone?.takeLast(3).orEmpty()}${SHARED_KEY_V1.reversed()}"
            else -> throw BadVersionException(version)
        }

        // copyOf cuts the salt's bytes to 16 or pads them with zero bytes up to 16, giving a
        // 128-bit AES key.
        return encryptionSalt.toByteArray().copyOf(KEY_LENGTH)
    }

    private const val KEY_LENGTH = 16
    private const val VERSION_LENGTH = 1
    private const val IV_OFFSET = 0
    private const val IV_LENGTH = 16
    private const val SHARED_KEY_V1 = "KEY_SALT_PLACEHOLDER"
    private const val ENCRYPTION_ALGORITHM = "AES"
}
