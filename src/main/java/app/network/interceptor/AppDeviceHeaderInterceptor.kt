/*
 * Sets an X-App header of the form "android <osVersion>" on every outgoing request, replacing any
 * earlier value, before passing it down the chain.
 */
package app.network.interceptor

import app.network.model.RequestTag
import app.util.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

internal class AppDeviceHeaderInterceptor(
    private val appDeviceInfo: DeviceInfo
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request().tag(RequestTag::class.java)
        return chain.proceed(
            chain.request().newBuilder()
                .header("X-App", "android ${appDeviceInfo.osVersion}")
                .build()
        )
    }

    private companion object
}
