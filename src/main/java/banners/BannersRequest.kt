package banners

/**
 * Which banners to fetch: value is the banner source the server's banners endpoint takes.
 */
class BannersRequest(val value: String) {
    companion object {
        /** The banners of the passenger's order form. */
        val CLIENT_FORM = BannersRequest("client_form")
    }
}
