package app.network.response

import okhttp3.ResponseBody
import retrofit2.Response

/** A raw Retrofit reply: status, headers and the unread body. */
typealias ApiResponse = Response<ResponseBody>
