/*
 * Rewrite OkHttp request URLs, either adding a job_id query parameter or moving a request to
 * another scheme, host and port while keeping its path and query. Each function returns a new
 * Request built from the old one.
 */
package app.request

import okhttp3.Request
import okhttp3.HttpUrl
import retrofit2.Response

fun Request.withJobId(addJobId: Boolean, jobId: String): Request {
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

/**
 * Keeps only scheme, host and port, so path, query and fragment are dropped.
 */
fun HttpUrl.copyHttpUrl(): HttpUrl =
    HttpUrl.Builder()
        .scheme(this.scheme)
        .host(this.host)
        .port(this.port)
        .build()

fun responseUrlOf(apiResponse: Response<*>?): String = apiResponse?.raw()
    ?.request
    ?.url
    .toString()

fun Request.withVerticalHost(verticalHost: HttpUrl): Request {
    val newUrl = url.newBuilder()
        .scheme(verticalHost.scheme)
        .host(verticalHost.host)
        .port(verticalHost.port)
        .build()
    return newBuilder()
        .url(newUrl)
        .build()
}
