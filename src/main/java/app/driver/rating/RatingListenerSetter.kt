/*
 * Lets a host attach the listener that receives rating outcomes.
 */
package app.driver.rating

interface RatingListenerSetter {
    fun setRatingListener(listener: RatingListener)
}
