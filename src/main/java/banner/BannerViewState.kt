package banner

/**
 * The banner above the driver's order feed: the page to show, its height in dp and its type (the
 * name of the server banner). An empty url means no banner.
 */
data class BannerViewState(
    val url: String = "",
    val size: Int = 0,
    val type: String? = null,
)
