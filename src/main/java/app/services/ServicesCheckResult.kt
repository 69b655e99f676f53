/*
 * Common shape for the Google, Huawei and unknown availability check results.
 */
package app.services

abstract class ServicesCheckResult {
    abstract val name: MobileServicesVendor
    abstract val state: AvailabilityStatus
    abstract val connectionResult: Int
    abstract val isUserResolvableError: Boolean
}
