package patterns

import java.util.regex.Pattern

/**
 * Shapes of server addresses that may be typed in as a host, like the predefined ones in
 * app.multipart.ApiHosts: scheme, host name and an optional port, e.g. "https://int.acme.example".
 */
object HostPatterns {

    @JvmField
    val HOST_PATTERN: Pattern =
        Pattern.compile("^https?://[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*(:\\d{1,5})?/?$")
}
