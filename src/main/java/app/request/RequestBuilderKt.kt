package app.request

import Aj.B_2

/**
 * A null phone is passed as the text "null", not left out.
 */
fun B_2.a_2.withPhone(phone: String?): B_2.a_2 =
    apply { h("phone", phone.toString()) }

/**
 * A null token is passed as the text "null".
 */
fun B_2.a_2.withToken(token: String?): B_2.a_2 =
    apply { h("token", token.toString()) }
