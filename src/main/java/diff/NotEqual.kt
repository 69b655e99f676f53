/*
 * Default binding diff: reports a change whenever the two values differ.
 */
package diff

internal object NotEqual : (Any?, Any?) -> Boolean {
    override fun invoke(oldValue: Any?, newValue: Any?): Boolean {
        return newValue != oldValue
    }
}
