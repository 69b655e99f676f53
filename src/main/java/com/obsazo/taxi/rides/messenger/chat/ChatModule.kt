/*
 * Maps numeric module ids to chat modules; getById returns null for a null id or one with no
 * match, such as 4.
 */
package com.obsazo.taxi.rides.messenger.chat

enum class ChatModule(
    val id: Int
) {
    CITY(1),
    NEW_ORDER(2),
    COURIER(3),
    BLOP(5);

    companion object {
        fun getById(id: Int?): ChatModule? {
            values().forEach {
                if (id != null && it.id == id) {
                    return it
                }
            }
            return null
        }
    }
}
