/*
 * Immutable value pairing an entered code with its source and whether it was parsed automatically.
 */
package auth

import verification.CodeSource as AuthSource

data class AuthCode(val authCode: String,
                    val source: AuthSource,
                    val isAutoParsed: Boolean)
