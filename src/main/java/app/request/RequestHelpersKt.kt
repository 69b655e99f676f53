package app.request

import okhttp3.Request as B_2
import okhttp3.HttpUrl as v_2
import retrofit2.Response as s_2

/**
 * job_id is set only when addJobId is true.
 */
fun B_2.withJobId(addJobId: Boolean, jobId: String): B_2 {
    val targetUrl = if (addJobId) {
        url.newBuilder()
            .addQueryParameter("job_id", jobId)
            .build()
    } else {
        url
    }
    return newBuilder()
        .url(targetUrl)
        .build()
}

fun v_2.copyHttpUrl(): v_2 =
    v_2.Builder()
        .scheme(this.scheme)
        .host(this.host)
        .port(this.port)
        .build()

/**
 * A null response gives the text "null", not null or an empty string.
 */
fun responseUrlOf(apiResponse: s_2<*>?): String = apiResponse?.raw()
    ?.request
    ?.url
    .toString()

fun B_2.withVerticalHost(verticalHost: v_2): B_2 {
    val newUrl = url.newBuilder()
        .scheme(verticalHost.scheme)
        .host(verticalHost.host)
        .port(verticalHost.port)
        .build()
    return newBuilder()
        .url(newUrl)
        .build()
}
