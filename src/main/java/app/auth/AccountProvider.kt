package app.auth

import io.reactivex.rxjava3.core.Single

/**
 * The token is returned directly, while the account is returned as a Single.
 */
interface AccountProvider {
    fun getToken2(): String?
    fun getAccount(): Single<String>
}
