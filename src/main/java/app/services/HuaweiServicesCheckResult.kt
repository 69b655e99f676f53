/*
 * Huawei availability check result; name defaults to HUAWEI, so callers supply only state, code
 * and resolvability.
 */
package app.services

data class HuaweiServicesCheckResult(
    override val name: MobileServicesVendor = MobileServicesVendor.HUAWEI,
    override val state: AvailabilityStatus,
    override val connectionResult: Int,
    override val isUserResolvableError: Boolean
) : ServicesCheckResult()
