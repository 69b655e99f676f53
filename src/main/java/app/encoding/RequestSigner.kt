package app.encoding

import app.common.empty
import java.math.BigInteger
import java.security.MessageDigest
import logging.Logger as Logger2

class RequestSigner(
    private val signSaltProvider: NonceGenerator,
    clientSecretProvider: ClientSecretProvider
) {

    companion object {

        private const val DIGEST_ALGORITHM = "SHA-384"
    }

    private val clientSecret = clientSecretProvider.getClientSecret()

    fun sign(rawBodyParams: String, trackId: String, deviceId: String): String {
        // A trackId shorter than 2 characters never matches a version, so the result is
        // String.empty().
        val zeroByteCode = if (trackId.length >= 2) trackId.take(2) else String.empty()
        // An unmatched prefix returns String.empty() without drawing a nonce.
        val resultSignature = when (zeroByteCode) {
            ZeroByteCode.V1.zeroByteValue -> signInOrder(rawBodyParams, trackId, deviceId)
            ZeroByteCode.V2.zeroByteValue -> signInReverseOrder(rawBodyParams, trackId, deviceId)
            ZeroByteCode.V3.zeroByteValue -> signSwapped(rawBodyParams, trackId, deviceId)
            else -> String.empty()
        }

        return resultSignature
    }

    /**
     * V1 Signature method.
     * raw body params+trackid+deviceId+clientSecret+signSalt =sign(signSalt)
     *
     * @param rawBodyParams Raw string of request body params in json format,empty string if not present
     * @param trackId
     * @param deviceId
     */
    private fun signInOrder(
        rawBodyParams: String,
        trackId: String,
        deviceId: String
    ): String {
        // A fresh nonce is drawn for each call, so identical requests produce different
        // signatures. The nonce is hashed inside the body and also appended in hex.
        val signSalt = signSaltProvider.generateNonce()
        val bodyToSign = "$rawBodyParams$trackId$deviceId$clientSecret$signSalt"
        return combineDigests(bodyToSign, signSalt)
    }

    /**
     * V2 Signature method.
     * raw body params+deviceId+trackid+clientSecret+signSalt =sign(signSalt)
     *
     * @param rawBodyParams Raw string of request body params in json format,empty string if not present
     * @param trackId
     * @param deviceId
     */
    private fun signInReverseOrder(
        rawBodyParams: String,
        trackId: String,
        deviceId: String
    ): String {
        val signSalt = signSaltProvider.generateNonce()
        val bodyToSign = "$rawBodyParams$deviceId$trackId$clientSecret$signSalt"
        return combineDigests(bodyToSign, signSalt)
    }

    /**
     * V3 Signature method.
     * trackId+ raw body params + clientSecret+deviceId+signSalt =sign(signSalt)
     *
     * @param rawBodyParams Raw string of request body params in json format,empty string if not present
     * @param trackId
     * @param deviceId
     */
    private fun signSwapped(
        rawBodyParams: String,
        trackId: String,
        deviceId: String
    ): String {
        val signSalt = signSaltProvider.generateNonce()
        val bodyToSign = "$trackId$rawBodyParams$clientSecret$deviceId$signSalt"
        return combineDigests(bodyToSign, signSalt)
    }

    /**
     * Hex of the SHA-384 digest of [rawBodyParams] followed by the hex of [trackId].
     */
    private fun combineDigests(rawBodyParams: String, trackId: String): String {
        // The 96-character hex digest is hex-encoded again byte by byte, for example "a" becomes
        // "61", so this part is 192 characters. The salt part adds twice the salt length, 16 to 32
        // characters.
        val signedBodyParams = sha384Hex(rawBodyParams).toHex()
        val zeroFilledSignSalt = trackId.toHex()
        return signedBodyParams + zeroFilledSignSalt
    }

    private fun sha384Hex(str: String): String {
        return try {
            val digest = MessageDigest.getInstance(DIGEST_ALGORITHM)
            val digestBytes = digest.digest(str.toByteArray())
            // Signum 1 keeps the value non-negative. toString drops leading zero digits, which the
            // loop below restores.
            val digestBigInteger = BigInteger(1, digestBytes)
            val digestHex = digestBigInteger.toString(16)
            StringBuilder(digestHex).apply {
                // A SHA-384 digest is 48 bytes, which is 96 hex digits.
                while (length < 96) insert(0, "0")
            }.toString()
        } catch (ex: Exception) {
            // On failure the hash part is String.empty(), and the signature then carries only the
            // encoded salt.
            Logger2.d(ex)
            String.empty()
        }
    }

    private fun String.toHex(): String {
        return toByteArray().joinToString("") { "%02x".format(it) }
    }
}
