package banners

/**
 * Which banners to fetch: value is the banner source the server's banners endpoint takes.
 */
class BannersRequest(val value: String)
