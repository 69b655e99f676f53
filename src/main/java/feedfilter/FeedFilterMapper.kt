/*
 * Maps a domain FeedFilter to its view state, carrying title over as text.
 */
package feedfilter

import app.driver.model.FeedFilter

object FeedFilterMapper {
    fun toViewState(domain: FeedFilter) = FeedFilterViewState(
        id = domain.id,
        text = domain.title,
        isChecked = domain.isChecked
    )
}
