/*
 * Declares one generic suspend function that takes a no-argument callback and returns a nullable
 * result of the caller's chosen type.
 */
package app.resources3

interface SuccessActionRunner{

    suspend fun <T>executeOnSuccess(doOnSuccess: () -> Unit): T?
}
