/*
 * Google availability check result; name defaults to GOOGLE, so callers supply only state, code
 * and resolvability.
 */
package app.services

data class GoogleServicesCheckResult(
    override val name: MobileServicesVendor = MobileServicesVendor.GOOGLE,
    override val state: AvailabilityStatus,
    override val connectionResult: Int,
    override val isUserResolvableError: Boolean
) : ServicesCheckResult()
