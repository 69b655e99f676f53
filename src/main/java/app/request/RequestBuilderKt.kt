package app.request

import okhttp3.Request as B_2

/**
 * A null phone is passed as the text "null", not left out.
 */
fun B_2.Builder.withPhone(phone: String?): B_2.Builder =
    apply { header("phone", phone.toString()) }

/**
 * A null token is passed as the text "null".
 */
fun B_2.Builder.withToken(token: String?): B_2.Builder =
    apply { header("token", token.toString()) }
