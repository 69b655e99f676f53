/*
 * A single callback; onTimeout passes no data to the implementer.
 */
package app.driver.city

interface TimeoutListener {
    fun onTimeout()
}
