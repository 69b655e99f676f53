/*
 * Hands each request to an interceptor obtained once from DelegateProvider, when one exists and it
 * returns a response; otherwise the request proceeds unchanged.
 */
package app.network.interceptor

import delegate.DelegateProvider
import okhttp3.Interceptor
import okhttp3.Response

class DelegatingInterceptor : Interceptor {

    private val delegate: Interceptor? =
        DelegateProvider.get() as? Interceptor

    override fun intercept(chain: Interceptor.Chain): Response {
        val delegateInstance = delegate
        if (delegateInstance != null) {
            val response = delegateInstance.intercept(chain)
            if (response != null) {
                return response
            }
        }

        return chain.proceed(chain.request())
    }
}
