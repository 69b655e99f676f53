package app.auth

import io.reactivex.rxjava3.core.Single as Single2

/**
 * The token is returned directly, while the account is returned as a Single2.
 */
interface AccountProvider {
    fun getToken2(): String?
    fun getAccount(): Single2<String>
}
