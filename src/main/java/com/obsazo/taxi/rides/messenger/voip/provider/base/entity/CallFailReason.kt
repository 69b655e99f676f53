package com.obsazo.taxi.rides.messenger.voip.provider.base.entity

/**
 * Call failure reasons, each with a lowercase string. of finds the constant whose string equals
 * the input and returns null for null or unknown input.
 */
enum class CallFailReason(val value: String) {
    CALLER_PERMISSION("caller_permission"),
    CALLER_PERMISSION_PERMANENT("caller_permission_permanent"),
    CALLEE_PERMISSION_PERMANENT("callee_permission_permanent"),
    PUSH_NOTIFICATIONS_DISABLED("push_notifications_disabled"),
    HANDSHAKE_TIMEOUT("handshake_timeout"),
    AUTH_ERROR("auth_error"),
    /**
     * The string here does not follow the constant name, so convert with value and of, not the
     * enum name.
     */
    MELBEVEX_ERROR("vox_error"),
    OTHER("other");

    companion object {
        fun of(value: String?): CallFailReason? {
            return values().firstOrNull { it.value == value }
        }
    }
}
