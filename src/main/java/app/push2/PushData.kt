/*
 * Title, description and untyped key-value payload of a push.
 */
package app.push2

data class PushData(
    val title: String,
    val description: String,
    val map: Map<*, *>
)
