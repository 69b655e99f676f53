/*
 * An enum whose toString gives the lowercase name, so BACKEND becomes "backend".
 */
package infopanel.serialization

import java.util.Locale

enum class ActionTarget {
    BACKEND,
    DEEPLINK;

    override fun toString(): String {
        return name.lowercase(Locale.ROOT)
    }
}
