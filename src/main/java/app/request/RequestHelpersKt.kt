package app.request

import okhttp3.Request as B_2
import okhttp3.HttpUrl as v_2
import retrofit2.Response as s_2

/**
 * job_id is set only when addJobId is true.
 */
fun B_2.withJobId(addJobId: Boolean, jobId: String): B_2 {
    val targetUrl = if (addJobId) {
        k().k()
            .c("job_id", jobId)
            .d()
    } else {
        k()
    }
    return h()
        .r(targetUrl)
        .b()
}

fun v_2.copyHttpUrl(): v_2 =
    v_2.Builder()
        .v(this.s())
        .i(this.i())
        .o(this.o())
        .d()

/**
 * A null response gives the text "null", not null or an empty string.
 */
fun responseUrlOf(apiResponse: s_2?): String = apiResponse?.h()
    ?.J()
    ?.k()
    .toString()

fun B_2.withVerticalHost(verticalHost: v_2): B_2 {
    val newUrl = k().k()
        .v(verticalHost.s())
        .i(verticalHost.i())
        .o(verticalHost.o())
        .d()
    return h()
        .r(newUrl)
        .b()
}
